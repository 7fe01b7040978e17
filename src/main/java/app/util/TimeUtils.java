/*
 * Time helpers for relative "ago" text and for suppressing double clicks. The double-click check
 * shares the static lastClickTime across all callers.
 */
package app.util;

import android.os.SystemClock;

import lib.app.common.base.App2;

import com.transsnet.more.radio.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    public static long lastClickTime;

    static {
        new SimpleDateFormat("MMM dd,yyyy", Locale.US);
    }

    public static String formatRelativeTime(long time) {
        if (time <= 0)
            return "";
        long duration = System.currentTimeMillis() - time;
        // The age is shown in the largest unit it reaches, with the count truncated. For example,
        // 26 hours gives 1 day, 2.5 hours gives 2 hours, and 7 minutes gives 7 minutes. Anything
        // up to 5 minutes, and any future timestamp, shows just_now.
        if (duration >= 86400000) {
            return FormatUtils.formatResource(App2.instance, R.string.d_ago_suffix, duration / 86400000);
        } else {
            if (duration >= 3600000) {
                return FormatUtils.formatResource(App2.instance, R.string.h_ago_suffix, duration / 3600000);
            } else {
                if (duration > 300000) {
                    return FormatUtils.formatResource(App2.instance, R.string.min_ago_suffix, duration / 60000);
                } else {
                    return App2.instance.getString(R.string.just_now);
                }
            }
        }
    }

    /**
     * A click within 500 ms of the last accepted click counts as a double click, and it does not
     * move lastClickTime. So clicks at 0, 300 and 600 ms return false, true and false.
     */
    public static boolean isDoubleClick() {
        long uptimeMillis = SystemClock.uptimeMillis();
        boolean isDouleClick = (Math.abs(uptimeMillis - lastClickTime)) < 500;
        if (isDouleClick) {
            return true;
        }
        lastClickTime = uptimeMillis;
        return false;
    }
}
