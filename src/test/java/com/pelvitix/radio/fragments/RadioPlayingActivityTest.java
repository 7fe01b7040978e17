package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.android.uamp.media.MusicService;
import com.pelvitix.radio.Host;
import com.pelvitix.radio.MediaSessionRelay;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import stubs.server.RadioTestRunner;

/** The router's radio_playing link opens the radio, plays its stream and saves it. */
@RunWith(RadioTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class})
public class RadioPlayingActivityTest {

    @Test
    public void deepLinkShowsAndPlaysTheRadio() {
        PlayChecks.onWifi();
        Host.startApp("soundi://radio_playing?id=r-cool-fm");
        RadioPlayingActivity activity = Host.next(RadioPlayingActivity.class);
        Waits.until("the radio's details", () -> "Hits and talk from Lagos.".contentEquals(activity.binding.descriptionText.getText()));
        assertEquals("Cool FM Lagos", activity.binding.titleText.getText().toString());

        PlayChecks.waitPlaying("r-cool-fm");
        MusicService service = PlayChecks.service();
        assertTrue(service.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString().contains("/media/r-cool-fm.wav"));

        // The play button pauses; the playing flag the screen shows follows the service.
        activity.binding.playButton.performClick();
        Waits.until("the pause", () -> !service.exoPlayer.getPlayWhenReady());

        // Playing wrote the radio into the history table as PlayHistory does.
        Waits.until("the history row", () -> PlayChecks.history().contains("r-cool-fm:32"));

        // Save goes to the server and the header shows the saved state it answers.
        activity.binding.layoutHeader.save.performClick();
        Waits.until("the saved icon", () -> PlayChecks.icon(activity.binding.layoutHeader.save) == R.drawable.ic_saved_24dp);
    }
}
