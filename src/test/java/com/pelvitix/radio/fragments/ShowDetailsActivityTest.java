package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;
import stubs.server.RadioTestRunner;

/** Job 18: a podcast show's details, its episodes, description links and subscribing. */
@RunWith(RadioTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShowDetailsActivityTest {

    @Test
    public void showWithEpisodesDescriptionLinksAndSubscription() {
        BackendServer server = RadioTestRunner.server();
        Host.startApp("soundi://show_details?id=show-tech");
        ShowDetailsActivity screen = Host.next(ShowDetailsActivity.class);
        Screen.waitShown(screen, "Tech Talk Lagos", "Fintech in 2024", "Building for Low Bandwidth");

        // the second tab: the description and the show's website, opened through the router
        screen.binding.contentScrolling.pager.setCurrentItem(1, false);
        Screen.waitShown(screen, "Start-ups, gadgets and the people building Lagos tech.");
        TextView website = screen.findViewById(R.id.website);
        website.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Waits.until("the website to open", () -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (String.valueOf(intent.getData()).contains("share/show/show-tech")
                        || String.valueOf(intent.getExtras()).contains("share/show/show-tech")) {
                    return true;
                }
            }
            return false;
        });

        int before = server.subscriberCount("show-tech");
        TextView subscribe = screen.binding.showHeader.subscribe;
        assertEquals("Subscribe", subscribe.getText().toString());
        subscribe.performClick();
        Waits.until("the server to hold the subscription", () -> server.subscriberCount("show-tech") == before + 1);
        Waits.until("the button to say Subscribed", () -> "Subscribed".contentEquals(subscribe.getText()));

        subscribe.performClick();
        Waits.until("the server to drop the subscription", () -> server.subscriberCount("show-tech") == before);
        Waits.until("the button to say Subscribe", () -> "Subscribe".contentEquals(subscribe.getText()));
    }

    @Test
    public void unknownShowShowsTheErrorState() {
        Host.startApp("soundi://show_details?id=no-such-show");
        ShowDetailsActivity screen = Host.next(ShowDetailsActivity.class);
        // any failure of the show's request posts state 4
        Waits.until("the load to fail", () -> Integer.valueOf(4).equals(screen.viewModel.loadState.getValue()));
        assertTrue(Screen.texts(screen.binding.showHeader.getRoot()).contains("Subscribe"));
    }
}
