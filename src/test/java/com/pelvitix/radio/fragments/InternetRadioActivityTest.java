package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ExoPlayer;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MediaSessionRelay;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.home.Rows;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import stubs.server.RadioTestRunner;

/**
 * The router's radio_now link opens the internet radio player on the popular stations,
 * which play one after another through next, a swipe, play/pause, save and quality; pulled on
 * past the last station it opens the list of all radios, and a category picked from the popular
 * button's list plays and names that category.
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

        // Play stops the live stream, play again resumes it.
        activity.binding.play.performClick();
        Waits.until("the stop", () -> !player.getPlayWhenReady());
        Waits.until("the play icon", () -> PlayChecks.icon(activity.binding.play) == R.drawable.ic_play_white_56dp);
        activity.binding.play.performClick();
        PlayChecks.waitPlaying("r-wazobia");

        // Quality: the lowest rate replays the station at 32 kbps.
        activity.binding.selectDataTrack.getRoot().performClick();
        TrackListDialogFragment[] dialog = new TrackListDialogFragment[1];
        Waits.until("the rate list", () -> (dialog[0] = (TrackListDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")) != null
                && dialog[0].getView() != null);
        RecyclerView rates = Rows.list(dialog[0].getView());
        Waits.until("the rate rows", () -> rates.findViewHolderForAdapterPosition(0) != null);
        rates.findViewHolderForAdapterPosition(0).itemView.performClick();
        Waits.until("the 32 kbps stream", () -> player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("r-wazobia.wav?rate=32000")
                && player.isPlaying());

        // A drag to the next page plays that station.
        Waits.until("the pager laid out", () -> pager.getWidth() > 0);
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        Waits.until("the next station", () -> pager.getCurrentItem() == 2 && !"r-wazobia".equals(PlayChecks.playingId()) && player.isPlaying());

        // Save the station shown.
        activity.binding.save.performClick();
        Waits.until("the saved icon", () -> PlayChecks.icon(activity.binding.save) == R.drawable.ic_saved_24dp);

        // Pulled on past the last station, the pager opens the list of all radios.
        pager.setCurrentItem(pager.getAdapter().getItemCount() - 1, false);
        Waits.until("the last station", () -> !pager.canScrollHorizontally(1));
        View pull = activity.binding.refreshLayout;
        long down = SystemClock.uptimeMillis();
        float x = pull.getWidth() * 0.9f;
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + step * 16, action, x - step * pull.getWidth() * 0.08f, pull.getHeight() / 2f, 0);
            pull.dispatchTouchEvent(e);
            e.recycle();
        }
        Host.nextIntent(ExploreAllRadioActivity.class);

        // Popular opens the category list; a station picked there plays its category, whose name
        // the button then shows.
        activity.binding.popularRadio.performClick();
        Intent pick = Host.nextIntent(AllRadioActivity.class);
        AllRadioActivity categories = Robolectric.buildActivity(AllRadioActivity.class, pick).setup().get();
        AllRadioFragment[] page = new AllRadioFragment[1];
        Waits.until("the category page", () -> {
            for (Fragment f : categories.getSupportFragmentManager().getFragments()) {
                page[0] = f instanceof AllRadioFragment && f.getView() != null ? (AllRadioFragment) f : page[0];
            }
            return page[0] != null;
        });
        RecyclerView international = Rows.list(Rows.withText(page[0].binding.recyclerView, "International"));
        Waits.until("the category's stations", () -> international.findViewHolderForAdapterPosition(0) != null);
        international.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(categories.isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("International", activity.binding.popularRadio.getText().toString());
    }
}
