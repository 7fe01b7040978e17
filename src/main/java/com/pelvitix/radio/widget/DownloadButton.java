/*
 * Download control for one episode: an icon and a progress ring whose look follows a status code,
 * plus a click handler that starts, cancels or deletes the download through RadioUtils. Callers
 * push state in with bindEpisode, setStatus and setProgress. The click handler reads that state
 * back, and each action is reported as an event only when pageSource is non-empty.
 */
package com.pelvitix.radio.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvitix.radio.data.EpisodesBean;
import com.transsnet.more.radio.R;

import app.report.ReportItem;
import download.util.RadioUtils;

public class DownloadButton extends ConstraintLayout {

    public AppCompatImageView icon;
    public ProgressView progressView;

    public float progress;
    public int status;
    @Nullable
    public EpisodesBean episode;
    /**
     * Page identifier sent as the refer value of reported events; when it is empty, nothing is
     * reported.
     */
    public String pageSource;
    /**
     * When true, a finished download shows a delete icon and a click asks for confirmation before
     * deleting; when false, clicking a finished download does nothing.
     */
    public boolean showDeleteWhenDownloaded;

    public DownloadButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_download_button, this);
        icon = findViewById(R.id.iv_pic_bg);
        progressView = findViewById(R.id.progress_view);

        // status: -1 failed, 0 not downloaded, 1 and 2 queued or downloading, 3 finished
        setOnClickListener(view -> {
            // With no bound episode, every click is ignored.
            if (episode == null) return;

            switch (getStatus()) {
                case 0:
                case -1:
                    // Not downloaded or failed: start, or retry, the download.
                    RadioUtils.downloadEpisode(episode, false);
                    if (!TextUtils.isEmpty(pageSource) && episode != null) {
                        RadioUtils.reportNewsEvent(new ReportItem.Builder().setItemId(episode.getId())
                                .setSourceType("5")
                                .setAction("download")
                                .setRefer(pageSource)
                                .build());
                    }
                    break;
                case 2:
                case 1:
                    // Queued or downloading: cancel, reported as a delete.
                    RadioUtils.cancelDownload(episode);
                    if (!TextUtils.isEmpty(pageSource) && episode != null) {
                        RadioUtils.reportNewsEvent(new ReportItem.Builder().setItemId(episode.getId())
                                .setSourceType("5")
                                .setAction("delete")
                                .setRefer(pageSource)
                                .build());
                    }
                    break;
                case 3:
                    if (showDeleteWhenDownloaded) {

                        MaterialAlertDialogBuilder builder =
                                new MaterialAlertDialogBuilder(getContext(), R.style.dialog);

                        // Deletion happens only in onDeleteConfirmed; the cancel button just
                        // closes the dialog.
                        builder.setMessage(R.string.delete_file_msg)
                                .setPositiveButton(R.string.confirm, this::onDeleteConfirmed)
                                .setNegativeButton(R.string.cancel, null);
                        builder.show();
                    }
                    break;
            }
        });
    }

    /**
     * A null episode resets the status to 0 and leaves progress as it was; otherwise the episode's
     * stored status is applied before its progress.
     */
    public void bindEpisode(EpisodesBean episode, String pageSource) {
        this.episode = episode;
        this.pageSource = pageSource;
        if (episode == null) {
            this.setStatus(0);
        } else {
            this.setStatus(episode.getDownloadStatus());
            this.setProgress(episode.getDownloadProgress());
        }
    }

    /**
     * Removing a finished download goes through cancelDownload and is reported as a delete, the
     * same as cancelling one in progress.
     */
    public void onDeleteConfirmed(DialogInterface dialog, int which) {
        RadioUtils.cancelDownload(episode);

        if (!TextUtils.isEmpty(pageSource) && episode != null) {
            RadioUtils.reportNewsEvent(new ReportItem.Builder().setItemId(episode.getId())
                    .setSourceType("5")
                    .setAction("delete")
                    .setRefer(pageSource)
                    .build());
        }
    }

    public float getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to 1 before it reaches the ring, so 1.4 becomes 1 and -0.2
        // becomes 0.
        if (progress < 0) progress = 0;
        if (progress > 1) progress = 1;

        this.progress = progress;
        progressView.setProgress(progress);
    }

    /**
     * Read only when the status changes or on a click, so set it before binding for the finished
     * icon to match.
     */
    public void setShowDeleteWhenDownloaded(boolean showDeleteWhenDownloaded) {
        this.showDeleteWhenDownloaded = showDeleteWhenDownloaded;
    }

    public void setStatus(int status) {
        // Codes outside -1 to 3 and repeats of the current status are ignored, so icons are not
        // reloaded for an unchanged state.
        if (status < -1 || status > 3) return;
        if (this.status == status) return;

        this.status = status;
        // The progress ring shows only for not downloaded (0) and downloading (2), refreshed with
        // the stored progress; failed, queued and finished hide it.
        switch (status) {
            case -1:
                icon.setImageResource(R.drawable.svg_download_retry);
                progressView.setVisibility(View.INVISIBLE);
                break;
            case 0:
                icon.setImageResource(R.drawable.svg_download_init);
                progressView.setProgress(progress);
                progressView.setVisibility(View.VISIBLE);
                break;
            case 1:

                icon.setImageResource(R.drawable.svg_download_wait);
                progressView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                icon.setImageResource(R.drawable.svg_download_wait);
                progressView.setProgress(progress);
                progressView.setVisibility(View.VISIBLE);
                break;
            case 3:
                icon.setImageResource(showDeleteWhenDownloaded ? R.drawable.svg_download_delete : R.drawable.svg_download_done);
                progressView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
