/*
 * Holds one ad spot's id and its list of ads, read through Gson; getFirstAd returns the head
 * entry, or null when the list is null or empty.
 */
package com.pelvitix.radio.data;

import com.google.gson.annotations.JsonAdapter;
import com.pelvitix.radio.service.AlwaysListTypeAdapterFactory;

import java.util.List;

public class AdSpots {
    public String spotId;

    @JsonAdapter(AlwaysListTypeAdapterFactory.class)
    public List<Ads> ads;

    public Ads getFirstAd() {
        if (ads != null && ads.size() > 0) {
            return ads.get(0);
        }
        return null;
    }
}
