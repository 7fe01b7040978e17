/*
 * Runs the app's main screen, which holds three bottom-navigation tabs (home, search, me) as
 * fragments, a player bar and a no-network banner. On creation it sends an app-version config
 * request, tracks network-change events for the banner, and either stores a country found from a
 * detected code or opens a country/language dialog before starting the location flow. The location
 * flow goes checkLocationPermission, then a permission request or handleLocationGranted, then a
 * GPS check and requestLastLocation, whose result arrives at onSuccess because the activity is the
 * listener; loadSavedLocation is the fallback at each failed step. Request codes 1 (permission)
 * and 2 (location settings) link those requests to onRequestPermissionsResult and
 * onActivityResult. currentIndex is the shared tab state: switchFragment keeps it current, the
 * save methods store it and onRestoreInstanceState reads it back.
 */
package com.pelvitix.radio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.applinks.AppLinkData;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.pelvitix.common.base.BaseActivity;
import com.pelvitix.radio.country.CountryLanguageSelectDialog;
import com.pelvitix.radio.home.HomeFragment;
import com.pelvitix.radio.network.ApiService;
import com.pelvitix.radio.search.SearchFragment;
import com.pelvitix.radio.service.FetchAddressIntentService;
import com.pelvitix.radio.user.MeFragment;
import com.pelvitix.radio.user.subscribe.SubscribeMainFragment;
import com.pelvitix.radio.user.subscribe.SubscribeShowFragment;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;
import com.netease.tech.uibus.UIBusService;
import com.netease.tech.uibus.UIRouter;
import com.transsnet.more.radio.R;

