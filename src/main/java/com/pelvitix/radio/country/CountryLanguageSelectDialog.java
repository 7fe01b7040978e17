package com.pelvitix.radio.country;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.pelvitix.radio.MainActivity;
import com.transsnet.more.radio.R;

import app.city.CityManager;
import app.country.CountryItem;
import app.country.CountryManager;

import java.util.List;

/**
 * Country and language picker. from names the screen that opened it ("home" on a first start with
 * no country, "setting" from the settings page); cancelable lets the user close it without a
 * choice; register asks for a new push token registration with the change.
 */
public class CountryLanguageSelectDialog {

    public final Activity activity;
    public final String from;
    public final boolean cancelable;
    public final boolean register;

    public CountryLanguageSelectDialog(Activity activity, String from, boolean cancelable, boolean register) {
        this.activity = activity;
        this.from = from;
        this.cancelable = cancelable;
        this.register = register;
    }

    public void show() {
        List<CountryItem> countries = CountryManager.getCountries();
        String[] names = new String[countries.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = countries.get(i).name;
            if (countries.get(i).selected) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity, R.style.customAlertDialogStyle)
                .setTitle(R.string.country_language)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    CountryItem item = countries.get(which);
                    dialog.dismiss();
                    CountryManager.changeCountry(item.countryCode, item.languageCode, register);
                    CityManager.getInstance().reset();
                    // On a first start MainActivity goes on with what it does once a country is set.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).checkLocationPermission();
                    }
                })
                .setCancelable(cancelable)
                .show();
    }
}
