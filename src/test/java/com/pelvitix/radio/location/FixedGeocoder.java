package com.pelvitix.radio.location;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/** The phone's geocoder: answers every lookup with the address a test sets. */
@Implements(Geocoder.class)
public class FixedGeocoder {
    static List<Address> addresses;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses;
    }
}
