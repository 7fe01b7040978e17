package app.analytics.log;

import android.util.Log;

/**
 * Debug log of the analytics code.
 */
public class Logger2 {

    public static final String TAG = "Athena";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
