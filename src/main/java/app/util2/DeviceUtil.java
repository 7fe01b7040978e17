/*
 * Static helpers that report device and network state and format small values, all sharing one
 * logger that the upload code also writes through. The logger and a PowerManager fetched on first
 * use live in static fields; the logger is built once when the class loads. Several helpers catch
 * their own exceptions and fall back to a fixed answer, so callers get a value rather than an
 * error.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import app.context.AppContextHolder;
import app.common.device.DeviceInfo;
import app.common.log.Logger3;

import java.util.TimeZone;
import java.util.UUID;

public class DeviceUtil {
    public static Logger3 logger;
    public static PowerManager powerManager;

    static {
        Logger3.Builder builder = new Logger3.Builder();
        builder.setTag("Athena");
        builder.logEnabled = true;
        builder.saveToFile = false;
        logger = builder.build();
        powerManager = null;
    }

    public static String generateUuid() {
        try {
            return UUID.randomUUID().toString();
        } catch (Exception e) {
            logger.error(Log.getStackTraceString(e));
            // The fallback id is the decimal hash of gaid, device id and current time joined
            // together, so it can be negative and is not in UUID form.
            return String.valueOf((DeviceInfo.getGaid() + DeviceInfo.getDeviceId() + System.currentTimeMillis()).hashCode());
        }
    }

    /**
     * Left-pads value with zeros to width, so (2, 5) gives "05". Longer numbers are not cut, and a
     * minus sign counts toward the width.
     */
    public static void appendPadded(StringBuilder sb, int width, int value) {
        String num = Integer.toString(value);
        for (int i = 0; i < width - num.length(); i++) {
            sb.append('0');
        }
        sb.append(num);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Before API 21 it queries the wifi and mobile types directly; from 21 on it looks at
        // every network the manager lists.
        if (Build.VERSION.SDK_INT < 21) {
            logger.info("API level 小于21");
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // Returns false when either info is missing or neither wifi nor mobile is
                    // connected; one connected transport is enough to pass.
                    if (!((wifiInfo != null && mobileInfo != null && wifiInfo.isConnected() && mobileInfo.isConnected()) || (wifiInfo != null && mobileInfo != null && wifiInfo.isConnected() && !mobileInfo.isConnected()) || (wifiInfo != null && mobileInfo != null && !wifiInfo.isConnected() && mobileInfo.isConnected()))) {
                        return false;
                    }
                }
            } catch (Exception e) {
                // An exception falls through to true, as does a null manager on this branch.
                logger.error(Log.getStackTraceString(e));
            }
        } else {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                Network[] allNetworks = connectivityManager != null ? connectivityManager.getAllNetworks() : null;
                int networkBits = 0;
                if (!(connectivityManager == null || allNetworks == null)) {
                    int bits = 0;
                    for (Network network : allNetworks) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        // For each network, a mobile one adds 1 if disconnected or 2 if connected,
                        // and a wifi one adds 4 whether connected or not; other types add nothing.
                        if (!(networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE || networkInfo.isConnected())) {
                            bits++;
                        }
                        if (!(networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE || !networkInfo.isConnected())) {
                            bits += 2;
                        }
                        if (!(networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_WIFI)) {
                            bits += 4;
                        }
                    }
                    networkBits = bits;
                }
                // Zero means no manager or no listed mobile or wifi network; for example, one
                // disconnected mobile network gives 1 and still returns true.
                if (networkBits == 0) {
                    return false;
                }
            } catch (Exception e) {
                logger.error(Log.getStackTraceString(e));
            }
        }
        return true;
    }

    public static String getGmtOffset() {
        try {
            // The raw offset leaves out daylight saving; dividing by 60000 turns milliseconds into
            // minutes.
            int rawOffset = TimeZone.getDefault().getRawOffset() / 60000;
            char sign = '+';
            // For example, -330 minutes gives sign '-', then 05 hours and 30 minutes, producing
            // "GMT-05:30".
            if (rawOffset < 0) {
                sign = '-';
                rawOffset = -rawOffset;
            }
            // A capacity of 9 fits a result such as "GMT+05:30".
            StringBuilder sb = new StringBuilder(9);
            sb.append("GMT");
            sb.append(sign);
            appendPadded(sb, 2, rawOffset / 60);
            sb.append(':');
            appendPadded(sb, 2, rawOffset % 60);
            return sb.toString();
        } catch (Throwable th) {
            logger.error(Log.getStackTraceString(th));
            return "";
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        } catch (Exception e) {
            logger.error(Log.getStackTraceString(e));
        }
        if (connectivityManager == null) {
            return false;
        }
        // Checks only the wifi type, so a device with only mobile connected gets false.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    public static long getMillisSuffix() {
        // The last two decimal digits of the current time, from 0 through 99.
        return System.currentTimeMillis() % 100;
    }

    public static boolean isScreenOn() {
        // true is returned whenever the power service cannot be obtained or the check throws.
        boolean fallback = true;
        try {
            // Fetched once and cached in the static field; a lookup that yields null is tried
            // again on the next call.
            if (powerManager == null) {
                powerManager = (PowerManager) AppContextHolder.getContext().getSystemService("power");
            }
            if (powerManager != null) {
                return powerManager.isScreenOn();
            }
            return fallback;
        } catch (Exception e) {
            return fallback;
        }
    }
}
