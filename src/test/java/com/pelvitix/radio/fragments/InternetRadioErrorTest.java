package com.pelvitix.radio.fragments;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MediaSessionRelay;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.home.Unreachable;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.common.UriRouter;
import app.ui.state.ErrorState;
import stubs.server.RadioTestRunner;

/**
 * With the server out of reach the internet radio player shows the error state, whose retry
 * loads and plays the stations. (Its own class: the player's state of a test before would outlive
 * that test's Application.)
 */
@RunWith(RadioTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class})
public class InternetRadioErrorTest {

    @Test
    public void unreachableServerShowsTheErrorStateAndRetryLoads() throws Exception {
        PlayChecks.onWifi();
        Host.startApp(null);
        InternetRadioActivity activity;
        try {
            Unreachable.begin();
            UriRouter.openUri("soundi://radio_now", null);
            activity = Host.next(InternetRadioActivity.class);
            Waits.until("the error state", () -> activity.loadService.getCurrentCallback() == ErrorState.class);
        } finally {
            Unreachable.end();
        }
        activity.loadService.getLoadLayout().findViewById(R.id.btn_retry).performClick();
        PlayChecks.waitPlaying("r-cool-fm");
        Waits.until("the stations in the pager", () -> activity.binding.viewpager.getAdapter().getItemCount() == 8);
    }
}
