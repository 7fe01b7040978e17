/*
 * Decides how the app starts from its entry screen. On first run it picks a default country from a
 * stored default or the SIM's mobile country code. It then reports push or deep-link opens and
 * either forwards straight to MainActivity or, before the app is initialised, hands off to
 * install-ID setup through a SplashObserver. setUp initialises the app once, shows an optional
 * splash ad and arms two gates: a delay timer and the plugin-framework boot signal. tryLaunchMain
 * opens MainActivity only when delayElapsed and bootCompleted are both true and launched is false.
 * onDestroy tears down the shared handler and boot receiver.
 */
package com.pelvitix.radio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.data.Ads;
import com.netease.tech.plugin.utils.PluginUtils;
import com.netease.tech.uibus.UIBusService;
import com.transsion.push.PushManager;
import com.transsnet.more.radio.R;

import download.util.RadioUtils;
import app.account.login.AccountHelper;
import app.country.CountryItem;
import app.country.CountryManager;
import app.country.MccCountryMap;
import lib.app.common.base.App2;
import app.core.common.data.SourceTypes;
import app.installid.InstallIdManager;
import app.installid.InstallIdTimeoutTask;
import app.report.ReportItem;
import app.common.CommonUtilsKt;
import app.ids.SplashObserver;
import ad.AdManager;
import app.push.ActiveDownloadTask;
import app.util.BaseShareReceiver;
import app.city.AppUtils;

import java.util.Timer;

