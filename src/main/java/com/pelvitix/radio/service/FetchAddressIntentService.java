package com.pelvitix.radio.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;

import app.common.CommonUtilsKt;
import app.city.CityManager;
import app.city.LocalInfoRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs each queued Intent on a JobIntentService worker thread, so the blocking Geocoder lookup
 * below stays off the main thread.
 */
public class FetchAddressIntentService extends JobIntentService {
    public static final String TAG = FetchAddressIntentService.class.getSimpleName();

    public boolean loggingEnabled = false;

    /**
     * JobIntentService expects the same job ID for every enqueue of one class, so keep this at 1
     * for all callers.
     */
    public static void enqueue(Context context, Intent work) {
        JobIntentService.enqueueWork(context, FetchAddressIntentService.class, 1, work);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Without a Location extra the work ends here: no preference is written and no local info
        // is fetched.
        Location location = intent.getParcelableExtra("LOCATION_DATA_EXTRA");

        if (null == location) {
            return;
        }
        // Create a new Geocoder
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // Address found using the Geocoder
        List<Address> addresses = null;

        try {
            // Using getFromLocation() returns an array of Addresses for the area immediately
            // surrounding the provided latitude and longitude. The maxResults parameter specifies
            // the maximum number of results to return

            addresses = geocoder.getFromLocation(
                            location.getLatitude(),
                            location.getLongitude(),
                            // Get just a single address
                            1
                    );
        } catch (IOException ioException) {
            // Network or other I/O problems are ignored
        } catch (IllegalArgumentException e) {
            // Invalid latitude or longitude values
            if (loggingEnabled) {
                location.getLatitude();
                location.getLongitude();
            }
        }

        // Geocoder failures above leave addresses null, so they end here just like an empty
        // result.
        if (addresses == null || addresses.size() == 0) {
            return;
        } else {
            // Get the first address
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<>();

            // Collect the address lines using getAddressLine
            for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }

            if (loggingEnabled) {
                address.toString();
            }

            // These getters may return null, and null values go into the request unchanged.
            String country = address.getCountryCode();
            String region = address.getAdminArea();
            String city = address.getLocality();
            // When the address has no lines, getMaxAddressLineIndex() is -1, the loop adds nothing
            // and street is "".
            String street = addressFragments.isEmpty() ? "" : addressFragments.get(0);
            // Uses the geocoded address's coordinates, not the raw fix; for example 6.5244 becomes
            // "6.5244", and a missing value becomes "".
            String lat = address.hasLatitude() ? String.valueOf(address.getLatitude()) : "";
            String lng = address.hasLongitude() ? String.valueOf(address.getLongitude()) : "";

            LocalInfoRequest localInfoRequest = new LocalInfoRequest(country, region, city, street, lat, lng);
            // Saving is best effort: any failure is swallowed so that fetchLocalInfo below still
            // runs.
            try {
                //save gps location
                SharedPreferences prefs = CommonUtilsKt.getRadioPrefs();
                String gps_loc = new Gson().toJson(localInfoRequest);
                // Overwrites the previous JSON under this key; apply() writes asynchronously.
                prefs.edit().putString("key_gps_location", gps_loc).apply();
            } catch (Exception ignored) {}

            CityManager.getInstance().fetchLocalInfo(localInfoRequest);
        }
    }
}
