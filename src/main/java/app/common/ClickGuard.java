/*
 * Reports a click as too fast when it comes under 500 ms after the last accepted click on the
 * uptime clock; only accepted clicks reset the timestamp.
 */
package app.common;

import android.os.SystemClock;

/**
 * 主要用在点击响应事件中，快速点击会出现的问题的情况
 */

public class ClickGuard {

    public static long lastClickTime;

    private static final int TIME_SPEED = 500;

    public static boolean isFastClick() {
        long time = SystemClock.uptimeMillis();
        if (Math.abs(time - lastClickTime) < TIME_SPEED) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