import org.spark.apkplug.service.BundleManagerService;
import app.config.AppConfig;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    public View rootView;
    public ImageView spotImage;

    /**
     * Carries the delayed launch posted in setUp; onDestroy removes all its callbacks so a pending
     * launch cannot fire after the activity is destroyed.
     */
    public Handler handler = new Handler();
    /**
     * Link of the shown splash ad; when non-empty the root view becomes clickable and onClick
     * passes it to MainActivity as intent data.
     */
    public String adLink = null;
    /**
     * delayElapsed and bootCompleted are the two conditions tryLaunchMain waits for, and launched
     * is set by launchMain so a later gate cannot start MainActivity a second time.
     */
    public boolean delayElapsed = false;
    public boolean bootCompleted = false;
    public boolean launched = false;
    /**
     * Delay before delayElapsed is set. It is 100 ms by default, 3000 ms when no country could be
     * matched and 3600 ms when a splash ad is shown. loadAds runs before postDelayed reads the
     * value, so the ad delay wins over the 3000 ms one.
     */
    public long adDelayMillis = 100L;

    public BootReceiver bootReceiver;

    /**
     * Glide options that keep both the downloaded and the decoded splash image in the disk cache.
     */
    public RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    public SplashActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
        尚未选择国家时，先根据SIM卡的MCC匹配默认国家。
         */
        boolean countryNotSet = "none".equals(CountryManager.getCountry());
        // The default-country lookup and the "mcc" report run only while the saved country is
        // still "none".
        if(countryNotSet){
            String defaultCountry;
            // A stored default other than "none" is used as is; otherwise it is cleared to null
            // and derived from the SIM below, so it stays null when nothing matches.
            if(!"none".equalsIgnoreCase(CountryManager.defaultCountry)){
                defaultCountry = CountryManager.defaultCountry;
            }else{
                CountryManager.defaultCountry = null;
                TelephonyManager tm = (TelephonyManager) App2.instance.getSystemService(Context.TELEPHONY_SERVICE);
                int mcc = -1;
                // mcc stays -1 unless the SIM is ready and the operator string has at least three
                // characters. The first three digits are the country code, e.g. "12345" parses to
                // 123. Parse errors are swallowed and leave -1.
                if(tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    String networkOperator = tm.getNetworkOperator();
                    try {
                        if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) {
                            mcc = Integer.parseInt(networkOperator.substring(0, 3));
                        }
                    } catch(Exception ex){ };
                }
                // The mapped country is accepted only if it also appears in
                // CountryManager.getCountries(), compared case-insensitively.
                String mccCountry = mcc == -1 ? null : MccCountryMap.mccToCountry.get(mcc);
                if(!TextUtils.isEmpty(mccCountry)){
                    for(CountryItem item : CountryManager.getCountries()){
                        if(mccCountry.equalsIgnoreCase(item.countryCode)){
                            CountryManager.defaultCountry = mccCountry;
                            break;
                        }
                    }
                }
                defaultCountry = CountryManager.defaultCountry;
            }

            // Sent whether or not a country matched, with brand and SDK level as refer and the
            // resource configuration's mcc as extra.
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.action = "mcc";
            builder.refer = Build.BRAND+"_"+Build.VERSION.SDK_INT;
            builder.extra = ""+getResources().getConfiguration().mcc;
            RadioUtils.reportNewsEvent(builder.build());

            CountryItem match = null;
            // A match against the system language saves the selection and subscribes to the topic
            // "country-language", e.g. code "ng" with language "en" gives "ng-en".
            if(!TextUtils.isEmpty(defaultCountry) && ((match=CountryManager.findCountry(defaultCountry, CountryManager.getSystemLanguage()))!=null)){
                //用匹配到的国家初始化国家数据、语言选项、订阅push。
                CountryManager.saveSelection(match.countryCode, match.languageCode);
                AccountHelper.getInstance().subscribePush(match.countryCode + "-" + match.languageCode);
                AccountHelper.getInstance().registerPushToken();
            }else {
                // With no usable country, the launch delay grows to 3000 ms while fetchCountryCode
                // runs on a separate thread.
                adDelayMillis = 3000L;

                new Thread(()->{
                    RadioUtils.fetchCountryCode(null);
                }).start();
            }
        }

        // 启动逻辑
        Intent intent = getIntent();
        // Notification taps skip the link reports and setUp and hand the original intent unchanged
        // to MainActivity.
        if ("notification".equals(intent.getAction())) {
            // 如果是在notification上点击达到的SplashActivity，则直接启动MainActivity并将Intent传递过去。
            launchMain(intent);
            return;
        }

        // A push_link extra takes precedence over the data URI for reporting. A message id above 0
        // is tracked as a push click and sets the "tpush" channel, and system links get their own
        // action.
        String pushDeepLink = getPushLink();
        if (pushDeepLink != null) {
            RadioUtils.logAnalyticsEvent("push_click");
            long msgId = getIntent().getLongExtra("transsionMsgId", 0);
            if (msgId > 0L) {
                PushManager.getInstance().trackClick(msgId);
            }

            ReportItem.Builder builder = new ReportItem.Builder();
            builder.channelId = msgId > 0L ? "tpush" : null;
            builder.itemId = pushDeepLink;
            builder.action = ActiveDownloadTask.isSystemLink(pushDeepLink) ? "sys_push_click" : "action_push_click";
            builder.refer = "referrer_push";
            builder.value = msgId;
            builder.device = Build.BRAND+"_"+Build.VERSION.SDK_INT;
            RadioUtils.reportNewsEvent(builder.build());
        } else {
            String deepLink = getDataLink();
            if (deepLink != null) {
                ReportItem.Builder builder = new ReportItem.Builder();
                builder.itemId = deepLink;
                builder.action = "deeplink";
                RadioUtils.reportNewsEvent(builder.build());
            }
        }

        // If an instance of this activity had previously stopped, we can
        // get the original Intent and then finish, returning to that
        // original instance of the activity.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                // Finishes only for a plain launcher start with neither a push link nor a data
                // link, so a linked start keeps going and its link reaches MainActivity.
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(mainIntent.getAction()) && getDataLink() == null && getPushLink() == null) {
                    finish();
                    return;
                }
            }
        }

        // When the app is not initialised, setUp is not called here. If no install ID is cached, a
        // background fetch races a 3000 ms InstallIdTimeoutTask, and both get the same observer
        // and timer. A cached ID is passed to the observer at once.
        if (App2.instance.initialized) {
            setUp();
        } else {
            RadioUtils.logAnalyticsEvent("action_permission", "pre");
            InstallIdManager instance = InstallIdManager.INSTANCE;
            SplashObserver splashObserver =  new SplashObserver(this);
            if (instance.getId() == null) {
                Timer timer = new Timer();
                timer.schedule(new InstallIdTimeoutTask(instance, timer, splashObserver), 3000L);
                new Thread(() -> instance.fetchInstallId(this, splashObserver, timer)).start();
            } else {
                splashObserver.update(null, instance.getId());
            }
        }
    }

    /**
     * Returns the full data URI string, or null when the intent carries no data.
     */
    public final String getDataLink() {
        Intent intent = getIntent();
        if (intent.getData() != null) {
            return intent.getDataString();
        }
        return null;
    }

    /**
     * Returns null when the push_link extra is absent.
     */
    public final String getPushLink() {
        Intent intent = getIntent();
        return intent.getStringExtra("push_link");
    }

    /**
     * Static entry point that lets callers holding only the activity reference trigger setUp.
     */
    public static void runSetUp(SplashActivity splashActivity) {
        splashActivity.setUp();
    }

    /**
     * Reports a permission event with the app's first install time as its value. The value stays 0
     * if package info cannot be read.
     */
    public static void reportPermission(SplashActivity sa, String target, String referer){
        ReportItem.Builder builder = new ReportItem.Builder();
        builder.itemId = target;
        builder.action = "action_permission";
        builder.refer = referer;
        builder.sourceType = SourceTypes.PERMISSION;
        long install_time = 0;
        try {
            PackageManager pm = sa.getApplicationContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo(sa.getPackageName(), 0);
            install_time = info.firstInstallTime;
        }catch (PackageManager.NameNotFoundException nfe){
            nfe.printStackTrace();
        }
        builder.value = install_time;
        RadioUtils.reportNewsEvent(builder.build());
    }

    /**
     * Synchronized, and App2.init runs only while the initialized flag is false. The layout must
     * be set before findViewById and loadAds, which use rootView and spotImage.
     */
    public final synchronized void setUp(){
        if(!App2.instance.initialized) {
            App2.instance.init();
            App2.instance.initialized = true;
        }
        setContentView(R.layout.activity_splash);
        AppUtils.applyStatusBarFlags(this);

        // Any failure to lock the orientation is ignored and setup continues.
        try{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch(Exception ne){
        }

        rootView = findViewById(android.R.id.content);
        spotImage = findViewById(R.id.spot_image);

        BundleManagerService bundleManagerService = PluginUtils.getBundleManagerService();
        // If the plugin framework has already booted, the UI-bus config is refreshed and the boot
        // gate opens now. Otherwise a BootReceiver is registered once and marked registered so
        // onDestroy can unregister it.
        if (bundleManagerService != null && bundleManagerService.isBootCompleted()) {
            UIBusService service = CommonUtilsKt.getService(UIBusService.class);
            if (service != null) {
                service.refreshOnlineConfig(AppConfig.getHost("https://cdn.example/") + "app/radio/plugin/uibusconfig.json");
            }
            bootCompleted = true;
        } else {
            bootReceiver = new BootReceiver(this);
            // 插件框架尚未启动完成时，等待启动完成的广播
            if (!bootReceiver.registered && bootReceiver.context != null) {
                bootReceiver.intentFilter.addAction("org.spark.apkplugin.INTENT_ACTION_BOOT_COMPLETED");
                bootReceiver.context.registerReceiver(bootReceiver, bootReceiver.intentFilter);
                bootReceiver.registered = true;
            }
        }
        // Must run before postDelayed because an available ad raises adDelayMillis to 3600.
        loadAds();

        // When the delay ends, delayElapsed is set and a launch is attempted. If the plugin
        // framework has not booted yet, BootReceiver makes the final attempt.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayElapsed = true;
                tryLaunchMain(SplashActivity.this);
                handler.removeCallbacks(this);
            }
        }, adDelayMillis);

        // Subscribes to the saved country (falling back to "ng") plus the current language on
        // every setUp, unlike the first-run subscription above.
        String country2 = CountryManager.getSavedCountry("ng");
        String lang2 = CountryManager.getLanguage2();
        AccountHelper.getInstance().subscribePush(country2 + "-" + lang2);
    }

    /**
     * Shows the cached splash ad if one is available and otherwise clears the image. Either way a
     * fresh ad fetch is posted to the background handler.
     */
    public final void loadAds() {
        Ads splashAd = AdManager.getSplashAd();
        if (splashAd != null && splashAd.isAvailable()) {
            adLink = splashAd.linkUrl;
            if (!TextUtils.isEmpty(adLink)) {
                rootView.setOnClickListener(this);
            }
            Glide.with(this).load(splashAd.imgUrl).apply(requestOptions).into(spotImage);
            adDelayMillis = 3600L;
        } else {
            spotImage.setImageDrawable(null);
        }

        RadioUtils.postToBackgroundHandler(()->{
            AdManager.fetchAds();
        });
    }

    /**
     * Reacts only to the plugin boot-completed action. It refreshes the UI-bus config, opens the
     * boot gate and tries to launch, which still waits for the delay.
     */
    public class BootReceiver extends BaseShareReceiver {

        public BootReceiver(Context context) {
            super(context);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("org.spark.apkplugin.INTENT_ACTION_BOOT_COMPLETED".equals(intent.getAction())) {
                UIBusService service = CommonUtilsKt.getService(UIBusService.class);
                if (service != null) {
                    service.refreshOnlineConfig(AppConfig.getHost("https://cdn.example/") + "app/radio/plugin/uibusconfig.json");
                }

                SplashActivity splash = SplashActivity.this;
                splash.bootCompleted = true;
                tryLaunchMain(splash);
            }
        }
    }

    /**
     * Launch gate shared by the delay runnable and BootReceiver. The new intent carries the push
     * link, or failing that the data link, as its data. For example, if the delay ends at 100 ms
     * but boot arrives later, only the receiver's call launches.
     */
    public static void tryLaunchMain(SplashActivity splash) {
        if (splash.delayElapsed && splash.bootCompleted && !splash.launched) {
            Intent intent = new Intent();
            String pushLink = splash.getPushLink();
            if (pushLink == null) {
                pushLink = splash.getDataLink();
            }
            if (!TextUtils.isEmpty(pushLink)) {
                intent.setData(Uri.parse(pushLink));
            }
            splash.launchMain(intent);
        }
    }

    /**
     * Sets launched, points the intent at MainActivity and finishes the splash screen so Back does
     * not return to it.
     */
    public final void launchMain(@NonNull Intent intent) {
        intent.setClass(this, MainActivity.class);
        launched = true;
        startActivity(intent);
        finish();
    }

    /**
     * The listener is attached only when adLink is non-empty. A tap logs Click_Splash and opens
     * MainActivity with the ad link at once, bypassing both gates.
     */
    @Override
    public void onClick(View v) {
        v.getId();
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(adLink)) {
            intent.setData(Uri.parse(adLink));
            FirebaseAnalytics.getInstance(this).logEvent("Click_Splash", null);
        }
        launchMain(intent);
    }

    /**
     * Drops any pending delayed launch and unregisters the boot receiver only if it was registered
     * and still has a context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        BootReceiver receiver = this.bootReceiver;
        if(receiver != null){
            if (receiver.registered) {
                Context context = receiver.context;
                if (context != null) {
                    context.unregisterReceiver(receiver);
                    receiver.registered = false;
                }
            }
            bootReceiver = null;
        }
    }
}