import app.player.ui.PlayerStateAttacher;
import app.city.LocalInfoRequest;
import app.city.LocalInfoRequestType;
import app.city.CityListSaver;
import app.city.CityManager;
import app.ids.InstallReferrerListener;
import app.update.VersionCheckCallback;
import app.update.UpdateChecker;
import app.ids.FacebookDeeplinkHandler;
import app.push.PushHintRunnable;
import app.push.NotificationPermissionChecker;
import app.home.view.HomeMarker;
import app.home.presenter.HomePresenter;
import app.common.CommonUtilsKt;
import app.common.EventBus;
import app.common.ClickGuard;
import app.core.common.network.ServiceFactory;
import lib.app.common.base.App2;
import app.report.ReportItem;
import app.radio.common.event.NetworkChangeEvent;
import app.account.login.AccountHelper;
import app.country.CountryItem;
import app.country.CountryManager;
import download.util.RadioUtils;
import app.media.di.AppViewModels;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.KeyboardUtil;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener, Runnable, OnSuccessListener {
    /**
     * Bundle key that both onSaveInstanceState overloads write and onRestoreInstanceState reads.
     */
    private static final String KEY_CURRENT_FRAGMENT_INDEX = "currentIndex";

    /**
     * Set by the first back press and cleared by run() two seconds later, so a second press inside
     * that window finishes the activity.
     */
    public boolean backPressedOnce;

    /**
     * Position in fragments of the visible tab; after onCreate only switchFragment changes it, and
     * its start value of 0 makes onCreate show the home tab.
     */
    public int currentIndex = 0;
    public BottomNavigationView bottomNavigation;
    public HomeFragment homeFragment;
    public MeFragment meFragment;
    /**
     * Order matters: positions 0, 1 and 2 match action_home, action_search and action_me in the
     * navigation handler, in restore and in the "index" intent extra.
     */
    public Fragment[] fragments;
    /**
     * Read when the field is initialised; handleIntent uses it to open the playing page after a
     * notification tap.
     */
    public PlayingStateViewModel playingStateViewModel = AppViewModels.getPlayingStateViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Remote WebView debugging is on only when the application flags include FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The activity handles both callbacks, and setSelectedItemId calls into them, so tab
        // changes made in code take the same path as taps.
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        bottomNavigation.setOnNavigationItemReselectedListener(this);

        // New fragment instances are made on every onCreate and kept in fields so the reselect and
        // "me" handlers can reach them directly.
        homeFragment = new HomeFragment();
        meFragment = new MeFragment();
        fragments = new Fragment[]{homeFragment, new SearchFragment(), meFragment};

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the starting tab goes in here; replace removes any fragment already added to
        // fragment_content, and the other tabs are added the first time switchFragment shows them.
        transaction.replace(R.id.fragment_content, fragments[currentIndex]).show(fragments[currentIndex]).commit();

        FrameLayout container = findViewById(R.id.player_bar_container);
        PlayerStateAttacher.COMPANION.showWithLayout(this, 0, container);

        // Must come after bottomNavigation and fragments are set, because an "index" extra selects
        // a tab, which ends in switchFragment.
        handleIntent(getIntent());

        UpdateChecker updateChecker = new UpdateChecker(this, false, false);

        // The checking toast appears only when manualCheck is set; any earlier toast is cancelled
        // first so two do not stack.
        if (updateChecker.manualCheck) {
            if (UpdateChecker.lastToast != null) {
                UpdateChecker.lastToast.cancel();
            }
            UpdateChecker.lastToast = KeyboardUtil.showToast(R.string.checking_update);
        }

        // The request body is a JSON array with one config query; the configKey is the fixed
        // prefix plus the language, so a language of "en" gives "radio_app_version_ng_en".
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", "common");
            jsonObject.put("namespace", "application");
            jsonObject.put("operId", CountryManager.getDialCodeId());
            jsonObject.put("configKey", "radio_app_version_ng_" + CountryManager.getLanguage2());
        } catch (JSONException e) {
            // pass
        }

        jsonArray.put(jsonObject);

        // VersionCheckCallback gets the UpdateChecker built above and handles the response.
        ServiceFactory.create(ApiService.class).getCommonConfigOld(jsonArray.toString()).enqueue(
                new VersionCheckCallback(updateChecker)
        );

        // Sets the banner once at start, because the subscription below only reacts to later
        // changes.
        updateNoNetworkView(!isNetworkAvailable());

        // Each event makes the code check connectivity again instead of reading the event; results
        // come back on the main thread because updateNoNetworkView touches views.
        disposables.add(
                EventBus.InstanceHolder.instance.observe(NetworkChangeEvent.class)
                        .compose(CommonUtilsKt::observeOnMainFlowable)
                        .subscribe(event -> updateNoNetworkView(!isNetworkAvailable()))
        );

        String country = CountryManager.getCountry();

        // "none" means no country is saved yet. A detected code matched against the system
        // language is saved, its push topic is joined as "country-language" (for example "ng-en"),
        // the city state is reset and the location flow starts, returning so the dialog is
        // skipped; with no code or no match, the dialog opens and this method starts no location
        // flow.
        if ("none".equals(country)) {
            String countryCode = RadioUtils.countryCode;
            if (!TextUtils.isEmpty(countryCode)) {
                CountryItem countryItem = CountryManager.findCountry(countryCode, CountryManager.getSystemLanguage());
                if (countryItem != null) {
                    CountryManager.saveSelection(countryItem.countryCode, countryItem.languageCode);
                    AccountHelper.getInstance().subscribePush(countryItem.countryCode + '-' + countryItem.languageCode);
                    CityManager.getInstance().reset();
                    checkLocationPermission();
                    return;
                }
            }

            CountryLanguageSelectDialog dialog = new CountryLanguageSelectDialog(this, "home", false, false);
            dialog.show();
        } else {
            checkLocationPermission();
        }
    }

    /**
     * Returns at once if the activity is finishing. Everything after the permission branch (push
     * registration, the city list, the referrer and the deferred link) runs whichever branch was
     * taken.
     */
    public final void checkLocationPermission() {
        if (isFinishing()) return;

        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);

        // A non-zero result means Play services is not usable (0 is ConnectionResult.SUCCESS), so
        // the fused location client is skipped and the saved location is used.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0) {
            this.loadSavedLocation();
        } else {
            // Request the permission unless the user has already denied it.
            if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                this.handleLocationGranted();
            } else if (!CommonUtilsKt.getRadioPrefs().getBoolean("key_location_permission_deny", false)) {
                // Request code 1 routes the answer to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                ReportItem.Builder item = new ReportItem.Builder();
                item.action = "request_permission";
                item.refer = "referrer_location";
                RadioUtils.reportNewsEvent(item.build());
            } else {
                this.loadSavedLocation();
            }
        }

        // 3秒后注册推送
        RadioUtils.postToMainThreadDelayed(() -> AccountHelper.getInstance().registerPushToken(), 3000L);

        // firstRun is static, so the city list is fetched once per process, not once per activity
        // instance. The stored state string for the country is sent; with the default country "ng"
        // the key is "key_city_list_state_check_ng", and "" is sent when nothing is stored.
        if (firstRun) {
            firstRun = false;
            String countryCode = CountryManager.getSavedCountry("ng");
            SharedPreferences preferences = CommonUtilsKt.getRadioPrefs();
            ApiService apiService = ServiceFactory.create(ApiService.class);
            String key = "key_city_list_state_check_" + countryCode;
            apiService.getCityListConfig(preferences.getString(key, ""))
                    .compose(CommonUtilsKt::ioSchedulers)
                    .subscribe(new CityListSaver(countryCode));
        }

        // Both flags default to true, so the referrer and deferred-link lookups run unless a
        // stored false turns them off.
        if (CommonUtilsKt.getRadioPrefs().getBoolean("get_refer_enabled", true)) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            try {
                // Any Throwable from starting the referrer connection is swallowed so startup
                // continues.
                referrerClient.startConnection(new InstallReferrerListener(referrerClient));
            } catch (Throwable t) {
                // pass
            }
        }

        if (CommonUtilsKt.getRadioPrefs().getBoolean("fetch_facebook_data", true)) {
            try {
                AppLinkData.fetchDeferredAppLinkData(App2.instance, new FacebookDeeplinkHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the grant, then chooses by GPS state. With GPS on, the last location goes to
     * onSuccess. With GPS off and no deny flag, a dialog offers the location settings with request
     * code 2 (handled in onActivityResult); Cancel saves the deny flag so the dialog never
     * returns, then falls back. With the flag already set, the saved location is used.
     */
    public final void handleLocationGranted() {
        ReportItem.Builder item = new ReportItem.Builder();
        item.action = "granted_permission";
        item.refer = "referrer_location";
        RadioUtils.reportNewsEvent(item.build());

        // Available
        if (this.isGpsEnabled()) {
            this.requestLastLocation(this);

            item = new ReportItem.Builder();
            item.action = "gps_on";
            item.refer = "referrer_location";
            RadioUtils.reportNewsEvent(item.build());
        } else if (!CommonUtilsKt.getRadioPrefs().getBoolean("key_location_permission_deny", false)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.dialog);
            builder.setMessage(R.string.location_disabled_des)
                    .setPositiveButton(R.string.setting, (dialog, which) -> {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        CommonUtilsKt.getRadioPrefs().edit().putBoolean("key_location_permission_deny", true).apply();
                        this.loadSavedLocation();
                    });
            // The builder is shown only if the activity is still alive; if it is finishing, no
            // dialog and no fallback happen.
            if (!isFinishing()) {
                builder.show();
            }
        } else {
            this.loadSavedLocation();
        }
    }

    /**
     * getLastLocation needs the permission, so it is checked again; if it is missing, the method
     * returns and the listener is never called. The listener runs on the main-thread executor.
     */
    public final void requestLastLocation(OnSuccessListener<Location> listener) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;

        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * Checks only the GPS provider, and gives false when there is no LocationManager or the query
     * throws.
     */
    public final boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return false;

        try {
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * First, unless "permission_not_show" is set in the "push_config" prefs, a push hint is posted
     * for one second later when notifications are off. Then the last stored location JSON is
     * parsed; an empty or unparsable string leaves request null, and it is still passed to
     * fetchLocalInfo.
     */
    public final void loadSavedLocation() {
        SharedPreferences preferences = App2.instance.getSharedPreferences("push_config", MODE_PRIVATE);
        if (!preferences.getBoolean("permission_not_show", false)) {
            if (!NotificationPermissionChecker.isNotificationEnabled(App2.instance)) {
                RadioUtils.postToMainThreadDelayed(new PushHintRunnable(), 1000L);
            }
        }

        CityManager cityManager = CityManager.getInstance();
        LocalInfoRequest request = null;
        String text = CommonUtilsKt.getRadioPrefs().getString("key_gps_location", "");
        if (!TextUtils.isEmpty(text)) {
            try {
                request = new Gson().fromJson(text, new LocalInfoRequestType().getType());
            } catch (Exception ignored) {
                // pass
            }
        }
        cityManager.fetchLocalInfo(request);
    }

    /**
     * The stub is inflated on first show and kept in noNetworkView, since after inflation the stub
     * is no longer in the view tree; hiding does nothing if the banner was never shown.
     */
    public final void updateNoNetworkView(boolean isVisible) {
        if (isVisible) {
            if (noNetworkView == null) {
                ViewStub viewStub = this.findViewById(R.id.view_stub_no_network);
                noNetworkView = viewStub.inflate();
            }
            noNetworkView.setVisibility(View.VISIBLE);
            // Opens the wireless settings, or the general settings screen if that launch throws.
            noNetworkView.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } catch (Exception ex) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            });
            noNetworkView.animate().translationY(0f).setDuration(200).setInterpolator(new LinearInterpolator()).start();
        } else if (noNetworkView != null) {
            // The slide-down animation starts, but visibility is set to GONE right after in the
            // same call.
            noNetworkView.animate().translationY(noNetworkView.getHeight()).setDuration(200).setInterpolator(new LinearInterpolator()).start();
            noNetworkView.setVisibility(View.GONE);
            noNetworkView.setOnClickListener(null);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Saved indexes 0 to 2 map to the three menu items. Any other value selects nothing.
        // currentIndex is left to switchFragment, so the selection switches to the saved tab.
        int index = savedInstanceState.getInt(KEY_CURRENT_FRAGMENT_INDEX, 0);
        switch (index) {
            case 0:
                bottomNavigation.setSelectedItemId(R.id.action_home);
                break;
            case 1:
                bottomNavigation.setSelectedItemId(R.id.action_search);
                break;
            case 2:
                bottomNavigation.setSelectedItemId(R.id.action_me);
                break;
        }
        // The navigation view restores its own checked item first, so selecting that item again
        // counts only as a reselection; the saved tab's fragment is then shown here.
        if (index != currentIndex && index >= 0 && index < fragments.length) {
            switchFragment(index);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before the super call so the index goes into the bundle the framework keeps.
        outState.putInt(KEY_CURRENT_FRAGMENT_INDEX, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        outState.putInt(KEY_CURRENT_FRAGMENT_INDEX, currentIndex);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Returns true for the three tab ids so the item becomes checked, and false for any other id;
     * the switch and click report happen only when the tab actually changes.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                if (currentIndex != 0) {
                    switchFragment(0);
                    ReportItem.Builder reportItem = new ReportItem.Builder();
                    reportItem.action = "btn_clk";
                    reportItem.refer = "tab_home";
                    RadioUtils.reportNewsEvent(reportItem.build());
                }
                return true;
            case R.id.action_search:
                if (currentIndex != 1) {
                    switchFragment(1);
                    ReportItem.Builder reportItem = new ReportItem.Builder();
                    reportItem.action = "btn_clk";
                    reportItem.refer = "tab_search";
                    RadioUtils.reportNewsEvent(reportItem.build());
                }
                return true;
            case R.id.action_me:
                if (currentIndex != 2) {
                    switchFragment(2);
                    final MeFragment fragment = meFragment;
                    // The new-episode tip appears only when the me pager is on page 0, the
                    // subscription fragment is attached, has no popup open, is on tab 0 and lists
                    // at least one show, and the tip flag is not yet set; saving the flag
                    // afterwards means it shows once.
                    if (fragment != null && fragment.mySubscriptionFragment != null && fragment.viewPager.getCurrentItem() == 0) {
                        // 在“我的订阅”界面显示新节目的提示
                        SubscribeMainFragment mySubscriptionFragment = fragment.mySubscriptionFragment.subscribeFragment;
                        if (mySubscriptionFragment != null && mySubscriptionFragment.isAdded()
                                && !mySubscriptionFragment.isDetached()
                                && mySubscriptionFragment.popupWindow == null
                                && mySubscriptionFragment.currentTab == 0) {
                            SubscribeShowFragment subscribeShowFragment = mySubscriptionFragment.showFragment;
                            if (subscribeShowFragment != null && subscribeShowFragment.shows.size() > 0) {
                                if (!CommonUtilsKt.getRadioPrefs().getBoolean("key_new_episode_tip_showed", false)) {
                                    View tipView = LayoutInflater.from(mySubscriptionFragment.getContext())
                                            .inflate(R.layout.layout_new_episode_tip, null, false);
                                    int tipViewWidth = CommonUtilsKt.dpToPx(App2.instance, 200);
                                    mySubscriptionFragment.popupWindow = new PopupWindow(tipView, tipViewWidth,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    mySubscriptionFragment.popupWindow.setOutsideTouchable(true);
                                    mySubscriptionFragment.popupWindow.setBackgroundDrawable(
                                            new ColorDrawable(Color.TRANSPARENT));
                                    mySubscriptionFragment.popupWindow.setFocusable(false);
                                    // The x offset moves the popup left by its own width less half
                                    // the switch width; with a 600 px tip and a 100 px switch it
                                    // is -550, so the right edge sits at the middle of the switch.
                                    PopupWindowCompat.showAsDropDown(mySubscriptionFragment.popupWindow,
                                            mySubscriptionFragment.switchView, -tipViewWidth + mySubscriptionFragment.switchView.getWidth() / 2, 0, Gravity.BOTTOM);
                                    CommonUtilsKt.getRadioPrefs().edit().putBoolean("key_new_episode_tip_showed", true).apply();
                                }
                            }
                        }
                    }
                    ReportItem.Builder reportItem = new ReportItem.Builder();
                    reportItem.action = "btn_clk";
                    reportItem.refer = "tab_me";
                    RadioUtils.reportNewsEvent(reportItem.build());
                }
                return true;
        }
        return false;
    }

    /**
     * targetIndex must be 0 to 2; callers check this. The current fragment is hidden, the target
     * is added the first time, then shown, and only then is currentIndex updated.
     * commitAllowingStateLoss lets the commit run even after state is saved, so that change is not
     * kept in the saved state.
     */
    public final void switchFragment(int targetIndex) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragments[currentIndex]);
        if (!fragments[targetIndex].isAdded()) {
            transaction.add(R.id.fragment_content, fragments[targetIndex]);
        }
        transaction.show(fragments[targetIndex]).commitAllowingStateLoss();
        currentIndex = targetIndex;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        // Reselecting home scrolls to the top and reloads, but only when the fragment is attached,
        // the tap is not a fast repeat, no refresh is running and the presenter is not loading.
        if (item.getItemId() == R.id.action_home) {
            if (homeFragment != null && !homeFragment.isDetached()) {
                if (!ClickGuard.isFastClick()) {
                    SwipeRefreshLayout refreshLayout = homeFragment.swipeRefreshLayout;
                    if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                        HomeMarker presenter = homeFragment.presenter;
                        if (presenter != null && !((HomePresenter) presenter).loading) {
                            // Scroll back to the top and reload the home page
                            homeFragment.scrollToTopAndAnimate();
                            homeFragment.swipeRefreshLayout.setRefreshing(true);
                            ((HomePresenter) homeFragment.presenter).loadData();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the notification badge each time the activity returns to the foreground.
        CommonUtilsKt.clearNotificationBadge(this);
    }

    /**
     * Handles three cases in order: the "notification" action opens the playing page; a data Uri
     * goes to the router with "from_share" set and returns even when there is no router; otherwise
     * an "index" extra from 0 to 2 selects a tab through the navigation listener, and -1 (missing)
     * or any other value does nothing.
     */
    public void handleIntent(Intent intent) {
        if ("notification".equals(intent.getAction())) { // 点击了通知
            playingStateViewModel.openPlayingPage(this, "notification");
        } else {
            // Complete the routing
            Uri uri = intent.getData();
            if (uri != null) {
                UIRouter router = CommonUtilsKt.getService(UIBusService.class);
                if (router != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("from_share", true);
                    router.openUri(uri, bundle);
                }
                return;
            }

            // Switch the menu selected status
            int index = intent.getIntExtra("index", -1);

            if (index != -1) {
                switch (index) {
                    case 0:
                        bottomNavigation.setSelectedItemId(R.id.action_home);
                        break;
                    case 1:
                        bottomNavigation.setSelectedItemId(R.id.action_search);
                        break;
                    case 2:
                        bottomNavigation.setSelectedItemId(R.id.action_me);
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finish();
        } else {
            Toast.makeText(MainActivity.this, R.string.again, Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // The activity is the Runnable, so run() clears the flag after 2000 ms on this
            // thread's looper.
            new Handler().postDelayed(this, 2000);
        }
    }

    @Override
    public void run() {
        backPressedOnce = false;
    }

    /**
     * Code 1 comes from checkLocationPermission. An empty result (the request was interrupted)
     * falls back without saving a denial. The loop stops at the first entry not granted, so
     * [GRANTED] leads to handleLocationGranted and [DENIED] saves the deny flag and falls back.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length == 0) {
                    this.loadSavedLocation();
                    return;
                }
                boolean allGranted = true;
                for (int result : grantResults) {
                    allGranted = result == PackageManager.PERMISSION_GRANTED;
                    if (!allGranted) {
                        break;
                    }
                }
                if (!allGranted) {
                    CommonUtilsKt.getRadioPrefs().edit().putBoolean("key_location_permission_deny", true).apply();
                    this.loadSavedLocation();
                    return;
                }

                this.handleLocationGranted();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 comes from the settings dialog; resultCode is ignored and the GPS state is read
        // again directly.
        if (requestCode == 2) {
            // handle GPS settings
            if (this.isGpsEnabled()) {
                this.requestLastLocation(this);
            } else {
                this.loadSavedLocation();
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Gets the Location from getLastLocation, which can be null when the device has no last
        // known fix.
        Location location = (Location) o;
        if (location != null) {
            Intent intent = new Intent(this, FetchAddressIntentService.class);
            // FetchAddressIntentService receives the fix under "LOCATION_DATA_EXTRA".
            intent.putExtra("LOCATION_DATA_EXTRA", location);
            FetchAddressIntentService.enqueue(this, intent);
        } else {
            // No location available, fall back to the saved one.
            this.loadSavedLocation();
        }
    }

    /**
     * Uses the application context; returns false when there is no ConnectivityManager or no
     * active network.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App2.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Null until updateNoNetworkView first inflates the stub.
     */
    public View noNetworkView;
    /**
     * Static, so every activity instance in the process shares it, and only the first
     * checkLocationPermission call fetches the city list.
     */
    public static boolean firstRun = true;
}
