package com.pelvitix.radio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.fragments.Screen;
import com.pelvitix.radio.fragments.ShowDetailsActivity;
import com.pelvitix.radio.user.subscribe.SubscribeShowFragment;
import com.transsnet.more.radio.R;

import app.ui.state.EmptyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.RadioTestRunner;

/** Jobs 26 and 27: the Me tab's subscription pages and recommended shows. */
@RunWith(RadioTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MeFragmentTest {

    @Test
    public void subscribedShowsAndTheirNewEpisodes() {
        MainActivity main = Host.startApp("soundi://show_details?id=show-football");
        ShowDetailsActivity show = Host.next(ShowDetailsActivity.class);
        Screen.waitShown(show, "Football Weekly");
        show.binding.showHeader.subscribe.performClick();
        Waits.until("the subscription", () -> "Subscribed".contentEquals(show.binding.showHeader.subscribe.getText()));
        show.finish();

        main.bottomNavigation.setSelectedItemId(R.id.action_me);
        // the shows page: a grid of the subscribed shows' covers
        Waits.until("the subscribed show", () -> showsPage(main) != null && showsPage(main).adapter != null
                && showsPage(main).adapter.getItemCount() == 1);
        assertEquals("show-football", showsPage(main).adapter.getCurrentList().get(0).getId());
        main.findViewById(R.id.view_switch).performClick();
        Screen.waitShown(main, "Derby Day Review", "Transfer Window Special");

        // a tile of the shows page opens the show, where it can be unsubscribed again
        main.findViewById(R.id.view_switch).performClick();
        Waits.until("the shows page", () -> showsPage(main).recyclerView.isShown());
        RecyclerView shows = showsPage(main).recyclerView;
        shows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShowDetailsActivity again = Host.next(ShowDetailsActivity.class);
        Screen.waitShown(again, "Football Weekly", "Derby Day Review", "Subscribed");
        int subscribers = RadioTestRunner.server().subscriberCount("show-football");
        again.binding.showHeader.subscribe.performClick();
        Waits.until("the subscription to end", () -> RadioTestRunner.server().subscriberCount("show-football") == subscribers - 1);
    }

    private static SubscribeShowFragment showsPage(MainActivity main) {
        MySubscriptionFragment page = main.meFragment == null ? null : main.meFragment.mySubscriptionFragment;
        return page == null || page.subscribeFragment == null ? null : page.subscribeFragment.showFragment;
    }

    @Test
    public void noSubscriptionShowsTheEmptyPageAndRecommendedShowsOpen() {
        MainActivity main = Host.startApp(null);
        main.bottomNavigation.setSelectedItemId(R.id.action_me);
        // the shows page's empty state (its text, subscribe_show_empty_info, waits on layout_empty
        // carrying the tv_info id that SubscribeShowFragment looks for)
        Waits.until("the empty state", () -> showsPage(main) != null && showsPage(main).stateLayout != null
                && showsPage(main).stateLayout.getCurrentCallback() == EmptyState.class);
        assertFalse(main.findViewById(R.id.swipe_refresh_layout).isShown());

        ViewPager2 pager = main.findViewById(R.id.view_pager2);
        pager.setCurrentItem(1, false);
        Screen.waitShown(main, "Naija Laughs", "Football Weekly");
        RecyclerView list = Screen.listShowing(main, "Naija Laughs");
        assertFalse(Screen.texts(list).isEmpty());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screen.waitShown(Host.next(ShowDetailsActivity.class), "Naija Laughs", "Danfo Driver Chronicles");
    }
}
