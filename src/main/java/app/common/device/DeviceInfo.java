package app.common.device;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.city.AppUtils;
import app.context.AppContextHolder;
import download.util.RadioUtils;

/**
 * Device identifiers and the operator of the SIM and network.
 */
public class DeviceInfo {

    private static String gaid;

    /** The app's device id (the install id). */
    public static String getDeviceId() {
        return RadioUtils.getDeviceId();
    }

    /** The Android id of the device. */
    public static String getAid() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The Google advertising id. It is read from the service the first time this is called off the
     * main thread; until then, and when the service is unavailable, it is "".
     */
    public static String getGaid() {
        if (gaid == null && Looper.myLooper() != Looper.getMainLooper() && AppContextHolder.getContext() != null) {
            try {
                gaid = AppUtils.getAdvertisingInfo(AppContextHolder.getContext()).id;
            } catch (Exception e) {
                gaid = "";
            }
        }
        return gaid == null ? "" : gaid;
    }

    /** MCC and MNC of the registered network, e.g. "63902"; "" when unknown. */
    public static String getMccMnc() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperator();
    }

    /** MCC and MNC of the SIM operator; "" when unknown. */
    public static String getOperator() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getSimOperator();
    }

    private static TelephonyManager telephony() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
