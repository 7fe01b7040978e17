package com.pelvitix.radio.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.transsnet.more.radio.R;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.audiolist.AudioListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.city.CityManager;
import app.common.CommonUtilsKt;
import app.episode.dao.HistoryDaoImpl;
import app.home.presenter.HomePresenter;
import com.pelvitix.radio.data.History;
import com.pelvitix.radio.db.DBManager;
import com.pelvitix.radio.fragments.InternetRadioActivity;
import com.pelvitix.radio.fragments.ShowDetailsActivity;
import stubs.server.RadioTestRunner;

/** The home feed filled from the server, its "view more" link, pull to refresh, and the offline fallback. */
@RunWith(RadioTestRunner.class)
public class HomeFragmentTest {

    private static List<Integer> types(HomeFragment home) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < home.adapter.getItemCount(); i++) {
            types.add(home.adapter.getItemViewType(i));
        }
        return types;
    }

    /** The current city belongs to a fresh process. */
    @Before
    public void newProcess() {
        CityManager.instance = null;
    }

    @Test
    public void feedShowsServerRowsAndViewMoreOpensTheList() throws Exception {
        // an earlier play, as the player records it
        History played = new History();
        played.id = "ep-health-1";
        played.name = "Malaria na Kinga";
        played.type = 2;
        played.historyTime = System.currentTimeMillis();
        HistoryDaoImpl history = (HistoryDaoImpl) DBManager.getInstance(RuntimeEnvironment.getApplication()).getHistoryDao();
        Thread writer = new Thread(() -> history.insertAdapter.insert(played));
        writer.start();
        writer.join();
        MainActivity main = Host.startApp(null);
        HomeFragment home = main.homeFragment;
        HomePresenter presenter = (HomePresenter) home.presenter;
        Waits.until("the server's home groups", () -> presenter.remoteGroups.size() == 4 && presenter.banners != null
                && types(home).contains(10003));
        List<Integer> types = types(home);
        // location row, internet radio row, show / episode / live rows, banner, logo last
        assertEquals(Integer.valueOf(10000), types.get(0));
        assertEquals(Integer.valueOf(10001), types.get(1));
        assertTrue(types.toString(), types.contains(10002));
        assertTrue(types.toString(), types.contains(10) && types.contains(20) && types.contains(30));
        assertEquals(Integer.valueOf(10004), types.get(types.size() - 1));
        assertEquals("c-ikeja", ((com.pelvitix.radio.data.CityModel) home.adapter.getCurrentList().get(0)).getId());

        Rows.withText(home.recyclerView, "Featured Shows").findViewById(R.id.header_container).performClick();
        Intent list = Host.nextIntent(AudioListActivity.class);
        assertEquals("ch-featured", list.getStringExtra("extra_chanel_id"));

        // the banner opens its link, the internet radio row its player
        home.recyclerView.findViewHolderForAdapterPosition(types.indexOf(10003)).itemView.performClick();
        assertEquals("show-tech", Host.nextIntent(ShowDetailsActivity.class).getStringExtra("id"));
        home.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.nextIntent(InternetRadioActivity.class);

        // pull to refresh asks again and ends the refreshing spinner
        home.swipeRefreshLayout.setRefreshing(true);
        home.onRefresh();
        Waits.until("the refresh to end", () -> !home.swipeRefreshLayout.isRefreshing());
        assertEquals(4, presenter.remoteGroups.size());
    }

    @Test
    public void unreachableServerShowsTheCachedListElseTheBuiltInOne() throws Exception {
        Unreachable.begin();
        try {
            HomeFragment home = Host.startApp(null).homeFragment;
            HomePresenter presenter = (HomePresenter) home.presenter;
            Rows.withText(home.recyclerView, "Featured Shows");
            assertTrue(presenter.remoteGroups.isEmpty());
            assertEquals("show-tech", presenter.cachedGroups.get(0).contents.get(0).id);
            // the notification pull, 2 to 11 s after the start, fails without ending the app
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        } finally {
            Unreachable.end();
        }
        // a list once received is kept for the next time the server can't be reached
        HomePresenter online = (HomePresenter) Host.startApp(null).homeFragment.presenter;
        Waits.until("the server's list in the cache", () -> online.remoteGroups.size() == 4
                && CommonUtilsKt.loadHomeList().size() == 4);
        Unreachable.begin();
        try {
            HomeFragment home = Host.startApp(null).homeFragment;
            Rows.withText(home.recyclerView, "Live Now");
            assertTrue(((HomePresenter) home.presenter).remoteGroups.isEmpty());
        } finally {
            Unreachable.end();
        }
    }
}
