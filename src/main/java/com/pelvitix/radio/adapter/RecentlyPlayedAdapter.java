/*
 * Displays a list of Audio items as tappable cards, each with a name, a cover image and an
 * optional radio badge, and uses ListAdapter to diff updates. A caller sets sourceName and then
 * submits a list. Each bind attaches an exposure report to ReportingView rows. It also sets a
 * click handler that opens the audio along with the whole current list and then sends a click
 * report. Both reports carry sourceName as the channel id, so it must be set before rows bind.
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
import base.service.config.remote.RemoteConfig;

public class RecentlyPlayedAdapter extends ListAdapter<Audio, RecentlyPlayedAdapter.ViewHolder> {

    /**
     * Channel id copied into every exposure and click report. It is read at bind and click time,
     * not at creation, so changing it affects only later binds and clicks.
     */
    public String sourceName;

    public RecentlyPlayedAdapter() {
        super(new DiffUtil.ItemCallback<Audio>() {
            @Override
            public boolean areItemsTheSame(@NonNull Audio oldItem, @NonNull Audio newItem) {
                // Items match by id. TextUtils.equals treats two null ids as equal, so all id-less
                // items count as the same item.
                return TextUtils.equals(oldItem.id,newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Audio oldItem, @NonNull Audio newItem) {
                // Content equality is whatever Audio.equals defines; a false result makes the row
                // rebind.
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout.
        return createViewHolder(parent);
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(DialogHelper.inflate(parent, R.layout.item_recently,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final Audio audio = getItem(position);
        viewHolder.nameText.setText(audio.name);
        // The badge shows only when the item is a radio and the remote flag show_radio_logo is
        // also true. If either is false the badge is GONE, which frees its space.
        viewHolder.radioIcon.setVisibility(audio.isRadio() && RemoteConfig.getInstance().getBoolean("show_radio_logo") ? View.VISIBLE:View.GONE);
        CommonUtilsKt.loadImageWithPlaceholder(viewHolder.itemView.getContext(),audio.cover,viewHolder.logoView,R.drawable.ic_default,R.drawable.ic_default);
        // The listener is reset on every bind, so a recycled view captures the item it now shows,
        // not the one it held before.
        viewHolder.itemView.setOnClickListener(v -> viewHolder.onItemClick(audio, v));

        // Rows whose root is a ReportingView get an exposure report with action 01. The builder is
        // handed over unbuilt, leaving the build to the view.
        if(viewHolder.itemView instanceof ReportingView){
            ReportingView reportingView = (ReportingView) viewHolder.itemView;
            ReportItem.Builder report = new ReportItem.Builder();
            report.channelId = sourceName;
            report.itemId = audio.id;
            report.title = audio.name;
            report.sourceType = audio.getSourceType();
            report.refer = "home";
            report.action = "01";
            reportingView.setViewReportBuilder(report);
        }
    }

    /**
     * Inner, not static, so handlers can read sourceName and the adapter's current list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public ImageView radioIcon;
        public TextView nameText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            radioIcon = itemView.findViewById(R.id.iv_radio);
            nameText = itemView.findViewById(R.id.tv_name);
        }

        public void onItemClick(Audio audio, View v) {
            // The full current list goes along with the tapped item. The click report, with action
            // 10, is sent only after the open call returns.
            Audio.openAudio(itemView.getContext(),audio,getCurrentList());
            ReportItem.Builder report = new ReportItem.Builder();
            report.channelId = sourceName;
            report.itemId = audio.id;
            report.sourceType = audio.getSourceType();
            report.action = "10";
            report.refer = "home";
            RadioUtils.reportNewsEvent(report.build());
        }
    }
}
