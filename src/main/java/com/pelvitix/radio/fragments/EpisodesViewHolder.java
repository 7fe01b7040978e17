package com.pelvitix.radio.fragments;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvitix.radio.data.EpisodesBean;
import com.pelvitix.radio.repository.reddit.ui.BaseViewHolder;
import com.pelvitix.radio.widget.DownloadButton;
import com.transsnet.more.radio.R;

import java.util.List;

import app.common.CommonUtilsKt;
import app.player.ui.EpisodeItemClickListener;
import app.util.DialogHelper;
import app.util.FormatUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lib.app.common.base.App2;

/**
 * One episode row of a show's episode list. Payload "playing" recolours the name only, payload
 * "download" refreshes the download button only; anything else binds the whole row.
 */
public final class EpisodesViewHolder extends BaseViewHolder<EpisodesBean> {
    public final Function1<EpisodesBean, Unit> clickListener;
    public final AppCompatImageView cover;
    public final DownloadButton downloadButton;
    public final TextView nameView;
    public final TextView subNameView;
    public final TextView detailView;
    public final TextView dateView;
    public final TextView durationView;
    public final TextView sizeView;

    public EpisodesViewHolder(View itemView, Function1<EpisodesBean, Unit> clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        cover = itemView.findViewById(R.id.iv_logo);
        downloadButton = itemView.findViewById(R.id.btn_download);
        nameView = itemView.findViewById(R.id.tv_name);
        subNameView = itemView.findViewById(R.id.tv_sub_name);
        detailView = itemView.findViewById(R.id.tv_detail);
        dateView = itemView.findViewById(R.id.tv_date);
        durationView = itemView.findViewById(R.id.tv_duration);
        sizeView = itemView.findViewById(R.id.tv_size);
    }

    public static EpisodesViewHolder create(ViewGroup parent, Function1<EpisodesBean, Unit> clickListener) {
        View itemView = DialogHelper.inflate(parent, R.layout.item_download_episode, parent, false);
        return new EpisodesViewHolder(itemView, clickListener);
    }

    @Override
    public void bind(EpisodesBean item, List<Object> payloads) {
        if (item == null) {
            return;
        }
        if (payloads.contains("playing") || payloads.contains("download")) {
            if (payloads.contains("playing")) {
                bindPlaying(item);
            }
            if (payloads.contains("download")) {
                bindDownload(item);
            }
            return;
        }
        CommonUtilsKt.loadImageWithPlaceholder(itemView.getContext(), item.getCover(), cover, R.drawable.ic_default, R.drawable.ic_default);
        nameView.setText(item.getName());
        bindPlaying(item);
        subNameView.setText(TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
        dateView.setText(FormatUtils.formatDate(item.getPostTime()));
        durationView.setText(FormatUtils.formatDuration(item.getDuration()));
        sizeView.setText(FormatUtils.formatSize(item.getSize()));
        itemView.setOnClickListener(v -> clickListener.invoke(item));
        detailView.setOnClickListener(new EpisodeItemClickListener(item, this, null, item, null));
        bindDownload(item);
    }

    public final void bindPlaying(EpisodesBean item) {
        nameView.setTextColor(App2.instance.getResources().getColor(item.isPlaying() ? R.color.green_primary : R.color.white));
    }

    public final void bindDownload(EpisodesBean item) {
        if (!TextUtils.isEmpty(item.getDownloadUrl())) {
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.bindEpisode(item, "show_main");
        } else {
            downloadButton.setVisibility(View.GONE);
        }
    }
}
