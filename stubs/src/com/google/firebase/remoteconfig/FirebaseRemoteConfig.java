// Stand-in for Firebase Remote Config (the served firebase-config clashes with the rest of the
// Firebase set): values come from the defaults XML resource (<defaultsMap><entry><key/><value/>
// </entry>...). There is no remote back end here, so a fetch brings nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(findContext());
        }
        return instance;
    }

    private static Context findContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            // no default FirebaseApp: use the process's application
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /**
     * Reads the defaults from an XML resource of the app.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> values = new HashMap<>();
        if (context != null) {
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            try {
                String tag = null;
                String key = null;
                String value = null;
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                        if ("value".equals(tag)) {
                            value = "";
                        }
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName())) {
                            if (key != null && value != null) {
                                values.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        tag = null;
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) {
                            key = parser.getText();
                        } else if ("value".equals(tag)) {
                            value = parser.getText();
                        }
                    }
                    event = parser.next();
                }
            } catch (Exception e) {
                Log.w(TAG, "defaults not read", e);
            } finally {
                parser.close();
            }
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /**
     * Nothing can be fetched here, so nothing new is activated: the result is false.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /**
     * The value, or "" when the key has none.
     */
    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /**
     * True for "true" or "1" (any case, around white space); false otherwise or when unset.
     */
    public boolean getBoolean(String key) {
        String value = getString(key).trim();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * The value as a long, or 0 when it is unset or not a number.
     */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
