/*
 * Shows Audio episodes as rows with a cover, a name and a second line taken from supName, using
 * ListAdapter to diff updates by id. Binding is delegated to the ViewHolder. It wires a click that
 * opens the episode with the whole current list and, on ReportingView rows, attaches an exposure
 * report. Exposure and click reports share sourceName as the channel id, and both give items whose
 * playUrl starts with asset: the label pre.
 */
package com.pelvitix.radio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.Audio;
import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import base.app.core.report.view.exposure.ReportingView;
import app.util.DialogHelper;

public class VerticalEpisodeAdapter extends ListAdapter<Audio, VerticalEpisodeAdapter.ViewHolder> {

    /**
     * Channel id for all reports from this adapter. Set it before rows bind or are clicked, since
     * it is read at those moments rather than copied at creation.
     */
    public String sourceName;

    public VerticalEpisodeAdapter(){
        super(new DiffUtil.ItemCallback<Audio>() {
            @Override
            public boolean areItemsTheSame(@NonNull Audio oldItem, @NonNull Audio newItem) {
                // Matching by id; two null ids compare equal under TextUtils.equals.
                return TextUtils.equals(oldItem.id,newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Audio oldItem, @NonNull Audio newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single layout serves all positions; viewType is unused.
        return createViewHolder(parent);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(DialogHelper.inflate(parent, R.layout.item_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final Audio audio = getItem(position);
        // getItem reads the list from the last submitList call, so position must fall within it.
        viewHolder.bindEpisode(audio);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView nameText;
        public TextView subNameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            nameText = itemView.findViewById(R.id.tv_name);
            subNameText = itemView.findViewById(R.id.tv_sub_name);
        }

        public void bindEpisode(Audio audio) {
            // A null item leaves the row as it was last bound, keeping the old texts, image and
            // click listener.
            if (audio == null) return;
            nameText.setText(audio.name);
            subNameText.setText(audio.supName);
            CommonUtilsKt.loadImageWithPlaceholder(itemView.getContext(),audio.cover,logoView,R.drawable.ic_default,R.drawable.ic_default);
            // Set on each bind so a recycled row opens the episode it now shows.
            itemView.setOnClickListener(v -> onItemClick(audio, v));

            if(itemView instanceof ReportingView){
                ReportingView reportingView = (ReportingView) itemView;
                ReportItem.Builder report = new ReportItem.Builder();
                report.channelId = sourceName;
                report.itemId = audio.id;
                report.sourceType = audio.getSourceType();
                report.action = "01";
                // audio bundled as an asset is tagged "pre"
                String playUrl = audio.playUrl;
                // For example, asset:intro.mp3 gives pre, while a network URL or a null playUrl
                // leaves the label null. The null check comes first, so startsWith is never called
                // on null.
                report.label = playUrl != null && playUrl.startsWith("asset:") ? "pre" : null;
                report.refer = "home";
                // The builder is passed unbuilt, and the view builds the exposure event from it.
                reportingView.setViewReportBuilder(report);
            }
        }

        public void onItemClick(Audio audio,View v) {
            // Opens the tapped episode together with the current list, then reports the click as
            // action 10. It uses the same label rule as the exposure report, so both events tag
            // asset items alike.
            Audio.openAudio(itemView.getContext(),audio,getCurrentList());
            ReportItem.Builder report = new ReportItem.Builder();
            report.channelId = sourceName;
            report.itemId = audio.id;
            report.sourceType = audio.getSourceType();
            report.action = "10";
            report.refer = "home";
            String playUrl = audio.playUrl;
            report.label = playUrl != null && playUrl.startsWith("asset:") ? "pre" : null;
            RadioUtils.reportNewsEvent(report.build());

        }
    }

}
