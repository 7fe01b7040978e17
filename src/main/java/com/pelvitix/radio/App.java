/*
 * Application that wires up the app's services at start-up. attachBaseContext runs first in every
 * process and prepares the sync configuration and the provider authorities. onCreate then installs
 * a crash handler and returns unless it is in the main process; there it starts the download
 * watcher, foreground detection and the plugin framework. Only when an install id exists does
 * onCreate call init2, which runs config, monitoring, plugin services, analytics, push, LoadSir
 * states, a delayed notification pull, sync and attribution. Within init2, AppConfig.init comes
 * before both AppConfig.getChannel calls.
 */
package com.pelvitix.radio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvitix.account.KeepAliveService;
import com.pelvitix.account.account.StubProvider;
import com.pelvitix.radio.fcm.BlockUpNotificationActivity;
import com.pelvitix.radio.network.ApiService;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.mam.agent.MamAgent;
import com.netease.plugin.datacollection.service.DataCollectionCustomService;
import com.netease.plugin.datacollection.service.EventRecordService;
import com.netease.plugin.datacollection.service.NewsDataService;
import com.netease.plugin.datacollection.service.impl.DataCollectionConfigServiceImpl;
import com.netease.plugin.datacollection.service.impl.EventRecordServiceImpl;
import com.netease.plugin.datacollection.service.impl.NewsDataServiceImpl;
import com.netease.plugin.webcontainer.MyActivator;
import com.netease.tech.baseservice.AppInfoService;
import com.netease.tech.baseservice.GlobalCacheService;
import com.netease.tech.plugin.utils.PluginUtils;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibusimpl.UIBus;
import com.transsion.push.PushManager;

import app.country.CountryInfoProvider;
import app.account.login.AccountHelper;
import lib.app.common.base.App2;
import app.config.AppConfig;
import app.installid.InstallIdManager;
import app.core.common.network.ServiceFactory;
import app.info.AccountProvider;
import app.info.ClientTagProvider;
import app.info.OperatorInfo;
import app.info.ClientAppInfo;
import app.radio.lib.info.impl.ClientAppInfoImpl;
import app.common.CommonUtilsKt;
import app.common.ForegroundDetector;
import app.ids.SessionTracker;
import app.cache.GlobalCacheImpl;
import app.crash.FinalizerTimeoutHandler;
import app.file.observer.DeleteObserver;
import app.push.ActiveDownloadTask;
import app.push.PushMessageReceiver;
import app.router.UriRouter;
import app.ui.state.EmptyState;
import app.ui.state.ErrorState;
import app.ui.state.LoadingState;
import app.ui.state.NoInternetState;
import app.city.CityIdProvider;
import app.jsbridge.plugin.JsPluginRegistrar;
import app.context.AppContextHolder;
import datacollect.DataCollectionManager;
import lib.settings.core.FeatureSwitch;
import com.kingja.loadsir.core.LoadSir;
import download.util.RadioUtils;
import download.util.SyncManager;
import app.sync.provider.SyncProvider;
import app.sync.trigger.SyncTrigger;
import app.sync.start.SyncConfig;
import app.sync.start.SyncStarter;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.osgi.framework.BundleContext;
import org.spark.apkplug.framework.FrameworkFactory;
import org.spark.apkplug.framework.PropertyInstance;
import org.spark.apkplug.service.AsyncEventListener;

public class App extends App2 {

    /**
     * Guard for bootOnce: it is false until the first call and true from then on for the life of
     * the process.
     */
    public boolean initialized;

