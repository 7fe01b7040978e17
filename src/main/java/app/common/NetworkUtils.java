/*
 * Static helpers that read the system ConnectivityManager and TelephonyManager: a connected-or-not
 * check, a test of whether a throwable is a network error, a text label for the current network
 * type and the SIM operator name. getNetworkType first reduces the network to an integer state
 * code, then maps that code to its label. The static lastNetworkSubtype carries the raw telephony
 * type between those two steps and stays readable afterwards.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import lib.app.common.base.App2;

public class NetworkUtils {
    /**
     * Last telephony network type seen by getNetworkType; it is reset to -1 on the mobile path
     * before being read again.
     */
    public static int lastNetworkSubtype = -1;

    /**
     * True if either mobile or wifi reports CONNECTED. A failure reading wifi, or no mobile network
     * info, only drops that network from the check; any other failure returns false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
            NetworkInfo.State wifi = null;
            // getNetworkInfo may give null for wifi; the resulting exception is caught here,
            // leaving wifi null so only mobile decides.
            try {
                wifi = mgr
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        .getState();
            } catch (Exception e1) {
                // nothing
            }
            boolean isNetConnect = mobile == NetworkInfo.State.CONNECTED
                    || wifi == NetworkInfo.State.CONNECTED;
            if (!isNetConnect) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks only the throwable itself, not its cause, against these four types and their
     * subclasses.
     */
    public static boolean isNetworkException(Throwable e) {
        return (e instanceof java.net.SocketException)
                || (e instanceof javax.net.ssl.SSLHandshakeException)
                || (e instanceof java.net.UnknownHostException)
                || (e instanceof java.net.ConnectException);
    }

    /**
     * Returns "" without App2.instance, else WIFI, 2G, 3G, 4G, 5G, MOBILE, MOBILE_<type> or
     * "UNKOWN"; the last means no active, available network.
     */
    public static String getNetworkType() {
        if (App2.instance == null) {
            return "";
        }

        // -1 survives when there is no connectivity service or no available active network, which
        // maps to "UNKOWN".
        int netWorkState = -1; // 网络不可用
        ConnectivityManager connectivityManager = (ConnectivityManager) App2.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                NetworkInfo wifiInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo
                        .getState() : null;
                // A wifi network that is still connecting is already labelled WIFI.
                if (wifiState != null
                        && (wifiState == NetworkInfo.State.CONNECTED
                                || wifiState == NetworkInfo.State.CONNECTING)) {
                    netWorkState = 1; // WIFI
                } else {
                    // State 10 is the fallback for a mobile type that no case below matches.
                    netWorkState = 10; // 获取失败
                    lastNetworkSubtype = -1;
                    TelephonyManager telephonyManager = (TelephonyManager) App2.instance
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {

                        // When telephony reports an unknown type, fall back to the subtype of the
                        // active network info.
                        int networkType = telephonyManager.getNetworkType();
                        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                            networkType = networkInfo.getSubtype();
                        }
                        // Stored before the switch, so an unmatched type can still appear in the
                        // label, for example "MOBILE_0" when both sources report unknown.
                        lastNetworkSubtype = networkType;
                        switch (networkType) {
                            case TelephonyManager.NETWORK_TYPE_GPRS: // 2
                            case TelephonyManager.NETWORK_TYPE_EDGE: // 2
                            case TelephonyManager.NETWORK_TYPE_CDMA: // 2 2G
                            case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
                            case TelephonyManager.NETWORK_TYPE_IDEN: // 2G
                                netWorkState = 2; // 2G
                                break;
                            case TelephonyManager.NETWORK_TYPE_UMTS: // 3
                            case TelephonyManager.NETWORK_TYPE_HSDPA: // 3
                            case TelephonyManager.NETWORK_TYPE_HSUPA: // 3
                            case TelephonyManager.NETWORK_TYPE_HSPA: // 3
                            case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3 3G
                            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3 3G
                            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3 3G
                            case TelephonyManager.NETWORK_TYPE_EHRPD: // 3 3G
                            case TelephonyManager.NETWORK_TYPE_HSPAP: // 3 3G
                                netWorkState = 3; // 3G
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR: // 5G
                                netWorkState = 5;
                                break;// 5G
                            // Example: LTE sets state 4, which the second switch turns into "4G".
                            case TelephonyManager.NETWORK_TYPE_LTE: // 3.9
						netWorkState = 4;
						break; // 4G
                        }
                    }
                }
            }
        }

        String result = "";
        switch (netWorkState) {
        case 1:
            result = "WIFI";
            break;
        case 2:
            result = "2G";
            break;
        case 3:
            result = "3G";
            break;
        case 4:
            result = "4G";
            break;
        case 5:
            result = "5G";
            break;
        case 10:
            // lastNetworkSubtype stays -1 here only when the telephony service was null, because
            // otherwise the type was stored before classification.
            if (lastNetworkSubtype == -1) {
                result = "MOBILE";
            } else {
                result = "MOBILE_" + lastNetworkSubtype;
            }
            break;
        default:
            result = "UNKOWN";
        }
        return result;
    }

    /**
     * Returns null when the telephony service is unavailable, otherwise the operator name that
     * TelephonyManager reports.
     */
    public static String getSimOperator(final Context context) {
        String simOperator = null;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            simOperator = telephonyManager.getSimOperatorName();
        }
        return simOperator;
    }

}
