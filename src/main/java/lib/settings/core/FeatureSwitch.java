package lib.settings.core;

import android.content.Context;
import android.content.SharedPreferences;

import lib.app.common.base.App2;

/**
 * A feature switch kept in the app's preferences, so its state survives restarts.
 */
public class FeatureSwitch {

    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App2.instance.getSharedPreferences("feature_switch", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("enabled", enabled).apply();
    }
}