    static {
        // On API levels below 21, AppCompat is told to load vector drawables from resources; this
        // runs once, when the class loads.
        if (Build.VERSION.SDK_INT < 21) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    public DeleteObserver downloadWatcher;

    /**
     * Minimal properties for the plugin framework: debug is off, no property values are returned,
     * writes are ignored, and no bundles are listed to auto-install or auto-start. The same object
     * is passed to both FrameworkFactory.start calls.
     */
    public PropertyInstance frameworkProperties = new PropertyInstance() {

        @Override
        public boolean Debug() {
            return false;
        }

        @Override
        public String getProperty(String s) {
            return null;
        }

        @Override
        public void setProperty(String s, String s1) {

        }

        @Override
        public String[] AutoInstall() {
            return null;
        }

        @Override
        public String[] AutoStart() {
            return null;
        }
    };

    /**
     * Returns the static instance inherited from App2, so callers get the Application context
     * without keeping one of their own.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void attachContext(Context context) {

    }

    /**
     * onCreate calls this only in the main process and only after it has checked that the install
     * id is non-null; the notification pull is the one step here that is deferred.
     */
    @Override
    public void init2() {
        AppConfig.init(this);
        // Starts MamAgent with the install id as the user id and debug mode on.
        MamAgent.setProductKey("YOUR_MAM_PRODUCT_KEY").withUserId(InstallIdManager.getInstance().getId()).withDebugMode(true).start(this);

        FrameworkFactory.getInstance().start(getApplicationContext(), frameworkProperties);
        FrameworkFactory.getInstance().getFramework().setLogEnabled(false);

        initPlugins();

        FirebaseAnalytics.getInstance(this).setUserProperty("channel", AppConfig.getChannel());

        initPush();

        RadioUtils.initRemoteConfig();

        RadioUtils.updateVersionRecord();

        initRouter();

        scheduleNotificationPull();

        SyncStarter.start();

        // ForegroundDetector.init in onCreate runs before this point, so the detector already
        // exists when the SessionTracker is added.
        ForegroundDetector.requireInstance().addListener(new SessionTracker());
        initAppsFlyer();

    }

    /**
     * Runs before onCreate and in every process of the app, so the sync setup and both provider
     * authorities are in place even in processes where onCreate returns early.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // create config
        SyncConfig config = new SyncConfig();
        config.appSecret = ":core"; // sync process
        config.appKey = KeepAliveService.class.getName(); // sync service classname
        config.trigger = new SyncTrigger();

        // SyncStarter holds the context and start time in static fields, and both are set before
        // init2 calls SyncStarter.start.
        SyncStarter.context = this;
        SyncStarter.lastStart = System.currentTimeMillis();
        SyncManager.getInstance().config = config;

        // Uses the base context passed in, which is the context attached at this stage.
        StubProvider.initAuthority(base);
        SyncProvider.initAuthority(base);
        System.currentTimeMillis();
    }

    /**
     * Initialises attribution with a null conversion listener and sets the channel and device id
     * as properties before startTracking is called.
     */
    public final void initAppsFlyer() {
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        AppsFlyerProperties.getInstance().set("channel", AppConfig.getChannel());
        AppsFlyerProperties.getInstance().set("AppUserId", RadioUtils.getDeviceId());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    /**
     * Despite its name, this builds the LoadSir configuration: four state callbacks are
     * registered, LoadingState is the default, and commit applies the setup.
     */
    public final void initRouter() {
        LoadSir.Builder builder = LoadSir.beginBuilder();
        builder.addCallback(new ErrorState());
        builder.addCallback(new NoInternetState());
        builder.addCallback(new EmptyState());
        builder.addCallback(new LoadingState());
        builder.setDefaultCallback(LoadingState.class);
        builder.commit();
    }

    /**
     * Services are registered in the bundle context before the bundle manager is initialised. The
     * progress and finish callbacks are ignored, and onBundlesInitialized runs as soon as init
     * returns, not from onFinish.
     */
    public final void initPlugins() {
        registerBundleServices();

        PluginUtils.getBundleManagerService().init(this, new AsyncEventListener() {
            @Override
            public void onFinish(int statusCode) {
            }

            @Override
            public void onProgress(int loadCount, int totalCount) {
            }
        });

        onBundlesInitialized();
    }

    public final void initPush() {
        // PushManager is initialised with the application context before PushMessageReceiver is
        // registered on it.
        PushManager.getInstance().init(getApplicationContext());
        PushManager.getInstance().registerReceiver(instance, new PushMessageReceiver());
    }

    /**
     * Called only from the main process: the two RadioUtils tasks are started first, then a
     * watcher is placed on the download folder.
     */
    public final void initDownloadWatcher() {
        RadioUtils.purgeMissingFilesAsync();
        RadioUtils.resumeCompletedDownloadsAsync();

        Application application = lib.app.common.base.App2.instance;
        // External app storage is preferred; when it returns null, the internal files directory is
        // used instead.
        File directory = application.getExternalFilesDir(null);
        if (directory == null) {
            directory = application.getFilesDir();
        }

        File file = null;
        if (directory != null) {
            file = new File(directory + "/download");
        }
        if (file != null) {
            // On API 29 and above the File itself is passed; on older levels its absolute path
            // string is passed.
            if (Build.VERSION.SDK_INT >= 29) {
                downloadWatcher = new DeleteObserver(file);
            } else {
                downloadWatcher = new DeleteObserver(file.getAbsolutePath());
            }
            // The watcher is created and started only when a directory was found; otherwise
            // downloadWatcher stays null.
            downloadWatcher.startWatching();
        }
    }

    public final void scheduleNotificationPull() {
        // nextInt(10) gives 0 to 9, so the delay is 2000 to 11000 ms in whole seconds; for
        // example, 4 gives 6000 ms.
        final long trigger = new Random().nextInt(10) * 1000L + 2000L;
        RadioUtils.postToMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                ActiveDownloadTask task = ActiveDownloadTask.Holder.INSTANCE;
                // Without a network the pull is skipped for this launch, and nothing here
                // schedules it again.
                if (CommonUtilsKt.isNetworkAvailable()) {
                    // The chain fetches notification messages, applies the ioToMainThread
                    // transformer and passes the raw messages to ActiveDownloadTask. It then
                    // splits them, converts each one to a notification and collects the results
                    // into one list for onNotificationsLoaded; any error is only printed.
                    ServiceFactory.create(ApiService.class).pullNotificationMessage()
                            .compose(CommonUtilsKt::ioToMainThread)
                            .doOnNext(ActiveDownloadTask::onMessagesReceived)
                            .flatMap(ActiveDownloadTask::splitMessages)
                            .map(ActiveDownloadTask::toNotification)
                            .toList()
                            .subscribe(task::onNotificationsLoaded, Throwable::printStackTrace);
                }
                // Removes any still-queued copies of this runnable from the main handler, when
                // that handler exists.
                Handler handler = RadioUtils.mainHandler;
                if (handler != null) {
                    handler.removeCallbacks(this);
                }
            }
        }, trigger);
    }

    public final void registerBundleServices() {
        // The system bundle context may be null; in that case every bundle-service registration is
        // skipped, but the UIBus router and bootOnce still run.
        BundleContext bundleContext = FrameworkFactory.getInstance().getFramework().getSystemBundleContext();
        if (bundleContext != null) {
            // UIBus.init is called here and again below, and UriRouter is registered on the result
            // of the second call.
            bundleContext.registerService(UIBusService.class.getName(), UIBus.init(instance), null);
            bundleContext.registerService(GlobalCacheService.class.getName(), new GlobalCacheImpl(), null);
            bundleContext.registerService(AccountProvider.class.getName(), AccountHelper.getInstance(), null);
            bundleContext.registerService(OperatorInfo.class.getName(), new CountryInfoProvider(), null);
        }
        UIBusService uiBusService = UIBus.init(instance);

        // init uibus router
        AppContextHolder.getInstance().setContext(this);
        uiBusService.register(new UriRouter(), -1000);

        if (bundleContext != null) {
            MyActivator bundleActivator = new MyActivator();
            bundleActivator.onStart(bundleContext);

            JsPluginRegistrar.registerPlugins(this);

            // ClientAppInfoImpl is registered twice, as two separate instances under two service
            // names.
            bundleContext.registerService(ClientAppInfo.class.getName(), new ClientAppInfoImpl(), null);
            bundleContext.registerService(AppInfoService.class.getName(), new ClientAppInfoImpl(), null);
            bundleContext.registerService(NewsDataService.class.getName(), new NewsDataServiceImpl(), null);
            bundleContext.registerService(EventRecordService.class.getName(), new EventRecordServiceImpl(), null);
            bundleContext.registerService(DataCollectionCustomService.class.getName(), new DataCollectionConfigServiceImpl(), null);
            bundleContext.registerService(ClientTagProvider.class.getName(), new CityIdProvider(), null);
        }
        // Runs whether or not a bundle context was found; bootOnce limits its own body to a single
        // run.
        bootOnce();
    }

    /**
     * The body runs on the first call only. initialized is set after the body, so later calls skip
     * it, and the analytics event is posted to a background handler instead of being logged on
     * this thread.
     */
    public final void bootOnce() {
        if (!initialized) {
            DataCollectionManager.getInstance().init(FrameworkFactory.getInstance().getFramework().getSystemBundleContext());
            Sprite.getInstance().addBlockedActivity(BlockUpNotificationActivity.class.getSimpleName());
            RadioUtils.postToBackgroundHandler(() -> RadioUtils.logAnalyticsEvent("app_boot_2"));
        }
        initialized = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Installed before the process check, so FinalizerTimeoutHandler becomes the default
        // handler in every process of the app.
        Thread.setDefaultUncaughtExceptionHandler(new FinalizerTimeoutHandler());

        // Finds this process's name by matching its pid against the running app processes. If the
        // ActivityManager or the list is unavailable, or no entry matches, processName stays null.
        int currentPid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        if (activityManager != null) {
            processes = activityManager.getRunningAppProcesses();
        }
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == currentPid) {
                    processName = process.processName;
                    break;
                }
            }
        }
        // only the main process runs the full initialization
        if (!TextUtils.equals(processName, getPackageName())) {
            // A null processName also fails this comparison, so a process that could not be
            // identified skips initialization too.
            return;
        }
        initDownloadWatcher();
        ForegroundDetector.init(this);

        // Turns the feature switch on if it is off, so it is enabled from here on.
        if (!FeatureSwitch.getInstance().isEnabled()) {
            FeatureSwitch.getInstance().setEnabled(true);
        }
        // The plugin framework is started here, before init2 starts it again and registers its
        // services.
        FrameworkFactory.getInstance().start(getApplicationContext(), frameworkProperties);
        FrameworkFactory.getInstance().getFramework().setLogEnabled(false);

        // Without an install id, started is left as it was and init2 is not run from here.
        if (InstallIdManager.getInstance().getId() != null) {
            this.started = true;
            init2();
        }
    }

}
