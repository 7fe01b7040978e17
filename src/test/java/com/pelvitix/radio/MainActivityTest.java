package com.pelvitix.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.transsnet.more.radio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.RadioTestRunner;

/** MainActivity's tabs (by tap and by the intent's index), back-to-exit and no-network banner. */
@RunWith(RadioTestRunner.class)
public class MainActivityTest {

    @Before
    public void newProcess() {
        Phone.newProcess();
        app.country.CountryManager.saveSelection("ng", "en");
    }

    @Test
    public void theBottomNavigationSwitchesHomeExploreAndMe() {
        MainActivity main = Host.startApp(null);
        int[] items = {R.id.action_search, R.id.action_me, R.id.action_home};
        int[] shown = {1, 2, 0};
        for (int i = 0; i < items.length; i++) {
            main.bottomNavigation.setSelectedItemId(items[i]);
            int index = shown[i];
            Waits.until("tab " + index, () -> main.fragments[index].isAdded() && !main.fragments[index].isHidden());
            for (int other = 0; other < 3; other++) {
                Fragment fragment = main.fragments[other];
                assertEquals("fragment " + other + " with tab " + index, other == index,
                        fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null);
            }
        }

        // an intent's "index" extra picks the tab
        main.onNewIntent(new Intent().putExtra("index", 2));
        Waits.until("the Me tab", () -> main.fragments[2].isAdded() && !main.fragments[2].isHidden() && main.fragments[0].isHidden());
        assertEquals(R.id.action_me, main.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void theShownTabComesBackWhenTheActivityIsRecreated() {
        MainActivity first = Host.startApp(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, first.getIntent()).setup();
        controller.get().bottomNavigation.setSelectedItemId(R.id.action_me);
        MainActivity main = controller.recreate().get();
        Waits.until("the Me tab", () -> main.fragments[2].isAdded() && !main.fragments[2].isHidden() && main.fragments[0].isHidden());
        assertEquals(R.id.action_me, main.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        MainActivity main = Host.startApp(null);
        main.onBackPressed();
        assertEquals(main.getString(R.string.again), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theNoNetworkBannerFollowsTheConnection() {
        MainActivity main = Host.startApp(null);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        assertTrue(main.noNetworkView == null || main.noNetworkView.getVisibility() != View.VISIBLE);

        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        Waits.until("the no-network banner", () -> main.noNetworkView != null && main.noNetworkView.getVisibility() == View.VISIBLE);

        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Waits.until("the banner to go", () -> main.noNetworkView.getVisibility() == View.GONE);
    }
}
