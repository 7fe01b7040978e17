package app.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.info.OperatorInfo;

/**
 * Build and channel configuration of the app, and the one place every server host comes from.
 */
public class AppConfig {

    /** The API host the app is built for. */
    public static final String DEFAULT_HOST = "https://www.radio-service.example/";

    public static final String DEFAULT_CHANNEL = "default";

    /** Install channel; CommonUtilsKt.saveChannel sets it and stores it in sharedPrefs. */
    public static String channel;
    /** Channel sent in the CurChannel header; "default" until set. */
    public static String curChannel;
    public static String versionName;
    public static String versionCode;
    public static String buildVersion;
    public static SharedPreferences sharedPrefs;
    public static OperatorInfo operatorInfo;
    /** True for a debuggable (test) build. */
    public static boolean test;

    /**
     * Reads the saved channel and the version name and code of the installed package.
     */
    public static void init(Application app) {
        sharedPrefs = app.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        channel = sharedPrefs.getString("soundi_channel", channel);
        test = (app.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.versionCode);
            buildVersion = versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getChannel() {
        return channel == null || channel.isEmpty() ? DEFAULT_CHANNEL : channel;
    }

    public static String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    /**
     * The API host, ending in "/": the system property radio.host when set (a base URL such as
     * "http://127.0.0.1:12345/"), otherwise DEFAULT_HOST.
     */
    public static String getHost() {
        return getHost(DEFAULT_HOST);
    }

    /**
     * Any other host the app calls (CDN, downloads, collectors): the system property radio.host
     * when set, otherwise the given host.
     */
    public static String getHost(String namedHost) {
        String host = System.getProperty("radio.host");
        return host == null || host.isEmpty() ? namedHost : host;
    }
}
