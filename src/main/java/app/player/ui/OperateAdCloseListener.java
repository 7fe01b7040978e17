/*
 * Hides the operateAd frame in the playing screen's header when its close button is tapped.
 */
package app.player.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.pelvitix.radio.data.Ads;
import com.pelvitix.radio.fragments.EpisodePlayingActivity;

public final class OperateAdCloseListener implements View.OnClickListener {

    public final EpisodePlayingActivity activity;

    @Override
    public final void onClick(View v) {
        FrameLayout operateFrameLayout = EpisodePlayingActivity.getBinding(activity).header.operateAd.operateFrameLayout;
        // GONE rather than INVISIBLE, so the frame stops taking layout space; nothing here shows
        // it again.
        operateFrameLayout.setVisibility(View.GONE);
    }

    public OperateAdCloseListener(EpisodePlayingActivity activity, Ads ads) {
        this.activity = activity;
    }
}
