package com.pelvitix.radio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

import com.pelvitix.radio.fragments.ShowDetailsActivity;

import app.country.CountryManager;
import download.util.RadioUtils;
import stubs.server.RadioTestRunner;

/** The launcher start through SplashActivity into MainActivity, and the first-run country pick. */
@RunWith(RadioTestRunner.class)
public class SplashActivityTest {

    @Before
    public void newProcess() {
        Phone.newProcess();
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void theLauncherStartReachesMainWithTheServersHomeFeed() {
        CountryManager.saveSelection("ng", "en");
        MainActivity main = Host.startApp(null);
        Waits.until("the home feed's first group", () -> Phone.shows(main.getWindow().getDecorView(), "Featured Shows"));
    }

    @Test
    public void theCountryIsTheSavedOneOrTheSimsOrTheServers() {
        Host.startServices();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));

        // a SIM of a country the app doesn't offer (MCC 310): the server's current-country
        // header, read during a longer splash, and saved by MainActivity
        sim.setSimState(TelephonyManager.SIM_STATE_READY);
        sim.setNetworkOperator("31001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("none", CountryManager.getCountry());
        assertEquals(3000L, splash.adDelayMillis);
        Waits.until("the server's country", () -> RadioUtils.countryCode != null);
        assertEquals("ng", RadioUtils.countryCode);
        Host.next(MainActivity.class);
        assertEquals("ng", CountryManager.getCountry());

        // a saved country stays
        Phone.newProcess();
        CountryManager.saveSelection("gh", "en");
        Robolectric.buildActivity(SplashActivity.class, launch).create();
        assertEquals("gh", CountryManager.getCountry());

        // the default an earlier splash of this process found
        Phone.newProcess();
        CountryManager.defaultCountry = "ke";
        Robolectric.buildActivity(SplashActivity.class, launch).create();
        assertEquals("ke", CountryManager.getCountry());

        // the SIM's country when the app offers it (MCC 620: Ghana)
        Phone.newProcess();
        sim.setNetworkOperator("62001");
        Robolectric.buildActivity(SplashActivity.class, launch).create();
        assertEquals("gh", CountryManager.getCountry());
    }

    @Test
    public void aPushOrNotificationTapIsHandedToMain() {
        Host.startServices();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        // a push's link becomes MainActivity's data, which the router opens
        Intent push = new Intent(launch).putExtra("push_link", "soundi://show_details?id=show-tech")
                .putExtra("transsionMsgId", 7L);
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        Intent main = Host.nextIntent(MainActivity.class);
        assertEquals("soundi://show_details?id=show-tech", main.getDataString());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        assertEquals("show-tech", Host.nextIntent(ShowDetailsActivity.class).getStringExtra("id"));

        // a notification tap goes on at once with its own action and extras
        Intent tap = new Intent("notification").setComponent(launch.getComponent()).putExtra("episode_id", "ep-tech-1");
        Robolectric.buildActivity(SplashActivity.class, tap).create();
        main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("notification", main.getAction());
        assertEquals("ep-tech-1", main.getStringExtra("episode_id"));
    }
}
