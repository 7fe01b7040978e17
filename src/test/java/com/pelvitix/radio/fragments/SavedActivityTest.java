package com.pelvitix.radio.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.favorites.FavoritesRepository;
import stubs.server.BackendServer;
import stubs.server.RadioTestRunner;

/** The saved episodes and radios, from the Me tab. */
@RunWith(RadioTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SavedActivityTest {

    @Test
    public void savedEpisodesAndRadios() {
        Host.freshInstall();
        BackendServer server = RadioTestRunner.server();
        MainActivity main = Host.startApp("soundi://episode_details?id=ep-comedy-1");
        EpisodeDetailActivity episode = Host.next(EpisodeDetailActivity.class);
        Screen.waitShown(episode, "Danfo Driver Chronicles");
        int episodes = server.savedCount("Episode", "ep-comedy-1");
        episode.binding.subscribe.performClick();
        Waits.until("the episode to be saved", () -> server.savedCount("Episode", "ep-comedy-1") == episodes + 1);
        episode.finish();
        // a radio saved as the radio player saves it, a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int radios = server.savedCount("Radio", "r-joy");
        FavoritesRepository.getInstance().saveFavorite("r-joy", "Radio", "radio_playing", null);
        Waits.until("the radio to be saved", () -> server.savedCount("Radio", "r-joy") == radios + 1);

        main.bottomNavigation.setSelectedItemId(R.id.action_me);
        Waits.until("the Me tab", () -> main.findViewById(R.id.view_saved) != null && main.findViewById(R.id.view_saved).isShown());
        main.findViewById(R.id.view_saved).performClick();
        SavedActivity saved = Host.next(SavedActivity.class);
        Screen.waitShown(saved, "Danfo Driver Chronicles");
        ViewPager2 pager = Screen.find(saved.getWindow().getDecorView(), ViewPager2.class).get(0);
        pager.setCurrentItem(1, false);
        Screen.waitShown(saved, "Joy FM");
    }
}
