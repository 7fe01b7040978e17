/*
 * Adapter for rows of downloaded episodes, backed by a PagedList. A full bind first clears each
 * recycled row, then fills it from the episode. It wires a row tap to open the player with the
 * whole current list and the detail link to the episode page. It reports an exposure event and
 * binds the DownloadButton. A partial bind handles two string payloads. Download status rebinds
 * only the button, and play status only recolors the name. Anything else falls through to the full
 * bind. showDeleteWhenDownloaded is fixed when the adapter is built and is handed to every
 * holder's button.
 */
package com.pelvitix.radio.download.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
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
import download.util.RadioUtils;
import app.util.DialogHelper;

import java.util.List;

public class DownloadPagedListAdapter extends PagedListAdapter<EpisodesBean, RecyclerView.ViewHolder> {

    /**
     * Read only when holders are created. Changing it later affects only holders created
     * afterwards.
     */
    public boolean showDeleteWhenDownloaded;

    public DownloadPagedListAdapter(boolean showDeleteWhenDownloaded) {
        super(new EpisodesBean.DiffCallback());
        this.showDeleteWhenDownloaded = showDeleteWhenDownloaded;
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_download_episode, parent, false);
        return new ViewHolder(itemView, showDeleteWhenDownloaded);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        EpisodesBean episode = getItem(position);
        // Every view and click listener is reset before the null check. Otherwise a recycled row
        // bound to a null placeholder would keep the previous episode's text and handlers.
        vh.logo.setImageResource(R.drawable.ic_default);
        vh.nameText.setText("");
        vh.nameText.setTextColor(App2.instance.getResources().getColor(R.color.white));
        vh.subNameText.setText("");
        vh.dateText.setText("");
        vh.durationText.setText("");
        vh.sizeText.setText("");
        vh.itemView.setOnClickListener(null);
        vh.detailText.setOnClickListener(null);
        if (episode != null) {
            CommonUtilsKt.loadImageWithPlaceholder(vh.itemView.getContext(), episode.getCover(), vh.logo, R.drawable.ic_default, R.drawable.ic_default);
            vh.nameText.setText(episode.getName());
            // Green marks the episode that DownloadedActivity.updateList flagged as playing. All
            // others are white.
            vh.nameText.setTextColor(App2.instance.getResources().getColor(episode.isPlaying() ? R.color.green_primary : R.color.white));
            vh.subNameText.setText(episode.getDescription());
            vh.dateText.setText(FormatUtils.formatDate(episode.getPostTime()));
            vh.durationText.setText(FormatUtils.formatDuration(episode.getDuration()));
            vh.sizeText.setText(FormatUtils.formatSize(episode.getSize()));
            vh.itemView.setOnClickListener(v -> vh.openPlaying(episode, v));
            vh.detailText.setOnClickListener(v -> ViewHolder.openDetail(episode, v));

            // Reported on every bind with a non-null episode, so scrolling a row back into view
            // reports it again.
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.itemId = episode.getId();
            builder.sourceType = "5";
            builder.action = "01";
            builder.refer = "downloads";
            RadioUtils.reportNewsEvent(builder.build());
        }

        if (episode != null) {
            vh.downloadButton.bindEpisode(episode, "downloads");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ViewHolder vh = (ViewHolder) holder;
        // Only the first payload is examined. With ["PAYLOAD_PLAY_STATUS",
        // "PAYLOAD_DOWNLOAD_STATUS"], only the name color updates.
        if (payloads.size() > 0) {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                if (TextUtils.equals((String) payload, "PAYLOAD_DOWNLOAD_STATUS")) {
                    ViewHolder.bindDownloadStatus(vh, getItem(position));
                    return;
                } else if (TextUtils.equals((String) payload, "PAYLOAD_PLAY_STATUS")) {
                    EpisodesBean episode = getItem(position);
                    if (episode != null) {
                        vh.nameText.setTextColor(App2.instance.getResources().getColor(episode.isPlaying() ? R.color.green_primary : R.color.white));
                    }
                    return;
                }
            }
        }

        // Unhandled or missing payloads go to the default implementation. That calls the
        // two-argument onBindViewHolder for a full rebind.
        super.onBindViewHolder(vh, position, payloads);
    }

    /**
     * Non-static, so openPlaying can reach the adapter's getCurrentList.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView logo;
        public DownloadButton downloadButton;
        public TextView nameText;
        public TextView subNameText;
        public TextView dateText;
        public TextView durationText;
        public TextView sizeText;
        public TextView detailText;

        public ViewHolder(@NonNull View view, boolean showDeleteWhenDownloaded) {
            super(view);
            logo = view.findViewById(R.id.iv_logo);
            downloadButton = view.findViewById(R.id.btn_download);
            nameText = view.findViewById(R.id.tv_name);
            subNameText = view.findViewById(R.id.tv_sub_name);
            detailText = view.findViewById(R.id.tv_detail);
            dateText = view.findViewById(R.id.tv_date);
            durationText = view.findViewById(R.id.tv_duration);
            sizeText = view.findViewById(R.id.tv_size);

            // The delete option is set once per holder, not at each bind.
            downloadButton.setShowDeleteWhenDownloaded(showDeleteWhenDownloaded);
        }

        /**
         * A null item, as with a placeholder, leaves the button as it was.
         */
        public static void bindDownloadStatus(ViewHolder vh, EpisodesBean episode) {
            if (episode != null) {
                vh.downloadButton.bindEpisode(episode, "downloads");
            }
        }

        public static void openDetail(EpisodesBean episode, View view) {
            EpisodeDetailActivity.start(view.getContext(), episode.getId());
        }

        public void openPlaying(EpisodesBean episode, View view) {
            // Passes the adapter's current PagedList, not just the tapped episode, together with
            // the "downloads" refer.
            PagedList<EpisodesBean> list = getCurrentList();
            EpisodePlayingActivity.launch(view.getContext(), episode, list, "downloads");
        }
    }
}
