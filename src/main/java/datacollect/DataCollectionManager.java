/*
 * Builds the configuration for the data-collection SDK and starts its Sprite singleton, using the
 * single instance that getInstance returns. init reads an installation id from the "deviceinfo"
 * preferences, an app key from GlobalCacheService, and the test flag and channel from
 * AppInfoService. It then extends a fixed page whitelist with a pipe-separated preference and
 * picks a report host by the test flag. Each setting is applied to the Configuration before
 * startWithConfiguration, so init must run for any of it to take effect.
 */
package datacollect;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.netease.caipiao.dcsdk.Configuration;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.tech.baseservice.AppInfoService;
import com.netease.tech.baseservice.GlobalCacheService;

import app.city.AppUtils;

import java.util.ArrayList;

import org.osgi.framework.BundleContext;
import app.config.AppConfig;

/**
 * 数据收集管理器单例模式
 * 优点：使用单例模式可以确保 DataCollectionManager 在整个应用程序中只有一个实例，避免多个实例之间的状态不一致问题，同时又可以保证并发情况下的线程安全性。
 * 使用静态内部类进行初始化，避免饿汉模式的急加载，由 JVM 保证线程安全，简单、实用。
 */
public class DataCollectionManager {

    private DataCollectionManager() {

    }

    /**
     * 静态内部类,获得实例
     */
    public static DataCollectionManager getInstance() {
        // InstanceHolder is initialized on the first call, and the JVM runs that class
        // initialization once, so every call returns the same object.
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static DataCollectionManager instance = new DataCollectionManager();
    }

    public void init(BundleContext bundleContext) {
        Context applicationContext = bundleContext.getAPKContext().getApplicationContext();

        SharedPreferences deviceInfoPrefs = applicationContext.getSharedPreferences("deviceinfo", Context.MODE_PRIVATE);
        String installationId = deviceInfoPrefs.getString("installation.id", null);
        // A missing or empty stored id becomes "unknown", so the Configuration always gets a
        // non-empty installation id.
        if (TextUtils.isEmpty(installationId)) {
            installationId = "unknown";
        }

        Object globalCache = AppUtils.getOsgiService(GlobalCacheService.class.getName());
        // The placeholder stays the key unless the global cache holds a non-null "appKey" value.
        String appKey = "APP_KEY_PLACEHOLDER";
        Object appValue = ((GlobalCacheService) globalCache).get("appKey");
        if (appValue != null) {
            appKey = (String) appValue;
        }

        // These defaults apply when no AppInfoService is registered: test mode on, channel
        // "examplefm", and so the develop host below.
        boolean isTestChannel = true;
        String channel = "examplefm";
        AppInfoService appInfoService = (AppInfoService) AppUtils.getOsgiService(AppInfoService.class.getName());
        if (appInfoService != null) {
            isTestChannel = appInfoService.isTest();
            appInfoService.getVersion();
            channel = appInfoService.getChannel();
        }

        Configuration ductGutentag = new Configuration(bundleContext.getAPKContext(), appKey, installationId, channel);
        // Each setter's return value is reassigned, so the chain keeps whatever object each setter
        // hands back.
        ductGutentag = ductGutentag.setSnapshotMode(1);
        ArrayList<String> appPackageNames = new ArrayList<>();
        ductGutentag = ductGutentag.setAppPackageNames(appPackageNames);


        // 默认白名单activity,fragment
        ArrayList<String> fragmentPages = new ArrayList<>();
        fragmentPages.add("NewsFragment");
        fragmentPages.add("MeFragment");
        fragmentPages.add("OfflineFragment");
        fragmentPages.add("OfflineSubFragment");
        fragmentPages.add("ArticleListFragment");
        fragmentPages.add("VideosFragment");
        // Any Throwable from reading or splitting the preference is swallowed, and init goes on
        // with the pages collected so far, at least the six defaults.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            if (prefs != null) {
                String pageList = prefs.getString("data_collection_fragment", null);
                if (!TextUtils.isEmpty(pageList)) {
                    // split takes a regex, so the pipe is escaped. Example:
                    // "MeFragment|LiveFragment|LiveFragment" adds only the first "LiveFragment",
                    // because MeFragment is already listed and the second LiveFragment matches the
                    // entry just appended.
                    String[] pages = pageList.split("\\|");
                    if (pages.length > 0) {
                        for (String page : pages) {
                            boolean isIncluded = true;
                            for (String value : fragmentPages) {
                                // An empty segment, such as the one between "||", or a name
                                // already in the list marks the page as excluded.
                                if (TextUtils.isEmpty(page) || value.equals(page)) {
                                    isIncluded = false;
                                }
                            }
                            if (isIncluded) {
                                fragmentPages.add(page);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        ductGutentag = ductGutentag.setFragmentPages(fragmentPages).setForGame(false).setEnableReportLocation(true);
        String url;
        // The default host passed to AppConfig.getHost depends on the test flag, and "1/" is
        // appended to whatever getHost returns.
        if (isTestChannel) {
            url = AppConfig.getHost("https://develop.adc.collector.example/") + "1/";
        } else {
            url = AppConfig.getHost("https://adc.collector.example/") + "1/";
        }
        ductGutentag = ductGutentag.setCustomEventReportUrl(url);
        ductGutentag = ductGutentag.checkNavigationBar();
        ductGutentag.configPages(true);
        // Starting comes last, after every setting has been applied to the configuration.
        Sprite.getInstance().startWithConfiguration(ductGutentag);
    }
}
