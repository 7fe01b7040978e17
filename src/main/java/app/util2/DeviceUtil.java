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

/**
 * The logger is built once at class load, logs under the "Athena" tag and has file saving switched
 * off.
 */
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
            // This fallback is the decimal hash of gaid, device id and time. It may be negative
            // and is not in UUID form.
            return String.valueOf((DeviceInfo.getGaid() + DeviceInfo.getDeviceId() + System.currentTimeMillis()).hashCode());
        }
    }

    /**
     * Left-pads i2 with zeros to width i, so (2, 5) gives "05". Longer numbers are not cut, and a
     * minus sign counts toward the width.
     */
    public static void appendPadded(StringBuilder sb, int i, int i2) {
        String num = Integer.toString(i2);
        for (int i3 = 0; i3 < i - num.length(); i3++) {
            sb.append('0');
        }
        sb.append(num);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            logger.info("API level 小于21");
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
                    NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(0);
                    // Below API 21 this returns false only when both the Wi-Fi and mobile entries
                    // exist and neither is connected. If either entry is null, or anything throws,
                    // the result is true.
                    if (!((networkInfo != null && networkInfo2 != null && networkInfo.isConnected() && networkInfo2.isConnected()) || (networkInfo != null && networkInfo2 != null && networkInfo.isConnected() && !networkInfo2.isConnected()) || (networkInfo != null && networkInfo2 != null && !networkInfo.isConnected() && networkInfo2.isConnected()))) {
                        return false;
                    }
                }
            } catch (Exception e) {
                logger.error(Log.getStackTraceString(e));
            }
        } else {
            try {
                ConnectivityManager connectivityManager2 = (ConnectivityManager) context.getSystemService("connectivity");
                Network[] allNetworks = connectivityManager2 != null ? connectivityManager2.getAllNetworks() : null;
                int i = 0;
                if (!(connectivityManager2 == null || allNetworks == null)) {
                    int i2 = 0;
                    for (Network networkInfo3 : allNetworks) {
                        NetworkInfo networkInfo4 = connectivityManager2.getNetworkInfo(networkInfo3);
                        // Bits: 1 means mobile present but disconnected, 2 means mobile connected,
                        // 4 means Wi-Fi present in any state. Zero means no mobile or Wi-Fi
                        // network is listed, so a disconnected mobile network still counts as
                        // available.
                        if (!(networkInfo4 == null || networkInfo4.getType() != 0 || networkInfo4.isConnected())) {
                            i2++;
                        }
                        if (!(networkInfo4 == null || networkInfo4.getType() != 0 || !networkInfo4.isConnected())) {
                            i2 += 2;
                        }
                        if (!(networkInfo4 == null || networkInfo4.getType() != 1)) {
                            i2 += 4;
                        }
                    }
                    i = i2;
                }
                if (i == 0) {
                    return false;
                }
            } catch (Exception e2) {
                logger.error(Log.getStackTraceString(e2));
            }
        }
        // Exceptions in either branch fall through to true.
        return true;
    }

    public static String getGmtOffset() {
        try {
            // The raw offset ignores daylight saving. -330 minutes gives "GMT-05:30".
            int rawOffset = TimeZone.getDefault().getRawOffset() / 60000;
            char c = '+';
            if (rawOffset < 0) {
                c = '-';
                rawOffset = -rawOffset;
            }
            // A capacity of 9 fits "GMT+hh:mm" exactly.
            StringBuilder sb = new StringBuilder(9);
            sb.append("GMT");
            sb.append(c);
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
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    public static long getMillisSuffix() {
        // The result lies in 0..99.
        return System.currentTimeMillis() % 100;
    }

    public static boolean isScreenOn() {
        // The result defaults to true when PowerManager is unavailable or throws. A manager once
        // obtained is cached.
        boolean z = true;
        try {
            if (powerManager == null) {
                powerManager = (PowerManager) AppContextHolder.getContext().getSystemService("power");
            }
            if (powerManager != null) {
                return powerManager.isScreenOn();
            }
            return z;
        } catch (Exception e) {
            return z;
        }
    }
}
