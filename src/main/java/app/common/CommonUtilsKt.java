/*
 * Shared helpers for an Android radio app: RxJava scheduler wrappers, Glide image loading guarded
 * by a context liveness check, JSON and query-string parsing, number, date, traffic and size
 * formatting, SharedPreferences access, cache cleanup and size reporting, and OSGi service lookup.
 * Several helpers feed each other: handleInstallReferrer splits the referrer with
 * parseQueryParams, opens the deep link through getService and records the channel with
 * saveChannel. loadHomeList reads the DiskLruCache that openDiskCache opens, under the key from
 * homeListCacheKey, and falls back to a bundled asset. The image loaders call isContextAlive
 * first, because Glide refuses to start a load for a destroyed activity.
 */
package app.common;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.activity.ComponentActivity;
import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.room.TypeConverter;

import com.android.installreferrer.api.ReferrerDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvitix.common.data.BaseResponse;
import com.pelvitix.radio.App;
import com.pelvitix.radio.data.Audio;
import com.pelvitix.radio.data.ContentGroup;
import com.pelvitix.radio.viewmodels.PlayingStateViewModel;
import com.netease.caipiao.dcsdk.Sprite;
import com.netease.tech.uibus.UIBusService;
import com.transsnet.more.radio.R;

import app.player.ui.ActivityViewModelFactory;
import app.player.ui.FragmentViewModelFactory;
import lib.app.common.base.App2;
import app.config.AppConfig;
import app.report.ReportItem;
import app.rates.RadioCodeRatesListToken;
import app.home.typeref.ContentGroupListType;
import app.home.typeref.HomeContentGroupListType;
import app.ui.state.ErrorState;
import app.ui.state.NoInternetState;
import app.country.CountryManager;
import download.util.RadioUtils;
import com.kingja.loadsir.core.LoadService;
import unnamed.SingletonViewModelStoreProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.spark.apkplug.framework.FrameworkFactory;
import org.spark.apkplug.framework.FrameworkInstance;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;

public class CommonUtilsKt {
    public static int counter;

