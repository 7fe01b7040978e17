/*
 * Formats a string resource with arguments, returning an empty string instead when no context is
 * given.
 */
package app.format;

import android.content.Context;

import androidx.annotation.StringRes;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringFormatter {
    static {
        new SimpleDateFormat("d", Locale.US);
    }

    public static String formatString(Context context, @StringRes int resId, Object... args) {
        if (context != null) {
            String resValue = context.getString(resId);
            // Locale.US keeps number formatting the same whatever the device language is.
            return String.format(Locale.US, resValue, args);
        }
        return "";
    }
}
