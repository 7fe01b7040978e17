/*
 * Lists episodes from a paged source, each row showing a cover, the episode name and the supName
 * line. The page id given at construction is the channel on every report, and the refer is always
 * "ep_list". Each bind attaches a view report builder to ReportingView rows and sets a tap
 * handler. The handler opens the episode with the current paged list and sends a click report.
 * List changes go on to the optional listener.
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
import download.util.RadioUtils;

public class EpisodePagedListAdapter extends PagedListAdapter<Audio,EpisodePagedListAdapter.ViewHolder> {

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
    public AsyncPagedListDiffer.PagedListListener<Audio> listener;
    /**
     * Because this is final, the channel reported for every row is fixed for the adapter's life.
     */
    public final String pageId;

    public EpisodePagedListAdapter(String pageId, AsyncPagedListDiffer.PagedListListener<Audio> listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.pageId = pageId;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // This may be null while the page holding this position is still loading; bindView returns
        // early in that case.
        Audio item = getItem(position);
        viewHolder.bindView(item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView logo;
        public TextView nameView; // audio name
        public TextView subNameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            nameView = itemView.findViewById(R.id.tv_name);
            subNameView = itemView.findViewById(R.id.tv_sub_name);
        }

        public void bindView(Audio item) {
            if (item == null) {
                return;
            }
            if (itemView instanceof ReportingView) {
                ReportItem.Builder reportBuilder = new ReportItem.Builder();
                reportBuilder.itemId = item.id;
                // Only the view report carries a title, taken from supName; the click report
                // leaves the title unset.
                reportBuilder.title = item.supName;
                reportBuilder.sourceType = item.getSourceType();
                reportBuilder.action = "01";
                reportBuilder.refer = "ep_list";
                reportBuilder.channelId = pageId;
                ((ReportingView) itemView).setViewReportBuilder(reportBuilder);
            }

            nameView.setText(item.name);
            // A TextView shows null text as empty, so a missing supName needs no separate branch
            // and still clears the recycled row.
            subNameView.setText(item.supName);
            CommonUtilsKt.loadImageWithPlaceholder(itemView.getContext(), item.cover, logo,
                    R.drawable.ic_default, R.drawable.ic_default);
            // The handler is reset on each bind so it opens the episode this recycled row shows
            // now.
            itemView.setOnClickListener(v -> onItemClick(item,v));
        }

        public void onItemClick(Audio item, View v) {
            // The tapped episode is passed together with the current paged list, which can include
            // slots that are not loaded yet.
            Audio.openAudio(itemView.getContext(), item, getCurrentList());

            // click report
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.itemId = item.id;
            builder.sourceType = item.getSourceType();
            builder.action = "10"; // click
            builder.channelId = pageId;
            builder.refer = "ep_list";
            RadioUtils.reportNewsEvent(builder.build());
        }
    }
    @Override
    public void onCurrentListChanged(@Nullable @org.jetbrains.annotations.Nullable PagedList currentList, @Nullable @org.jetbrains.annotations.Nullable PagedList previousList) {
        super.onCurrentListChanged(currentList, previousList);
        // A null listener simply skips the forward.
        if (listener != null) {
            listener.onCurrentListChanged(currentList, previousList);
        }
    }
}