    /**
     * Both the subscription and the delivery of results stay on the io pool, so downstream
     * operators must not touch views.
     */
    public static <T> io.reactivex.ObservableSource<T> ioSchedulers(io.reactivex.Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> io.reactivex.ObservableSource<T> ioToMainThread(io.reactivex.Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * An empty or null url always shows the placeholder, even when the context is dead; a
     * non-empty url with a dead context does nothing, so the view keeps whatever image it had.
     */
    public static void loadImageWithPlaceholder(Context $this$loadImageWithPlaceholder, String url, ImageView imageView, @DrawableRes int placeholderId, @DrawableRes int errorId) {
        if (!isContextAlive($this$loadImageWithPlaceholder) || TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(placeholderId);
                return;
            }
            return;
        }
        // The placeholder shows while loading and the error drawable shows on failure; ALL caches
        // both the original and the transformed images on disk.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderId)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with($this$loadImageWithPlaceholder).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * Unlike loadImageWithPlaceholder, an empty url or dead context leaves the view untouched, and
     * there is no placeholder during the load.
     */
    public static void loadImageWithError(Context context, String url, ImageView imageView, int errorId) {
        if (isContextAlive(context) && !TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(errorId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        }
    }

    /**
     * Null or empty urls set the default drawable at once; otherwise the same drawable serves as
     * both placeholder and error image.
     */
    public static final void loadImageOrPlaceholder(ImageView $this$loadImageOrPlaceholder, String url) {
        if (url == null || url.length() == 0) {
            int resId = R.drawable.ic_default;
            $this$loadImageOrPlaceholder.setImageResource(resId);
        } else {
            Context context = $this$loadImageOrPlaceholder.getContext();
            int pr_coverfail = R.drawable.ic_default;
            int r_coverfail = R.drawable.ic_default;
            loadImageWithPlaceholder(context, url, $this$loadImageOrPlaceholder, pr_coverfail, r_coverfail);
        }
    }

    /**
     * Loads the image as a bitmap into a RemoteViews slot; NotificationTarget sets it on viewId
     * and re-posts the notification under notificationId, so that id must match the one already
     * shown.
     */
    public static void loadNotificationImage(Context $this$loadNotificationImage, String url,
                                             RemoteViews contentView, int viewId,
                                             int notificationId, Notification notification) {
        if (!isContextAlive($this$loadNotificationImage) || TextUtils.isEmpty(url)) {
            return;
        }
        NotificationTarget notificationTarget = new NotificationTarget(
                $this$loadNotificationImage,
                viewId,
                contentView,
                notification,
                notificationId);
        RequestOptions requestoptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with($this$loadNotificationImage).asBitmap().load(url).apply(requestoptions).into(notificationTarget);
    }

    /**
     * Takes milliseconds, truncated to int first; e.g. 125000 gives 125 seconds, 2 minutes and 5
     * seconds, so "2:05"; -500 floors to -1 second and returns "--:--". Minutes are not wrapped
     * into hours, so 3725000 gives "62:05".
     */
    public static final String formatDuration(Number $this$msformatDuration) {
        double double0 = $this$msformatDuration.intValue();
        int totalSeconds = (int) Math.floor(double0 / 1000.0);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds - minutes * 60;
        return totalSeconds < 0 ? "--:--" : String.format("%d:%02d", minutes, seconds);
    }

    @Nullable
    public static int getIntOrDefault(@NonNull JsonObject $this$getIntOrDefault, @NonNull String key, int defaultValue) {
        // A missing key, a JSON null, an object or an array all return defaultValue; a primitive
        // that is not numeric, such as "abc", throws NumberFormatException and also returns
        // defaultValue.
        JsonElement element = $this$getIntOrDefault.get(key);
        if (element == null || !element.isJsonPrimitive()) {
            return defaultValue;
        }
        try {
            return element.getAsInt();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Nullable
    public static String getStringOrNull(@NonNull JsonObject $this$getStringNullable, @NonNull String key) {
        // Returns null for a missing key, JSON null, object or array; a number or boolean
        // primitive comes back as its string form.
        JsonElement element = $this$getStringNullable.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    @NonNull
    public static Map<String, String> parseQueryParams(Uri $this$parseQueryParams) {
        if ($this$parseQueryParams == null) {
            return Collections.emptyMap();
        }
        Map<String, String> map = new HashMap<>();
        String query = $this$parseQueryParams.getEncodedQuery();
        Set<String> params;
        if (query == null) {
            params = Collections.emptySet();
        } else {
            // Splits the raw encoded query on '&' and takes the text up to the first '=' as the
            // name. For "a=1&b&c=3", the segment "b" finds the '=' of "c=3", which lies past its
            // end, so separator is clamped to end and the name is "b". The LinkedHashSet keeps
            // first-seen order and drops repeated names.
            Set<String> names = new LinkedHashSet<String>();
            int start = 0;
            do {
                int next = query.indexOf('&', start);
                int end = (next == -1) ? query.length() : next;
                int separator = query.indexOf('=', start);
                if (separator > end || separator == -1) {
                    separator = end;
                }
                String name = query.substring(start, separator);
                try {
                    names.add(URLDecoder.decode(name, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Continue after the '&'.
                start = end + 1;
            } while (start < query.length());
            params = Collections.unmodifiableSet(names);
        }
        // getQueryParameter decodes the value and, for a repeated name, returns only its first
        // value; "b" above maps to an empty string.
        for (String key : params) {
            map.put(key, $this$parseQueryParams.getQueryParameter(key));
        }
        return map;
    }

    public static Drawable getTintedDrawable(@NonNull Context context, @DrawableRes int id, @androidx.annotation.ColorInt int color) {
        Drawable originalDrawable = AppCompatResources.getDrawable(context, id);
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        originalDrawable.mutate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(originalDrawable, color);
        } else {
            // Before Lollipop, tinting needs the DrawableCompat wrapper, and the wrapper, not the
            // original, is returned.
            Drawable wrappedDrawable = DrawableCompat.wrap(originalDrawable);
            DrawableCompat.setTint(wrappedDrawable, color);
            originalDrawable = wrappedDrawable;
        }
        return originalDrawable;
    }

    @MainThread
    public static final Lazy<PlayingStateViewModel> activityPlayingStateViewModel(ComponentActivity $this$playerStateViewModel) {
        // The returned Lazy creates or fetches the PlayingStateViewModel on first access, from the
        // store SingletonViewModelStoreProvider.instance0 supplies, using a factory built on this
        // activity; it must be read on the main thread.
        ActivityViewModelFactory viewModelFactory = new ActivityViewModelFactory($this$playerStateViewModel);
        return new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayingStateViewModel.class),
                SingletonViewModelStoreProvider.instance0,
                viewModelFactory);
    }

    @MainThread
    public static final Lazy<PlayingStateViewModel> fragmentPlayingStateViewModel(Fragment $this$playerStateViewModel) {
        // Same as the activity variant, but it uses the store from
        // SingletonViewModelStoreProvider.instance1 and a factory built on the fragment.
        FragmentViewModelFactory viewModelFactory = new FragmentViewModelFactory($this$playerStateViewModel);
        return new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayingStateViewModel.class),
                SingletonViewModelStoreProvider.instance1,
                viewModelFactory);
    }

    /**
     * The channel goes to the Sprite SDK, to the in-memory AppConfig.channel and, when
     * AppConfig.sharedPrefs exists, to disk under "soundi_channel"; before that prefs object is
     * set, the value is not persisted.
     */
    public static void saveChannel(String channel) {
        Sprite.getInstance().setChannel(channel);
        AppConfig.channel = channel;
        if (AppConfig.sharedPrefs != null) {
            SharedPreferences.Editor edt = AppConfig.sharedPrefs.edit();
            edt.putString("soundi_channel", channel);
            edt.apply();
        }
    }

    /**
     * Rounds up to whole minutes: 61 gives 2, 60 gives 1, 0 gives 0, and any negative value gives
     * 0.
     */
    public static final int secondsToMinutesCeil(int second) {
        return (float) second < 0.0f ? 0 : (int) Math.ceil((float) second / 60.0f);
    }

    /**
     * Wires the btn_retry button in both the error and the no-internet layouts to the same
     * listener; a layout without that button gets no handler, and a null listener makes the click
     * do nothing.
     */
    public static void bindErrorStateRetry(@NonNull LoadService $this$bindErrorStateRetry, com.kingja.loadsir.callback.Callback.OnReloadListener listener) {
        $this$bindErrorStateRetry.setCallBack(ErrorState.class, (ctx, v) -> {
            View view = v.findViewById(R.id.btn_retry);
            if (view != null) {
                view.setOnClickListener((view2) -> {
                    if (listener != null) listener.onReload(view2);
                });
            }
        });
        $this$bindErrorStateRetry.setCallBack(NoInternetState.class, (ctx, v) -> {
            View view = v.findViewById(R.id.btn_retry);
            if (view != null) {
                view.setOnClickListener((view2) -> {
                    if (listener != null) listener.onReload(view2);
                });
            }
        });
    }

    /**
     * null leaves the current icon unchanged; true shows the saved icon and false the white
     * outline.
     */
    public static final void setSavedState(ImageView $this$setSaveState, Boolean favorited) {
        if (favorited != null) {
            $this$setSaveState.setImageResource(favorited ? R.drawable.ic_saved_24dp : R.drawable.ic_saved_white_24dp);
        }
    }

    /**
     * Room type converter from the stored JSON column back to the list, using the TypeToken
     * subclass to keep the generic element type.
     */
    @TypeConverter
    public static ArrayList<Audio.RadioCodeRatesBean> parseRadioCodeRates(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, new RadioCodeRatesListToken().getType());
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected(App2.instance);
    }

    /**
     * Defaults to true when the flag has never been written; setNotificationOn writes the same
     * "push_config" key.
     */
    public static boolean getNotificationOn() {
        return App2.instance.getSharedPreferences("push_config", Context.MODE_PRIVATE)
                .getBoolean("notification_on", true);
    }

    public static void setNotificationOn(boolean on) {
        App2.instance.getSharedPreferences("push_config", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("notification_on", on)
                .apply();
    }

    public static void handleInstallReferrer(ReferrerDetails referrerDetails) {
        String installReferrer = referrerDetails.getInstallReferrer();
        if (!TextUtils.isEmpty(installReferrer)) {
            String actionParam = null;
            String subUrl = null;
            try {
                // The raw referrer is a query string, so it is appended to a fixed base URL to let
                // parseQueryParams split it.
                Uri uri = Uri.parse("https://www.audio-share.example/share?" + installReferrer);
                Map<String, String> params = parseQueryParams(uri);
                String link = params.get("link");
                if (!TextUtils.isEmpty(link)) {
                    // getQueryParameter has already decoded the link once; it is URL-decoded a
                    // second time here.
                    subUrl = URLDecoder.decode(link, "UTF-8");
                }

                if (!TextUtils.isEmpty(subUrl)) {
                    final String suburlStr = subUrl;
                    // The deep link opens after 100 ms on the main thread, only if the
                    // UIBusService is registered at that time.
                    RadioUtils.postToMainThreadDelayed(() -> {
                        UIBusService busService = getService(UIBusService.class);
                        if (busService != null) {
                            busService.openUri(suburlStr, null);
                        }
                    }, 100);
                }
                actionParam = params.get("transsnet_source");
                if (actionParam != null) {
                    saveChannel(actionParam);
                }
                // Clears the "get_refer_enabled" flag so the referrer is not handled again. It is
                // skipped if anything above threw.
                getRadioPrefs().edit().putBoolean("get_refer_enabled", false).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The report is sent even when parsing failed, in which case channelId and itemId may
            // be null.
            ReportItem.Builder builder = new ReportItem.Builder();
            builder.refer = "receiver_refer";
            builder.channelId = actionParam;
            builder.itemId = subUrl;
            builder.progress = String.valueOf(referrerDetails.getReferrerClickTimestampSeconds());
            builder.status = referrerDetails.getGooglePlayInstantParam() ? "1" : "0";
            builder.intervalTime = referrerDetails.getInstallBeginTimestampSeconds();

            RadioUtils.reportNewsEvent(builder.build());
        }
    }

    /**
     * Deletes the internal cache and, when external storage is mounted, the external cache, then
     * drops Glide's memory cache; Glide requires clearMemory to run on the main thread.
     */
    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteRecursively(context.getExternalCacheDir());
        }
        Glide.get(context).clearMemory();
    }

    /**
     * Deletes children depth-first and then dir itself, so the cache root is removed too. The
     * first child that fails stops the walk and returns false, leaving later children in place;
     * null returns false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory() && dir.list() != null) {
            String[] sFiles = dir.list();
            if (sFiles == null) {
                return false;
            }
            for (String s : sFiles) {
                File childFile = new File(dir, s);
                boolean success = deleteRecursively(childFile);
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    /**
     * Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * The value is epoch milliseconds formatted in the device time zone; 0 means unset and returns
     * an empty string.
     */
    public static final CharSequence formatDate(long $this$date) {
        if ($this$date == 0L) {
            return "";
        }
        String str = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format($this$date);
        return str;
    }

    /**
     * Divides by 8 and by a million, then multiplies by 3600: 64000 becomes 0.008 × 3600 = 28.8,
     * shown as "28.80MB/h"; 0 returns "".
     */
    public static final String formatTrafficPerHour(long $this$formatTrafficPerHour) {
        if ($this$formatTrafficPerHour == 0L) {
            return "";
        }
        int f = 60;
        float b = 8.0f;
        return new BigDecimal((double) ((float) $this$formatTrafficPerHour / b / 1000 / 1000 * f * f)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB/h";
    }

    /**
     * Same scaling with one factor of 60: 64000 gives 0.48, shown as "0.48MB/min".
     */
    public static final String formatTrafficPerMinute(long $this$formatTrafficPerMinute) {
        if ($this$formatTrafficPerMinute == 0L) {
            return "";
        }
        int f = 60;
        float b = 8.0f;
        return new BigDecimal((double) ((float) $this$formatTrafficPerMinute / b / 1000 / 1000 * f)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB/min";
    }

    /**
     * The number is taken as epoch milliseconds; US locale keeps digits and month names stable
     * across device languages.
     */
    public static final String formatTime(Number $this$formatTime, String format) {
        return new SimpleDateFormat(format, Locale.US).format($this$formatTime);
    }

    /**
     * The content Uri under which AlbumArtContentProvider serves a cached art file: the provider
     * opens the Uri's path as the file, e.g. content://<package>.albumart/data/.../cache/x.
     */
    public static Uri toArtContentUri(File file, Context context) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".albumart").path(file.getPath()).build();
    }

    /** Clears the app's notifications, and with them the launcher badge, when the app comes to the front. */
    public static void clearNotificationBadge(Context context) {
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }

    public static SharedPreferences getNewsBadgePrefs() {
        return App2.instance.getSharedPreferences("africa_news_badge", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getRadioPrefs() {
        return App2.instance.getSharedPreferences("africa_radio", Context.MODE_PRIVATE);
    }

    /**
     * Uses a "home" folder under the external cache, or the internal cache when external is
     * unavailable, with app version 1, one value per entry and a 20 MB limit (20,971,520 bytes).
     * The caller must close the cache.
     */
    public static DiskLruCache openDiskCache() throws IOException {
        File cacheDir = App2.instance.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = App2.instance.getCacheDir();
        }
        File dir = new File(cacheDir, "home");
        return DiskLruCache.open(dir, 1, 1, 1024 * 1024 * 20);
    }

    public static long getDirSize(File dir) {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            if (files == null) {
                return 0;
            }
            for (File f : files) {
                size += f.isDirectory() ? getDirSize(f) : f.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Prefers the cached list for the current country; if it is missing, unreadable, unparsable or
     * empty, it parses the bundled home_list.json asset instead.
     */
    public static List<ContentGroup> loadHomeList() {

        List<ContentGroup> groups = null;
        String key = homeListCacheKey();
        String json = null;
        try {

            final DiskLruCache cache = openDiskCache();
            try {
                final DiskLruCache.Value value = cache.get(key);
                if (value != null) {
                    json = value.getString(0);
                }
            } finally {
                // Closed in finally so the journal lock is released even when reading throws.
                cache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                groups = new Gson().fromJson(json, new ContentGroupListType().getType());
            } catch (Exception e) {
                groups = null;
            }
        }

        if (groups == null || groups.isEmpty()) {
            BufferedReader br = null;
            groups = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            try {
                // Lines are joined without separators, which JSON tolerates.
                br = new BufferedReader(new InputStreamReader(App.getAppContext().getAssets().open("home_list.json")));
                String line = br.readLine();
                while (line != null) {
                    builder.append(line);
                    line = br.readLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed asset read or parse leaves groups as the empty list created above.
            if (!TextUtils.isEmpty(builder)) {
                try {
                    groups = new Gson().fromJson(builder.toString(), new HomeContentGroupListType().getType());
                } catch (Exception e3) {

                }
            }

        }
        return groups;
    }

    /**
     * Each country gets its own cache entry, e.g. "key_home_list_ng".
     */
    public static String homeListCacheKey() {
        String country = CountryManager.getSavedCountry("ng");
        return "key_home_list_" + country;
    }

    public static String getManufacturer() {
        String m = Build.MANUFACTURER;
        return m == null ? "" : m.trim();
    }

    /**
     * A response whose bizCode is not 10000 throws inside doOnNext, which turns into onError
     * downstream; a stream emitting anything other than BaseResponse fails with a
     * ClassCastException.
     */
    public static io.reactivex.ObservableSource checkBizCode(io.reactivex.Observable $this$checkBizCode) {
        return $this$checkBizCode.doOnNext((Consumer<BaseResponse>) (response) -> {
            if (response.bizCode != 10000) {
                throw new RuntimeException("bizCode != 10000");
            }
        });
    }

    public static <T> org.reactivestreams.Publisher<T> observeOnMainFlowable(Flowable<T> $this$observeOntMainFlowable) {
        return $this$observeOntMainFlowable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Looks the service up by class name in the OSGi system bundle; it returns null if the
     * framework, the bundle context or the registration is absent. The cast to T is unchecked.
     */
    @Nullable
    public static <T> T getService(Class<T> clazz) {
        FrameworkInstance framework = FrameworkFactory.getInstance().getFramework();
        if (framework == null) {
            return null;
        }
        BundleContext context = framework.getSystemBundleContext();
        if (context == null) {
            return null;
        }

        ServiceReference reference = context.getServiceReference(clazz.getName());
        return reference != null ? (T) context.getService(reference) : null;
    }

    public static SharedPreferences getSettingsPrefs() {
        return App2.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Adds internal and external cache sizes and picks the largest unit under 1024: 500 bytes
     * gives "0KB", and 1,572,864 bytes is 1536 KB, 1.5 MB, so "1.50MB".
     */
    public static String getCacheSizeText(Context context) {
        long size = getDirSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getDirSize(context.getExternalCacheDir());
        }
        double kb = (double) size / 1024;
        if (kb < 1d) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return BigDecimal.valueOf(Double.valueOf(Double.toString(kb))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return BigDecimal.valueOf(Double.valueOf(Double.toString(mb))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double tb = gb / 1024;
        if (tb < 1) {
            return BigDecimal.valueOf(Double.valueOf(Double.toString(gb))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            return new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }

    /**
     * True while finishing or after onDestroy; in either case Glide and view updates should be
     * skipped.
     */
    public static boolean isActivityDestroyed(@NonNull Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isValidEmail(String str) {
        Pattern emailer = Patterns.EMAIL_ADDRESS;

        // matches requires the whole string to fit Android's address pattern, not just a
        // substring.
        return emailer.matcher(str).matches();
    }

    /**
     * An Activity, or a wrapper whose chain reaches one, is alive unless finishing or destroyed. A
     * chain ending in a non-activity context, such as the Application, counts as alive, and null
     * counts as dead.
     */
    public static boolean isContextAlive(Context context) {
        boolean alive;
        if (context instanceof Activity) {
            alive = true ^ isActivityDestroyed((Activity) context);
        } else {
            // Walk down the wrapper chain looking for a hosting activity.
            Context context2 = context;
            while (context2 instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context2).getBaseContext();

                if (baseContext instanceof Activity) {
                    alive = true ^ isActivityDestroyed((Activity) baseContext);
                    return alive;
                }
                context2 = baseContext;
            }
            return context2 != null;
        }
        return alive;
    }

    /**
     * The count is labelled as kilobytes: values under 1 return "", 500 returns "500KB", 2048
     * gives 2.0 and returns "2.0MB", and 1,572,864 returns "1.5GB".
     */
    public static final String formatFileSize(int $this$fileSize) {
        if ($this$fileSize < 1) {
            return "";
        }
        int base = 1024;
        double k = ((double) $this$fileSize) / ((double) base);
        if (k < 1) {
            return BigDecimal.valueOf(Integer.valueOf($this$fileSize)).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        } else {
            double m = k / ((double) base);
            if (m < 1) {
                return new BigDecimal(k).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            } else {
                double g = m / ((double) base);
                if (g < 1) {
                    return new BigDecimal(m).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                }
                return new BigDecimal(g).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
            }
        }
    }
}
