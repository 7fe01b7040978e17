package com.pelvitix.radio.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.fragments.Screen;
import com.pelvitix.radio.fragments.ShowDetailsActivity;
import com.transsnet.more.radio.R;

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
        Screen.waitShown(main, "Football Weekly");
        main.findViewById(R.id.view_switch).performClick();
        Screen.waitShown(main, "Derby Day Review", "Transfer Window Special");

        // a tile of the shows page opens the show
        main.findViewById(R.id.view_switch).performClick();
        RecyclerView shows = Screen.listShowing(main, "Football Weekly");
        assertNotNull(shows);
        shows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screen.waitShown(Host.next(ShowDetailsActivity.class), "Football Weekly", "Derby Day Review");
    }

    @Test
    public void noSubscriptionShowsTheEmptyPageAndRecommendedShowsOpen() {
        MainActivity main = Host.startApp(null);
        main.bottomNavigation.setSelectedItemId(R.id.action_me);
        Screen.waitShown(main, main.getString(R.string.subscribe_show_empty_info));

        ViewPager2 pager = main.findViewById(R.id.view_pager2);
        pager.setCurrentItem(1, false);
        Screen.waitShown(main, "Naija Laughs", "Football Weekly");
        RecyclerView list = Screen.listShowing(main, "Naija Laughs");
        assertFalse(Screen.texts(list).isEmpty());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screen.waitShown(Host.next(ShowDetailsActivity.class), "Naija Laughs", "Danfo Driver Chronicles");
    }
}
