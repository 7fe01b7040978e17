/*
 * Shows a page-loaded list of Audio rows with a cover, title, publisher and an optional radio
 * badge. Items arrive through the paging library, which can hand out null placeholders until a
 * page loads; binding skips those. Instead of sending a view report, each bind hands a report
 * builder to the row when the row is a ReportingView. Taps open the audio with the current paged
 * list and send a click report directly. List swaps are forwarded to the optional
 * PagedListListener.
 */
package com.pelvitix.radio.audiolist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.Audio;
import com.transsnet.more.radio.R;

import app.report.ReportItem;
import base.app.core.report.view.exposure.ReportingView;
import app.common.CommonUtilsKt;
import base.service.config.remote.RemoteConfig;
import download.util.RadioUtils;

public class AudioPagedListAdapter extends PagedListAdapter<Audio,AudioPagedListAdapter.ViewHolder> {

    private static final DiffUtil.ItemCallback<Audio> DIFF_CALLBACK = new DiffUtil.ItemCallback<Audio>() {
        @Override
        public boolean areItemsTheSame(@NonNull Audio o, @NonNull Audio t1) {
            return TextUtils.equals(o.id,t1.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Audio oldItem, @NonNull Audio item) {
            return oldItem.equals(item);
        }
    };

    public String referPage;
    public String pageId; // channel id
    /**
     * This listener is optional; onCurrentListChanged checks it for null before forwarding.
     */
    public AsyncPagedListDiffer.PagedListListener<Audio> listener;

    public AudioPagedListAdapter(String pageId, String refer, AsyncPagedListDiffer.PagedListListener<Audio> listener) {
        super(DIFF_CALLBACK);
        this.pageId = pageId;
        this.referPage = refer;
        this.listener = listener;

    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // For a paged list, getItem also tells the list which position is being shown, so nearby
        // pages can load. It returns null for a slot that has not loaded yet.
        Audio item = getItem(position);
        viewHolder.bindView(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView picView;
        public ImageView radioIcon;
        public TextView nameView; // audio name
        public TextView subNameView; // publisher name

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            picView = itemView.findViewById(R.id.iv_pic);
            radioIcon = itemView.findViewById(R.id.iv_radio);
            nameView = itemView.findViewById(R.id.tv_name1);
            subNameView = itemView.findViewById(R.id.tv_name2);
        }

        public void bindView(Audio item) {
            if (item == null) {
                return;
            }
            // The builder is attached only when the inflated root implements ReportingView; with
            // any other root, no view report is set up at all.
            if (itemView instanceof ReportingView) {
                ReportItem.Builder reportBuilder = new ReportItem.Builder();
                reportBuilder.channelId = pageId;
                reportBuilder.itemId = item.id;
                reportBuilder.sourceType = item.getSourceType();
                reportBuilder.action = "01"; // view
                reportBuilder.refer = referPage;
                ((ReportingView) itemView).setViewReportBuilder(reportBuilder);
            }

            nameView.setText(item.name);
            if (item.publisher != null) {
                subNameView.setText(item.publisher.name);
            } else {
                // Clearing keeps a recycled row from showing the previous item's publisher.
                subNameView.setText("");
            }
            CommonUtilsKt.loadImageWithPlaceholder(itemView.getContext(), item.cover, picView,
                    R.drawable.ic_default, R.drawable.ic_default);
            // The badge needs both conditions. isRadio is checked first, so the remote flag is
            // read only for radio items. For example, a radio item with show_radio_logo false gets
            // GONE.
            radioIcon.setVisibility(item.isRadio() && RemoteConfig.getInstance().getBoolean("show_radio_logo") ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> onItemClick(item,v));
        }

        public void onItemClick(Audio item, View v) {
            // The list passed here is the PagedList currently held, which can include slots that
            // are not loaded yet.
            Audio.openAudio(itemView.getContext(), item, getCurrentList());

            // click report
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.channelId = pageId;
            builder.itemId = item.id;
            builder.sourceType = item.getSourceType();
            builder.action = "10"; // click
            builder.refer = referPage;
            RadioUtils.reportNewsEvent(builder.build());
        }
    }
    @Override
    public void onCurrentListChanged(@Nullable @org.jetbrains.annotations.Nullable PagedList currentList, @Nullable @org.jetbrains.annotations.Nullable PagedList previousList) {
        // The base call runs first, then the same pair of lists is passed on to the listener
        // unchanged.
        super.onCurrentListChanged(currentList, previousList);
        if (listener != null) {
            listener.onCurrentListChanged(currentList, previousList);
        }
    }
}
