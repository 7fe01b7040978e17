/*
 * Adapter for rows of downloads still in progress, backed by a PagedList. Each holder stores its
 * bound episode, so the tap listener, attached once in the constructor, acts on whichever episode
 * the row shows at tap time. A tap on status 2 or 1 cancels the download, and a tap on status 0 or
 * -1 starts it again. bindEpisode turns the download status into a label and color. A full bind
 * also resets logo and name. The "PAYLOAD_DOWNLOAD_STATUS" payload refreshes only status and
 * button.
 */
package com.pelvitix.radio.download.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitix.radio.App;
import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.widget.DownloadButton;
import com.transsnet.more.radio.R;

import app.util.FormatUtils;
import lib.app.common.base.App2;
import app.common.CommonUtilsKt;
import download.util.RadioUtils;
import app.util.DialogHelper;

import java.util.List;

public class DownloadingPagedListAdapter extends PagedListAdapter<EpisodesBean, RecyclerView.ViewHolder> {

    public DownloadingPagedListAdapter() {
        super(new EpisodesBean.DiffCallback());
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_downloading_episode, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        EpisodesBean episode = getItem(position);
        vh.episode = episode;
        vh.logo.setImageResource(R.drawable.ic_default);
        vh.nameText.setText("");
        vh.statusText.setText("");
        // Grey is restored on each full bind. A recycled row therefore drops a green or failed
        // color, and a status outside the switch ends with empty grey text.
        vh.statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.bluey_grey));
        if (episode != null) {
            CommonUtilsKt.loadImageWithPlaceholder(vh.itemView.getContext(), episode.getCover(), vh.logo, R.drawable.ic_default, R.drawable.ic_default);
            vh.nameText.setText(episode.getName());
        }

        // Called even for a null item. This clears the held episode, so a tap on a placeholder row
        // does nothing.
        vh.bindEpisode(episode);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ViewHolder vh = (ViewHolder) holder;
        // Only the first payload is checked. Any other payload gets a full rebind through the
        // default implementation.
        if (payloads.size() > 0) {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                if (TextUtils.equals((String) payload, "PAYLOAD_DOWNLOAD_STATUS")) {
                    ViewHolder.bindDownloadStatus(vh, getItem(position));
                    return;
                }
            }
        }

        super.onBindViewHolder(vh, position, payloads);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced at every bind and read by the tap listener when the tap happens.
         */
        public EpisodesBean episode;
        public AppCompatImageView logo;
        public DownloadButton downloadButton;
        public TextView nameText;
        public TextView statusText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            downloadButton = itemView.findViewById(R.id.btn_download);
            nameText = itemView.findViewById(R.id.tv_name);
            statusText = itemView.findViewById(R.id.tv_status);

            // Attached once per holder rather than per bind, and it relies on the episode field
            // being current.
            itemView.setOnClickListener(v -> {
                if (episode == null) {
                    return;
                }
                // Statuses 2 and 1, shown as downloading and waiting, cancel. Statuses 0 and -1,
                // shown as paused and failed, download again. Status 3 also shows as downloading,
                // but a tap on it does nothing.
                if (episode.getDownloadStatus() == 2
                        || episode.getDownloadStatus() == 1) {
                    RadioUtils.cancelDownloadsFor(episode);
                } else if (episode.getDownloadStatus() == 0
                        || episode.getDownloadStatus() == -1) {
                    RadioUtils.downloadEpisode(episode, false);
                }
            });
        }

        public static void bindDownloadStatus(ViewHolder vh, EpisodesBean episode) {
            vh.bindEpisode(episode);
        }

        public final void bindEpisode(EpisodesBean episode) {
            this.episode = episode;

            // The button is bound with an empty refer before the null check, so it is reset even
            // for placeholder rows.
            downloadButton.bindEpisode(episode, "");

            if (episode == null) {
                return;
            }

            // For example, status 2 or 3 shows the downloading_xx_percent text filled with
            // formatPercent of the progress, in green. On a payload-only refresh, an unlisted
            // status keeps whatever text and color the row already had.
            switch (episode.getDownloadStatus()) {
                case 2:
                case 3:
                    statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.green_primary));
                    statusText.setText(App2.instance.getString(
                            R.string.downloading_xx_percent,
                            FormatUtils.formatPercent(episode.getDownloadProgress())
                    ));
                    break;

                case 0:
                    statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.bluey_grey));
                    statusText.setText(R.string.paused);
                    break;

                case -1:
                    statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.download_failed_text_color));
                    statusText.setText(R.string.failed);
                    break;

                case 1:
                    statusText.setTextColor(App.getAppContext().getResources().getColor(R.color.bluey_grey));
                    statusText.setText(R.string.waiting);
                    break;

                default:
                    break;
            }
        }
    }
}
