package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;
import stubs.server.RadioTestRunner;

/** An episode's details, saving it, and its show. */
@RunWith(RadioTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EpisodeDetailActivityTest {

    @Test
    public void episodeDetailsSaveAndShow() {
        Host.freshInstall();
        BackendServer server = RadioTestRunner.server();
        Host.startApp("soundi://episode_details?id=ep-history-1");
        EpisodeDetailActivity screen = Host.next(EpisodeDetailActivity.class);
        Screen.waitShown(screen, "The Kingdom of Benin", "Bronzes, walls and kings.", "African History Hour");

        int before = server.savedCount("Episode", "ep-history-1");
        TextView save = screen.binding.subscribe;
        assertEquals("Save", save.getText().toString());
        save.performClick();
        Waits.until("the server to hold the save", () -> server.savedCount("Episode", "ep-history-1") == before + 1);
        Waits.until("the button to say Saved", () -> "Saved".contentEquals(save.getText()));

        screen.showName.performClick();
        ShowDetailsActivity show = Host.next(ShowDetailsActivity.class);
        Screen.waitShown(show, "African History Hour", "Trans-Saharan Trade");
    }
}
