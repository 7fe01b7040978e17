package com.pelvitix.radio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.NetworkMonitor;
import app.country.CountryManager;
import download.util.RadioUtils;

/**
 * What a new process on a phone starts from: Robolectric keeps the app's static state from one
 * test to the next in the same JVM, so the process-wide holders the start reads are reset here.
 */
public final class Phone {
    private Phone() {
    }

    public static void newProcess() {
        CountryManager.prefs.edit().clear().commit();
        CountryManager.countries.clear();
        CountryManager.selectedCountry = null;
        CountryManager.defaultCountry = "none";
        RadioUtils.countryCode = null;
        NetworkMonitor.INSTANCE = null;
        MainActivity.firstRun = true;
    }

    /** True when a visible TextView under root shows the text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
