package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ExoPlayer;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MediaSessionRelay;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.RadioTestRunner;

/**
 * Job 16: the router's radio_now link opens the internet radio player on the popular stations,
 * which play one after another through next/previous, a swipe, play/pause, save, quality, the
 * category list and the pull to explore.
 */
@RunWith(RadioTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class})
public class InternetRadioActivityTest {

    @Test
    public void radioNowPlaysThePopularStations() {
        PlayChecks.onWifi();
        Host.startApp("soundi://radio_now");
        InternetRadioActivity activity = Host.next(InternetRadioActivity.class);
        // The most popular station plays first, at the default rate level 1 (64 kbps).
        PlayChecks.waitPlaying("r-cool-fm");
        ExoPlayer player = PlayChecks.service().exoPlayer;
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("r-cool-fm.wav?rate=64000"));
        ViewPager2 pager = activity.binding.viewpager;
        Waits.until("the stations in the pager", () -> pager.getAdapter().getItemCount() == 8);

        activity.binding.next.performClick();
        PlayChecks.waitPlaying("r-wazobia");
        // Previous goes back to the station before.
        activity.binding.previous.performClick();
        PlayChecks.waitPlaying("r-cool-fm");
        Waits.until("the pager to follow", () -> pager.getCurrentItem() == 0);

        // Play stops the live stream, play again resumes it.
        activity.binding.play.performClick();
        Waits.until("the stop", () -> !player.getPlayWhenReady());
        Waits.until("the play icon", () -> PlayChecks.icon(activity.binding.play) == R.drawable.ic_play_white_56dp);
        activity.binding.play.performClick();
        PlayChecks.waitPlaying("r-cool-fm");

        // Quality: the lowest rate replays the station at 32 kbps.
        activity.binding.selectDataTrack.getRoot().performClick();
        TrackListDialogFragment[] dialog = new TrackListDialogFragment[1];
        Waits.until("the rate list", () -> (dialog[0] = (TrackListDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")) != null
                && dialog[0].getView() != null);
        RecyclerView rates = findRecycler(dialog[0].getView());
        Waits.until("the rate rows", () -> rates.findViewHolderForAdapterPosition(0) != null);
        rates.findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.until("the 32 kbps stream", () -> player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("r-cool-fm.wav?rate=32000")
                && player.isPlaying());

        // A drag to the next page plays that station.
        Waits.until("the pager laid out", () -> pager.getWidth() > 0);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        PlayChecks.waitPlaying("r-wazobia");

        // Save the station shown.
        activity.binding.save.performClick();
        Waits.until("the saved icon", () -> PlayChecks.icon(activity.binding.save) == R.drawable.ic_saved_24dp);

        // Popular opens the category list; pulling up past the stations opens explore.
        activity.binding.popularRadio.performClick();
        Host.nextIntent(AllRadioActivity.class);
        pager.setCurrentItem(7, false);
        Waits.until("the last station shown", () -> pager.getCurrentItem() == 7);
        pull(activity.binding.refreshLayout);
        Host.nextIntent(ExploreAllRadioActivity.class);
    }

    /** A finger pulling the content from right to left, past the footer. */
    private static void pull(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        float[] xs = {600f, 560f, 300f, -400f};
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16, action, xs[Math.min(i, xs.length - 1)], y, 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
