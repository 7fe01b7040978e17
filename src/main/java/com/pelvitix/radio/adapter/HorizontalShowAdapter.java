/*
 * Horizontal strip of Audio shows using ShowDiffCallback and the item_show layout. A radio badge
 * is shown when the item is a radio and a remote flag allows it. Each tap goes either to the
 * optional click listener, together with contentGroup, or opens the audio and reports the click.
 * contentGroup supplies the channel for both exposure and click reports. The report refer depends
 * on whether the host is AllRadioActivity.
 */
package com.pelvitix.radio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.ContentGroup;
import com.pelvitix.radio.fragments.AllRadioActivity;
import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import base.app.core.report.view.exposure.ReportingView;
import base.service.config.remote.RemoteConfig;

public class HorizontalShowAdapter extends ListAdapter {
    /**
     * Copied into each holder at creation, so changing it later affects only holders created
     * afterwards.
     */
    public HomeListAdapter.OnAudioClickListener clickListener = null;
    /**
     * May be null; reports then carry no channel and the listener receives a null group.
     */
    public ContentGroup contentGroup = null;

    public HorizontalShowAdapter(){
        super(new ShowDiffCallback());
        clickListener = null;
    }

    public HorizontalShowAdapter(HomeListAdapter.OnAudioClickListener listener){
        super(new ShowDiffCallback());
        clickListener = listener;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent){
        return new ViewHolder(clickListener, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show, parent, false));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public ImageView radioLogo;
        public TextView nameView;
        public HomeListAdapter.OnAudioClickListener listener = null;

        public ViewHolder(HomeListAdapter.OnAudioClickListener listener, @NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            radioLogo = itemView.findViewById(R.id.iv_radio);

            nameView = itemView.findViewById(R.id.tv_name);
            this.listener = listener;
        }

        /**
         * With a listener set, the adapter neither opens the audio nor reports the click, leaving
         * both to the listener.
         */
        public void handleClick(Audio audio, View view){
            HomeListAdapter.OnAudioClickListener listener = this.listener;
            if(listener == null) {
                Audio.openAudio(itemView.getContext(), audio, getCurrentList());
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.channelId = contentGroup != null ? contentGroup.channelId : null;
                builder.itemId = audio.id;
                builder.sourceType = audio.getSourceType();
                builder.action = "10";
                builder.refer = "home";
                RadioUtils.reportNewsEvent(builder.build());
            }else{
                listener.onAudioClick(contentGroup, audio);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Audio item = (Audio) getItem(position);
        vh.nameView.setText(item.name);

        CommonUtilsKt.loadImageWithPlaceholder(vh.itemView.getContext(), item.cover, vh.logo, R.drawable.ic_default, R.drawable.ic_default);

        // Both conditions are needed for the badge. The remote flag is read on every bind, so a
        // changed flag shows up when rows rebind.
        vh.radioLogo.setVisibility(item.isRadio() && RemoteConfig.getInstance().getBoolean("show_radio_logo")? View.VISIBLE : View.GONE);
        vh.itemView.setOnClickListener((v)->{
            vh.handleClick(item, v);
        });
        if(vh.itemView instanceof ReportingView){
            ReportingView rv = (ReportingView) vh.itemView;
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.channelId = contentGroup != null ? contentGroup.channelId : null;
            builder.itemId = item.id;
            builder.title = item.name;
            builder.sourceType = item.getSourceType();
            builder.action = "01";
            // Rows hosted by AllRadioActivity report "int_radio_list" as refer; every other host
            // reports "home".
            if(vh.itemView.getContext() instanceof AllRadioActivity){
                builder.refer = "int_radio_list";
            }else {
                builder.refer = "home";
            }
            rv.setViewReportBuilder(builder);
        }
    }
}
