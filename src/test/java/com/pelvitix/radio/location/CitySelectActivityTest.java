package com.pelvitix.radio.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Address;
import android.location.Location;

import com.pelvitix.radio.Host;
import com.pelvitix.radio.MainActivity;
import com.pelvitix.radio.Waits;
import com.pelvitix.radio.home.HomeFragment;
import com.pelvitix.radio.home.Rows;
import com.pelvitix.radio.service.FetchAddressIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

import app.city.AppUtils;
import app.city.CityManager;
import app.common.CommonUtilsKt;
import stubs.server.RadioTestRunner;

/** Jobs 10-12: picking the city by hand, detecting it, and refreshing the city catalogue file. */
@RunWith(RadioTestRunner.class)
public class CitySelectActivityTest {

    /** The current city and the once-per-process catalogue refresh belong to a fresh process. */
    @Before
    public void newProcess() {
        CityManager.instance = null;
        MainActivity.firstRun = true;
    }

    @Test
    public void homeLocationRowPicksACityAndTheFeedFollows() {
        MainActivity main = Host.startApp(null);
        HomeFragment home = main.homeFragment;
        Rows.withText(home.recyclerView, "Ikeja").performClick();
        CitySelectActivity select = Host.next(CitySelectActivity.class);
        Rows.withText(select.recyclerView, "Lagos").performClick();
        Rows.withText(select.recyclerView, "Lekki").performClick();
        assertTrue(select.isFinishing());
        assertEquals("c-lekki", AppUtils.getSelectedCity().getId());
        Rows.withText(home.recyclerView, "Lekki");
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void detectedAddressIsLocatedByTheServer() {
        Host.startApp(null);
        Address address = new Address(Locale.US);
        address.setCountryCode("NG");
        address.setAdminArea("Federal Capital Territory");
        address.setLocality("Abuja");
        address.setLatitude(9.07);
        address.setLongitude(7.49);
        FixedGeocoder.addresses = Collections.singletonList(address);
        Location location = new Location("fused");
        location.setLatitude(9.07);
        location.setLongitude(7.49);
        Waits.until("the start-up location", () -> AppUtils.getIpLocation() != null);
        AppUtils.saveIpLocation(null);
        FetchAddressIntentService service = Robolectric.buildService(FetchAddressIntentService.class).create().get();
        service.onHandleWork(new Intent().putExtra("LOCATION_DATA_EXTRA", location));
        assertTrue(CommonUtilsKt.getRadioPrefs().contains("key_gps_location"));
        Waits.until("the server's location", () -> AppUtils.getIpLocation() != null);
        assertEquals("c-abuja", AppUtils.getIpLocation().getId());
    }

    @Test
    public void cityCatalogueFileIsRefreshedFromTheServer() throws Exception {
        Host.startApp(null);
        File file = new File(AppUtils.getCityConfigDir(), "city_list_ng.json");
        Waits.until("the city list file", file::exists);
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"c-lekki\"") && json.contains("\"s-fct\""));
        assertTrue(!CommonUtilsKt.getRadioPrefs().getString("key_city_list_state_check_ng", "").isEmpty());
        // the picker reads the saved file
        assertEquals("s-lagos", AppUtils.loadCitiesFromCache().get(0).getId());
    }
}
