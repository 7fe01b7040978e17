/*
 * Lists subscribed episodes, each with a cover, title, subtitle, date, duration, size and download
 * button, and diffs them through EpisodesBean.DiffCallback. A full bind resets every view, fills
 * it from the episode, and sends a report tagged with sourcePage when that is non-empty. Partial
 * binds with the string payloads "PAYLOAD_DOWNLOAD_STATUS" or "PAYLOAD_PLAY_STATUS" touch only the
 * download button or the title color. Tapping a row starts EpisodePlayingActivity with the
 * adapter's whole current list, and the detail view opens EpisodeDetailActivity. sourcePage is
 * passed along with the playing launch and to each download button.
 */
package com.pelvitix.radio.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.fragments.EpisodeDetailActivity;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;
import com.pelvitix.radio.widget.DownloadButton;
import com.transsnet.more.radio.R;

import app.util.FormatUtils;
import lib.app.common.base.App2;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.util.DialogHelper;
import download.util.RadioUtils;

import java.util.List;

public class SubscribeEpisodeAdapter extends ListAdapter<EpisodesBean, SubscribeEpisodeAdapter.ViewHolder> {

    /**
     * This page tag is used as the report refer, passed to the playing screen and given to each
     * DownloadButton. A null or empty value turns off the report sent at bind time.
     */
    public String sourcePage;

    public SubscribeEpisodeAdapter(String sourcePage) {
        super(new EpisodesBean.DiffCallback());
        this.sourcePage = sourcePage;
    }

    @NonNull
    @Override
    public SubscribeEpisodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull  ViewGroup parent) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_download_episode, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EpisodesBean item = getItem(position);
        // Every view is reset before it is filled because holders are recycled. When the item is
        // null, the row stays blank with no click listeners instead of keeping the previous
        // episode.
        holder.cover.setImageResource(R.drawable.ic_default);
        holder.nameView.setText("");
        holder.nameView.setTextColor(App2.instance.getResources().getColor(R.color.white));
        holder.subNameView.setText("");
        holder.dateView.setText("");
        holder.durationView.setText("");
        holder.sizeView.setText("");
        holder.itemView.setOnClickListener(null);
        holder.detailView.setOnClickListener(null);
        if (item != null) {
            CommonUtilsKt.loadImageWithPlaceholder(holder.itemView.getContext(), item.getCover(), holder.cover, R.drawable.ic_default, R.drawable.ic_default);

            String name = item.getName();
            holder.nameView.setText(name);
            // The title of the playing episode is green and every other title is white, and the
            // PAYLOAD_PLAY_STATUS path below applies the same rule.
            holder.nameView.setTextColor(App2.instance.getResources().getColor(item.isPlaying() ? R.color.green_primary : R.color.white));
            String description = item.getDescription();
            // The subtitle prefers the description. If the description is empty and the name is,
            // say, "Morning News", it falls back to the from_ string formatted with that name. If
            // both are empty, it stays blank from the reset above.
            if (!TextUtils.isEmpty(description)) {
                holder.subNameView.setText(description);
            } else if (!TextUtils.isEmpty(name)) {
                holder.subNameView.setText(holder.subNameView.getResources().getString(R.string.from_, name));
            }
            holder.dateView.setText(FormatUtils.formatDate(item.getPostTime()));
            holder.durationView.setText(FormatUtils.formatDuration(item.getDuration()));
            holder.sizeView.setText(FormatUtils.formatSize(item.getSize()));

            holder.itemView.setOnClickListener(view -> {
                holder.onItemClick(item, view);
            });
            holder.detailView.setOnClickListener(view -> {
                ViewHolder.onDetailClick(item, view);
            });
            // This runs on every full bind, so a row that is rebound after scrolling or after a
            // content change sends another report.
            if (!TextUtils.isEmpty(sourcePage)) {
                ReportItem.Builder reportItem = new ReportItem.Builder();
                reportItem.itemId = item.getId();
                reportItem.sourceType = "5";
                reportItem.action = "01";
                reportItem.refer = sourcePage;
                RadioUtils.reportNewsEvent(reportItem.build());
            }
        }
        // This is called even for a null item, because updateDownload handles that case itself.
        holder.updateDownload(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is inspected. A recognized payload returns early, so the cover,
        // texts and listeners keep their current values.
        if (payloads.size() > 0) {
            Object obj = payloads.get(0);
            if (obj instanceof String) {
                String value = (String) obj;
                if (TextUtils.equals(value, "PAYLOAD_DOWNLOAD_STATUS")) {
                    ViewHolder.refreshDownload(holder, getItem(position));
                    return;
                } else if (TextUtils.equals(value, "PAYLOAD_PLAY_STATUS")) {
                    EpisodesBean item = getItem(position);
                    if (item != null) {
                        holder.nameView.setTextColor(App2.instance.getResources().getColor(item.isPlaying() ? R.color.green_primary : R.color.white));
                    }
                    return;
                }
            }
        }
        // Any other payload, or no payload at all, goes to the RecyclerView default, which falls
        // back to the full two-argument bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * The holder is an inner class so that onItemClick and updateDownload can read the adapter's
     * current list and sourcePage.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView cover;
        public DownloadButton downloadButton;
        public TextView nameView;
        public TextView subNameView;
        public TextView detailView;
        public TextView dateView;
        public TextView durationView;
        public TextView sizeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_logo);
            downloadButton = itemView.findViewById(R.id.btn_download);
            nameView = itemView.findViewById(R.id.tv_name);
            subNameView = itemView.findViewById(R.id.tv_sub_name);
            detailView = itemView.findViewById(R.id.tv_detail);
            dateView = itemView.findViewById(R.id.tv_date);
            durationView = itemView.findViewById(R.id.tv_duration);
            sizeView = itemView.findViewById(R.id.tv_size);
        }

        public static void refreshDownload(SubscribeEpisodeAdapter.ViewHolder holder, EpisodesBean bean) {
            holder.updateDownload(bean);
        }

        public static void onDetailClick(EpisodesBean bean, View view) {
            EpisodeDetailActivity.start(view.getContext(), bean.getId());
        }

        public void onItemClick(EpisodesBean bean, View view) {
            // The whole list currently shown is handed over together with the tapped episode.
            List<EpisodesBean> list = getCurrentList();
            EpisodePlayingActivity.launch(view.getContext(), bean, list, sourcePage);
        }

        public final void updateDownload(EpisodesBean bean) {
            // The button is hidden only when a non-null episode has an empty download URL. In
            // every other case it is shown and rebound with the episode and sourcePage.
            if (bean == null || !TextUtils.isEmpty(bean.getDownloadUrl())) {
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.bindEpisode(bean, sourcePage);
            } else {
                downloadButton.setVisibility(View.GONE);
            }
        }
    }
}
