package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.android.uamp.media.weight.DefaultTimeBar;
import com.google.android.exoplayer2.ExoPlayer;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.audiolist.LiveShowsActivity;
import com.pelvitix.radio.MediaSessionRelay;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.databinding.ShowDetailHeaderBinding;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ad.AdManager;
import stubs.server.RadioTestRunner;

/**
 * The router's episode_playing link plays the episode; the header seeks, rewinds and
 * fast-forwards it, opens the queue, saves, shares, shows comments, related shows and the ad.
 */
@RunWith(RadioTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class})
public class EpisodePlayingActivityTest {

    @Test
    public void deepLinkPlaysTheEpisodeAndItsHeaderWorks() {
        PlayChecks.onWifi();
        Host.startApp("soundi://episode_playing?id=ep-tech-1");
        EpisodePlayingActivity activity = Host.next(EpisodePlayingActivity.class);
        ShowDetailHeaderBinding header = EpisodePlayingActivity.getBinding(activity).header;
        PlayChecks.waitPlaying("ep-tech-1");
        Waits.until("the title", () -> "Fintech in 2024".contentEquals(header.title.getText()));
        ExoPlayer player = PlayChecks.service().exoPlayer;
        Waits.until("the duration", () -> "0:24".contentEquals(header.duration.getText()));

        // Paused, dragging the time bar to four fifths seeks there; rewind goes back 15 s and
        // fast-forward on to the end.
        header.play.performClick();
        Waits.until("the pause", () -> !player.getPlayWhenReady());
        DefaultTimeBar bar = header.timeBar;
        Waits.until("the time bar laid out", () -> bar.getWidth() > 0);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f);
        Waits.until("the seek", () -> player.getCurrentPosition() > 17000 && player.getCurrentPosition() < 21000);
        long before = player.getCurrentPosition();
        header.rewind.performClick();
        Waits.until("the rewind of 15 s", () -> Math.abs(player.getCurrentPosition() - (before - 15000)) < 500);
        header.fastForward.performClick();
        Waits.until("the fast-forward", () -> player.getCurrentPosition() > before);

        // The play queue lists the episode.
        header.palyList.performClick();
        Waits.until("the queue sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PlayListDialogFragment);
        ((PlayListDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).dismissAllowingStateLoss();

        // Save, then share.
        activity.binding.titleBar.save.performClick();
        Waits.until("the saved icon", () -> PlayChecks.icon(activity.binding.titleBar.save) == R.drawable.ic_saved_24dp);
        SystemClock.sleep(600); // the app ignores a second tap within 500 ms of the last
        activity.binding.titleBar.share.performClick();
        Waits.until("the share sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);

        // Comments: the header counts the seeded comment; related shows list other shows.
        Waits.until("the comment header", () -> header.commentTitle.getText().toString().contains("1"));
        Waits.until("the related shows", () -> header.recommendRecyclerView.getVisibility() == View.VISIBLE
                && header.recommendRecyclerView.getChildCount() > 0);
        header.comment.performClick();
        Host.nextIntent(com.pelvitix.radio.comment.CommentListActivity.class);

        // The ad fetched at start shows on the page opened after it; its tap opens its link.
        Waits.until("the episode page's ad", () -> AdManager.getEpisodePlayAd() != null);
        EpisodePlayingActivity again = Robolectric.buildActivity(EpisodePlayingActivity.class, activity.getIntent()).setup().get();
        View ad = EpisodePlayingActivity.getBinding(again).header.operateAd.operateFrameLayout;
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        Host.nextIntent(LiveShowsActivity.class);
    }

    @Test
    public void anEpisodeOpenedOnTheOpenPageStaysAfterRotation() {
        PlayChecks.onWifi();
        Host.startApp("soundi://episode_playing?id=ep-tech-1");
        Intent first = Host.nextIntent(EpisodePlayingActivity.class);
        ActivityController<EpisodePlayingActivity> controller = Robolectric.buildActivity(EpisodePlayingActivity.class, first).setup();
        controller.newIntent(new Intent(first).putExtra("id", "ep-tech-2"));
        // on rotation the system makes the page again from the intent it holds last
        assertEquals("ep-tech-2", controller.get().getIntent().getStringExtra("id"));
    }

    private static void touch(View view, int action, float x) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
