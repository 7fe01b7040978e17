/*
 * Horizontal strip of Audio items showing a cover and a name. Items match by id and count as
 * unchanged when Audio.equals holds. Binding loads the cover with a placeholder and routes taps to
 * handleClick. When the row view is a ReportingView, binding also attaches an exposure report
 * builder with action "01" and refer "home". handleClick opens the audio along with the current
 * list and reports a click with action "10".
 */
package com.pelvitix.radio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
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

public class HorizontalRadioAdapter extends ListAdapter {

    /**
     * Tags both exposure and click reports; it is read at each bind and each click, and null
     * leaves reports without a channel.
     */
    public String channelId;

    public HorizontalRadioAdapter() {
        // TextUtils.equals counts two null ids as equal, so items without ids are treated as the
        // same item.
        super(new DiffUtil.ItemCallback<Audio>() {
            @Override
            public boolean areItemsTheSame(@NonNull Audio oldItem, @NonNull Audio newItem) {
                return TextUtils.equals(oldItem.id, newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Audio oldItem, @NonNull Audio newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    /**
     * A single layout serves every row, so the viewType passed to onCreateViewHolder is ignored.
     */
    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent){
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_show, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Audio item = (Audio) getItem(position);
        vh.nameView.setText(item.name);

        CommonUtilsKt.loadImageWithPlaceholder(vh.itemView.getContext(), item.cover, vh.cover, R.drawable.ic_default, R.drawable.ic_default);

        // The listener is replaced on every bind, so a recycled holder opens the item it currently
        // shows.
        vh.itemView.setOnClickListener((v)->{
            vh.handleClick(item, v);
        });
        // The exposure report is attached only when the row's root view is a ReportingView; other
        // layouts are not reported.
        if(vh.itemView instanceof ReportingView){
            ReportingView rv = (ReportingView) vh.itemView;
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.title = item.name;
            builder.channelId = channelId;
            builder.itemId = item.id;
            builder.sourceType = item.getSourceType();
            builder.action = "01";
            builder.refer = "home";
            rv.setViewReportBuilder(builder);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_logo);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        /**
         * Opens the tapped audio together with the adapter's full current list, then reports the
         * click with the owning adapter's channelId.
         */
        public void handleClick(Audio audio, View view){
            Audio.openAudio(itemView.getContext(), audio, getCurrentList());
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.channelId = channelId;
            builder.itemId = audio.id;
            builder.sourceType = audio.getSourceType();
            builder.action = "10";
            builder.refer = "home";
            RadioUtils.reportNewsEvent(builder.build());
        }
    }
}
