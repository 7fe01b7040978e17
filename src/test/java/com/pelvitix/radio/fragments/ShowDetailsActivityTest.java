package com.pelvitix.radio.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.Waits;
import com.transsnet.more.radio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.favorites.FavoritesRepository;
import stubs.server.BackendServer;
import stubs.server.RadioTestRunner;

/** A podcast show's details, its episodes, description links and subscribing. */
@RunWith(RadioTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShowDetailsActivityTest {

    @Test
    public void showWithEpisodesDescriptionLinksAndSubscription() {
        BackendServer server = RadioTestRunner.server();
        Host.startApp("soundi://show_details?id=show-tech");
        ShowDetailsActivity screen = Host.next(ShowDetailsActivity.class);
        Screen.waitShown(screen, "Tech Talk Lagos", "Fintech in 2024", "Building for Low Bandwidth");

        // the second tab: the description and the show's links
        screen.binding.contentScrolling.pager.setCurrentItem(1, false);
        Screen.waitShown(screen, "Start-ups, gadgets and the people building Lagos tech.");
        // the show's website link opens in a browser
        TextView website = screen.findViewById(R.id.website);
        assertEquals(server.baseUrl() + "share/show/show-tech", website.getText().toString());
        website.performClick();
        Intent opened;
        do {
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (opened != null && !Intent.ACTION_VIEW.equals(opened.getAction()));
        assertEquals(server.baseUrl() + "share/show/show-tech", opened.getDataString());

        int before = server.subscriberCount("show-tech");
        int count = screen.viewModel.showInfo.getValue().getSubscribedNum();
        TextView subscribe = screen.binding.showHeader.subscribe;
        assertEquals("Subscribe", subscribe.getText().toString());
        subscribe.performClick();
        Waits.until("the server to hold the subscription", () -> server.subscriberCount("show-tech") == before + 1);
        Waits.until("the button to say Subscribed", () -> "Subscribed".contentEquals(subscribe.getText()));
        assertEquals(count + 1, screen.viewModel.showInfo.getValue().getSubscribedNum());
        // another show's subscription leaves this show's count as it is
        int otherBefore = server.subscriberCount("show-health");
        FavoritesRepository.getInstance().subscribe("show-health", "Show");
        Waits.until("the other subscription", () -> server.subscriberCount("show-health") == otherBefore + 1
                && Boolean.TRUE.equals(FavoritesRepository.getInstance().subscriptions.getValue().get("show-health")));
        assertEquals(count + 1, screen.viewModel.showInfo.getValue().getSubscribedNum());
        FavoritesRepository.getInstance().unsubscribe("show-health", "Show");
        Waits.until("the other subscription dropped", () -> server.subscriberCount("show-health") == otherBefore);

        subscribe.performClick();
        Waits.until("the server to drop the subscription", () -> server.subscriberCount("show-tech") == before);
        Waits.until("the button to say Subscribe", () -> "Subscribe".contentEquals(subscribe.getText()));
    }

    @Test
    public void refusedSubscriptionShowsAnErrorAndKeepsTheButton() {
        BackendServer server = RadioTestRunner.server();
        Host.startApp("soundi://show_details?id=show-health");
        ShowDetailsActivity screen = Host.next(ShowDetailsActivity.class);
        Screen.waitShown(screen, "Afya Yako", "Subscribe");
        int before = server.subscriberCount("show-health");
        server.setRefuseSubscriptions(true);
        try {
            screen.binding.showHeader.subscribe.performClick();
            Waits.until("the error toast", () -> ShadowToast.getLatestToast() != null
                    && "Something went wrong".contentEquals(((TextView) ShadowToast.getLatestToast().getView()
                            .findViewById(app.resources.ViewId.message)).getText()));
        } finally {
            server.setRefuseSubscriptions(false);
        }
        assertEquals("Subscribe", screen.binding.showHeader.subscribe.getText().toString());
        assertEquals(before, server.subscriberCount("show-health"));
    }

    @Test
    public void unknownShowShowsTheErrorState() {
        Host.startApp("soundi://show_details?id=no-such-show");
        ShowDetailsActivity screen = Host.next(ShowDetailsActivity.class);
        // any failure of the show's request posts state 4
        Waits.until("the load to fail", () -> Integer.valueOf(4).equals(screen.viewModel.loadState.getValue()));
        assertEquals("", screen.binding.showHeader.title.getText().toString());
    }
}
