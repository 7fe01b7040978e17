/*
 * Shows a clickable panel with the number of episodes being downloaded, and a click opens
 * DownloadingActivity. The layout is inflated asynchronously. A count set before inflation
 * finishes is stored and then applied by the inflate callback, so callers may call
 * setDownloadingCount at any time after construction.
 */
package com.pelvitix.radio.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.pelvitix.radio.download.DownloadingActivity;
import com.transsnet.more.radio.R;

import lib.app.common.base.App2;

public class DownloadingPanel extends FrameLayout {

    /**
     * Holds the latest count even while the layout is still inflating, so the inflate callback can
     * show it.
     */
    public int downloadingCount;
    public TextView description;
    public boolean inflated = false;

    public DownloadingPanel(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        new AsyncLayoutInflater(context).inflate(R.layout.panel_down_loading, this, (view, resid, parent) -> {
            addView(view);
            description = findViewById(R.id.tv_des);
            inflated = true;
            setOnClickListener(v -> DownloadingActivity.start(context));
            // Replays the stored count. For example, if 4 was set during inflation, the text now
            // shows 4.
            setDownloadingCount(downloadingCount);
        });
    }

    public int getDownloadingCount() {
        return downloadingCount;
    }

    public void setDownloadingCount(int downloadingCount) {
        this.downloadingCount = downloadingCount;

        // Before inflation, description is still null, so only the field is updated.
        if (!inflated) {
            return;
        }

        description.setText(App2.instance.getString(R.string.downloading_xx_episodes, String.valueOf(downloadingCount)));
    }
}
