/*
 * Static helpers for a radio app, grouped around a few shared stores. City data comes from a JSON
 * list, read either from bundled assets or from a cached file whose name depends on the saved
 * country. A selected city and an IP-derived city are each kept as Gson JSON in the radio
 * preferences. handlePushIntent dispatches push service intents by their service_type extra to
 * token, message, tracking and reporting steps. Other helpers cover network class, status bar
 * layout, camera and gallery intents with their request codes, DNS name encoding and decoding,
 * hashing, formatting and the advertising ID query, and photoFile links startCameraCapture to
 * getPhotoUri.
 */
package app.city;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvitix.radio.App;
import com.pelvitix.radio.data.CityModel;
import com.pelvitix.radio.data.RegionModel;
import com.transsion.push.bean.ConfigInfo;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.config.PushRepository;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.NotificationAssistUtils;
import com.transsion.push.utils.PushLogUtils;
import com.transsnet.more.radio.R;

import app.context.AppContextHolder;
import app.push.core.device.AdIdInfo;
import app.push.core.device.AdIdServiceConnection;
import app.common.device.DeviceInfo;
import app.push.core.store.CacheStoreFactory;
import app.push.sdk.helper.DelayedPushShow;
import app.push.sdk.helper.NotificationTask;
import app.push.sdk.helper.PushHelper;
import app.push.sdk.helper.PushMessageUtils;
import app.push.sdk.image.ImageLoadResult;
import app.country.CountryManager;
import app.common.PasswordEncoder;
import app.common.CommonUtilsKt;
import lib.app.common.base.App2;
import app.user.marker.UserMarker;

import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.IDN;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.spark.apkplug.framework.FrameworkFactory;
import org.spark.apkplug.framework.FrameworkInstance;

import static com.transsion.push.utils.PushLogUtils.LOG;

public class AppUtils {

    /**
     * Request code that pickImage passes to startActivityForResult; a result handler can match it
     * to tell gallery results apart from camera ones (102).
     */
    public static final int REQUEST_CODE_IMAGE = 101;
    public static final int REQUEST_CODE_CAMERA = 102;
    /**
     * writeDnsName writes both DNS_TYPE_A and DNS_CLASS_IN as 16-bit values after the name,
     * forming the question's type and class fields.
     */
    public static final int DNS_TYPE_A = 1;
    public static final int DNS_CLASS_IN = 1;

    /**
     * getAdvertisingInfo looks this package up first; if it isn't installed, getPackageInfo throws
     * and the query is abandoned.
     */
    public static final String GMS_PKG = "com.android.vending";
    /**
     * saveIpLocation and saveSelectedLocation store a CityModel as JSON under these preference
     * keys, and the matching getters read the same keys.
     */
    private static final String KEY_IP_LOCATION = "key_ip_location";
    private static final String KEY_SELECTED_LOCATION = "key_selected_location";

    /**
     * startCameraCapture sets this to the file the camera should write to, and getPhotoUri reads
     * it back so the result handler can find the photo. It stays null until a capture has been
     * started in this process.
     */
    public static File photoFile;
    public static int[] intArray;

    /**
     * Returns -101 for Wi-Fi, -1 when offline, 1, 2 or 3 for 2G, 3G or 4G mobile networks
     * and 0 otherwise.
     */
    public static int getNetworkType() {
        // Starts at 1 so that the 2G network codes (1, 2, 4, 7, 11), which only break out of the
        // switch, return 1.
        int networkClass = 1;
        int networkType;
        try {
            if (AppContextHolder.getContext().getApplicationContext() == null
                    && AppContextHolder.getContext().getApplicationContext().getSystemService("connectivity") == null) {
                return 0;
            }
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppContextHolder.getContext().getApplicationContext()
                    .getSystemService("connectivity")).getActiveNetworkInfo();
            // No active network, or one that is not available or not connected, counts as offline.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable() || !activeNetworkInfo.isConnected()) {
                networkType = -1;
            } else {
                // ConnectivityManager type 1 is Wi-Fi and type 0 is mobile. Only mobile asks
                // TelephonyManager for the finer radio technology code, which the switch below
                // maps to a class. Any other type falls through to 0.
                int type = activeNetworkInfo.getType();
                if (type == 1) {
                    networkType = -101;
                } else if (type == 0) {
                    networkType = ((TelephonyManager) AppContextHolder.getContext().getApplicationContext()
                            .getSystemService("phone")).getNetworkType();
                } else {
                    networkType = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            networkType = 0;
        }
        if (networkType == -101) {
            networkClass = -101;
        } else if (networkType == -1) {
            networkClass = -1;
        } else {
            // Example: LTE reports code 13 and returns 3, HSPA reports 10 and returns 2, and an
            // unlisted code such as 0 returns 0.
            switch (networkType) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    networkClass = 2;
                    break;
                case 13:
                    networkClass = 3;
                    break;
                default:
                    networkClass = 0;
                    break;
            }
        }
        return networkClass;
    }

    public static String getAppPackageName() {
        return AppContextHolder.getContext().getPackageName();
    }

    /**
     * Reads the bundled asset named by getCityListFileName line by line into one string, then
     * parses it with Gson as a list of RegionModel. On a missing asset or a parse error the method
     * returns an empty list rather than null, unlike loadCitiesFromCache.
     */
    public static List<RegionModel> loadCitiesFromAssets() {
        StringBuilder jsonContent = new StringBuilder();
        BufferedReader reader = null;
        try {
            Context context = App.getAppContext();
            AssetManager assetManager = context.getAssets();
            String cityListFileName = getCityListFileName();
            reader = new BufferedReader(new InputStreamReader(assetManager.open(cityListFileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, which JSON does not need between tokens, so joining
                // the lines keeps the document parseable.
                jsonContent.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Starts as an empty list so a failed parse still returns a usable, empty result.
        List<RegionModel> cities = new ArrayList<>();
        if (!TextUtils.isEmpty(jsonContent)) {
            try {
                Gson gson = new Gson();
                cities = gson.fromJson(jsonContent.toString(),
                        new TypeToken<List<RegionModel>>() {
                        }.getType());
            } catch (Exception e) {
            }
        }
        return cities;
    }

    /**
     * Reads the cached copy of the same city list from getCityConfigDir. Returns null when the
     * file is absent, empty, unreadable or not valid JSON, so a caller can tell there is no usable
     * cache and fall back to loadCitiesFromAssets.
     */
    public static List<RegionModel> loadCitiesFromCache() {
        File configDir = getCityConfigDir();
        String cityListFileName = getCityListFileName();
        File cityFile = new File(configDir, cityListFileName);
        String jsonString = null;

        if (cityFile.exists()) {
            StringBuilder builder = new StringBuilder();
            try {
                FileReader reader = new FileReader(cityFile);
                char[] buffer = new char[1024];
                int read;
                // Reads in 1024-char chunks until read stops returning data. A read error keeps
                // whatever was appended so far, and the parse below then decides.
                while ((read = reader.read(buffer)) > 0) {
                    builder.append(buffer, 0, read);
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            jsonString = builder.toString();
        }

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(jsonString, new TypeToken<List<RegionModel>>() {
                }.getType());
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Reverse of saveSelectedLocation: returns null when nothing is stored or the stored string is
     * not valid CityModel JSON.
     */
    public static CityModel getSelectedCity() {
        String selectedCityStr = CommonUtilsKt.getRadioPrefs().getString(KEY_SELECTED_LOCATION, "");
        if (TextUtils.isEmpty(selectedCityStr)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(selectedCityStr, new TypeToken<CityModel>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up a service by name in the plugin framework's system bundle context. Returns null
     * when the framework has not been created or no service is registered under that name.
     */
    public static Object getOsgiService(String serviceName) {
        FrameworkInstance frameworkInstance = FrameworkFactory.getInstance().getFramework();
        if (frameworkInstance == null) {
            return null;
        }
        BundleContext bundleContext = frameworkInstance.getSystemBundleContext();
        ServiceReference serviceReference = bundleContext.getServiceReference(serviceName);
        if (serviceReference != null) {
            return bundleContext.getService(serviceReference);
        }
        return null;
    }

    /**
     * Returns the current height of the status bar.
     */
    public static int getStatusBarHeight(Context context) {
        // A null context falls back to the application instance, so callers without an activity
        // can still get the height.
        if (context == null) {
            context = App2.instance;
        }
        // Looks up the platform's own "status_bar_height" dimension by name, as it is not exposed
        // as a public resource constant.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * @return the Version Code.
     */
    public static int getVersionCode() {
        // -1 is returned when the package lookup throws, so callers can tell an unknown version
        // from a real code.
        int versionCode = -1;
        Context context = AppContextHolder.getContext();

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public static String getVersionName() {
        // Returns "" when the package lookup throws.
        String versionName = "";
        Context context = AppContextHolder.getContext();

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Case-insensitive substring test on Build.MANUFACTURER after trimming; a null manufacturer is
     * treated as empty and returns false.
     */
    public static boolean isXiaomiDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        manufacturer = manufacturer.trim();
        return manufacturer.toLowerCase().contains("xiaomi");
    }

    /**
     * Downloads fileUrl into fileDir, naming the file from PasswordEncoder.encode(fileUrl) plus
     * the URL's extension. It then asks the media scanner to index the file and calls
     * listener.onImageSaved. fileDir is joined to the name by plain string concatenation, so it
     * must end with a path separator for the file to land inside it. Nothing is downloaded if the
     * directory neither exists nor can be created.
     */
    public static void downloadFile(final String fileUrl, final String fileDir, final UserMarker listener, final Context context) {
        try {
            InputStream is = null;
            FileOutputStream outputStream = null;
            File file = null;
            try {
                String saveName = PasswordEncoder.encode(fileUrl);
                File dirToCreate = new File(fileDir);

                if (dirToCreate.exists() || dirToCreate.mkdirs()) {
                    URL url = new URL(fileUrl);
                    // Firebase Performance wraps the connection so the request is measured;
                    // getInputStream performs the request.
                    URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    is = urlConnection.getInputStream();
                    byte[] buffer = new byte[1024];

                    // Example: for ".../track.mp3?x=1" the last path segment is "track.mp3", so
                    // ext becomes ".mp3". A segment like ".cfg", with its dot at index 0, or one
                    // without a dot leaves ext empty.
                    String ext = "";
                    try {
                        if (!TextUtils.isEmpty(fileUrl)) {
                            Uri uri = Uri.parse(fileUrl);
                            String lastPath = uri.getLastPathSegment();
                            if (lastPath != null) {
                                int dotIndex = lastPath.lastIndexOf('.');
                                if (dotIndex > 0) {
                                    ext = lastPath.substring(dotIndex);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    file = new File(fileDir + saveName + ext);
                    outputStream = new FileOutputStream(file);

                    int length = 0;
                    while ((length = is.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    // Tells the media scanner about the new file so galleries and players see it
                    // without a full rescan.
                    Intent updateIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    updateIntent.setData(Uri.fromFile(new File(fileDir + saveName + ext)));
                    context.sendBroadcast(updateIntent);
                    if (listener != null) {
                        listener.onImageSaved();
                    }
                }
            } catch (IOException ioExp) {
                if (listener != null) {
                    ioExp.getMessage();
                }
                if (file != null && file.exists()) {
                    file.delete();
                }
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException ignored) {
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so this throws t as it is, even a checked exception,
     * while the compiler sees only an unchecked type. The RuntimeException return type lets
     * callers write "throw sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Decodes a DNS domain name from the stream as length-prefixed labels joined with dots. A
     * length byte with its top two bits set (0xC0) is a compression pointer, whose 14-bit offset
     * readDnsNameAt resolves against backBuffer, the whole message. A zero byte ends the name.
     */
    public static String readDnsName(final DataInputStream ins, final byte[] backBuffer) throws IOException {
        int size = ins.readUnsignedByte();
        if ((size & 0xC0) == 0xC0) {
            // Example: bytes 0xC1 0x05 give offset ((0xC1 & 0x3F) << 8) + 5 = 256 + 5 = 261.
            int offset = ins.readUnsignedByte() + ((size & 0x3F) << 8);
            // The set of visited offsets is seeded with the first target so readDnsNameAt can
            // reject a pointer loop.
            HashSet<Integer> offsets = new HashSet<>();
            offsets.add(offset);
            return readDnsNameAt(backBuffer, offset, offsets);
        } else if (size == 0) {
            return "";
        } else {
            byte[] comp = new byte[size];
            ins.readFully(comp);
            String charPart = new String(comp);
            // Labels in punycode form are converted back to Unicode here; readDnsNameAt does not
            // do this conversion.
            charPart = IDN.toUnicode(charPart);
            // Recursion reads the following labels. An empty result means this was the last label,
            // so no trailing dot is added.
            String nextPart = readDnsName(ins, backBuffer);

            if (nextPart.length() > 0) {
                return charPart + "." + nextPart;
            } else {
                return charPart;
            }
        }
    }

    /**
     * Same decoding as readDnsName but reading from backBuffer at offset, with bounds checks that
     * turn bad offsets or over-long labels into IOException. offsets holds every pointer target
     * already followed.
     */
    public static String readDnsNameAt(final byte[] backBuffer, int offset, final HashSet<Integer> offsets) throws IOException {
        if (backBuffer == null || offset < 0 || offset >= backBuffer.length) {
            throw new IOException("Name offset out of range.");
        }
        int size = backBuffer[offset] & 0xFF;
        if ((size & 0xC0) == 0xC0) {
            if (offset + 1 >= backBuffer.length) {
                throw new IOException("Name pointer out of range.");
            }
            // Example: bytes 0xC0 0x0C give newOffset 12, the position right after the 12-byte DNS
            // header.
            int newOffset = ((size & 0x3F) << 8) + (backBuffer[offset + 1] & 0xFF);
            // A target seen before means the pointers form a cycle, which would otherwise recurse
            // without end.
            if (offsets.contains(newOffset)) {
                throw new com.qiniu.android.dns.DnsException("", "Cyclic offsets detected.");
            }
            offsets.add(newOffset);
            return readDnsNameAt(backBuffer, newOffset, offsets);
        } else if (size == 0) {
            return "";
        } else {
            // The label must fit after its length byte. With a buffer of length 10 and offset 5
            // the limit is 10 - 5 - 1 = 4, so size 3 passes and size 5 throws.
            if (size > backBuffer.length - offset - 1) {
                throw new IOException("Name label out of range.");
            }
            // Label bytes are decoded with the platform default charset.
            String charPart = new String(backBuffer, offset + 1, size);
            String nextPart = readDnsNameAt(backBuffer, offset + 1 + size, offsets);
            if (nextPart.length() > 0) {
                return charPart + "." + nextPart;
            } else {
                return charPart;
            }
        }
    }

    /**
     * @param cityModel use of null that means remove city
     */
    public static void saveIpLocation(CityModel cityModel) {
        // Serialization failures are swallowed, leaving any previous value in place; apply writes
        // asynchronously.
        if (cityModel != null) {
            try {
                Gson gson = new Gson();
                CommonUtilsKt.getRadioPrefs().edit().putString(KEY_IP_LOCATION, gson.toJson(cityModel)).apply();
            } catch (Exception e) {
            }
        } else {
            CommonUtilsKt.getRadioPrefs().edit().remove(KEY_IP_LOCATION).apply();
        }
    }

    /**
     * Counterpart of saveIpLocation: returns null when nothing is stored or the JSON cannot be
     * parsed.
     */
    public static CityModel getIpLocation() {
        String ipLocationStr = CommonUtilsKt.getRadioPrefs().getString(KEY_IP_LOCATION, "");
        if (TextUtils.isEmpty(ipLocationStr)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(ipLocationStr, new TypeToken<CityModel>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param cityModel use of null that means remove city
     */
    public static void saveSelectedLocation(CityModel cityModel) {
        // Same pattern as saveIpLocation, under KEY_SELECTED_LOCATION, which getSelectedCity
        // reads.
        if (cityModel != null) {
            try {
                Gson gson = new Gson();
                CommonUtilsKt.getRadioPrefs().edit().putString(KEY_SELECTED_LOCATION, gson.toJson(cityModel)).apply();
            } catch (Exception e) {
            }
        } else {
            CommonUtilsKt.getRadioPrefs().edit().remove(KEY_SELECTED_LOCATION).apply();
        }
    }


    /**
     * Makes the status bar draw over the content and places a black view with the given alpha (0
     * transparent to 255 opaque) inside android.R.id.content. Later calls find that view by its id
     * and only recolor it, so views do not pile up.
     */
    public static void setStatusBarTranslucent(Activity activity,
                                               @IntRange(from = 0, to = 255) int statusBarAlpha,
                                               View maskStatusView) {
        applyStatusBarFlags(activity);

        ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
        View translucentView = decor.findViewById(R.id.statusbarutil_translucent_view);

        if (translucentView != null) {
            if (translucentView.getVisibility() == View.GONE) {
                translucentView.setVisibility(View.VISIBLE);
            }
            // Example: alpha 112 gives argb(112, 0, 0, 0), black at about 44% opacity.
            translucentView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            statusBarView.setLayoutParams(params);
            statusBarView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
            statusBarView.setId(R.id.statusbarutil_translucent_view);
            decor.addView(statusBarView);
        }

        // When maskStatusView is given, it is resized to the status bar height so it reserves the
        // space the content now draws under. Tag key -123 set to true records that this was done,
        // so later calls skip the resize.
        if (maskStatusView != null) {
            Object tag = maskStatusView.getTag(-123);
            if (tag != null && (Boolean) tag) {

            } else {
                // The view's layout params must be MarginLayoutParams, or the cast throws.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) maskStatusView.getLayoutParams();
                layoutParams.height = getStatusBarHeight(activity);
                maskStatusView.setLayoutParams(layoutParams);
                maskStatusView.setTag(-123, true);
            }
        }
    }

    /**
     * From API 23 the status bar gets a fully transparent color and the layout extends under it
     * with stable insets. Older versions use the translucent status window flag instead.
     */
    public static void applyStatusBarFlags(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(0x00000000);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Shows a short toast on the application context and returns it so the caller can cancel it.
     */
    public static Toast showToastRes(@StringRes int strRes) {
        Toast toast = Toast.makeText(App2.instance, App2.instance.getString(strRes), Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    /**
     * Null or empty text shows nothing and returns null.
     */
    public static Toast showToastText(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast toast = Toast.makeText(App2.instance, text, Toast.LENGTH_SHORT);
            toast.show();
            return toast;
        }
        return null;
    }


    /**
     * Launches the camera to write a full-size photo into the app cache's "capture" folder. The
     * file is kept in photoFile before launch, so the result handler must read it through
     * getPhotoUri in the same process. The timestamp in the name gives each capture its own file.
     */
    public static void startCameraCapture(Activity activity) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cacheDir = new File(App2.instance.getCacheDir(), "capture");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        photoFile = new File(cacheDir, "avatar_photo_" + System.currentTimeMillis() + ".jpg");
        Uri photoUri;
        if (Build.VERSION.SDK_INT < 24) {
            photoUri = Uri.fromFile(photoFile);
        } else {
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName()
                    + ".fileprovider", photoFile);
        }
        // The read and write grants let the camera app write into the content URI.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // If no app handles the intent, nothing is launched and the caller gets no result
        // callback.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Serializes the object shallowly to JSON, leaving out the "class" properties.
     */
    public static String serializeToJson(Object obj) {
        // A null object is rejected with IllegalStateException rather than serialized.
        if (obj == null) {
            throw new IllegalStateException("The Object is Null: ");
        }
        return new JSONSerializer().exclude("*.class").serialize(obj);
    }

    /**
     * Writes a DNS question: each label as a length byte followed by its ASCII (punycode) bytes, a
     * terminating zero byte, then the 16-bit type A and class IN. Example: "a.bc" becomes 1 'a' 2
     * 'b' 'c' 0 followed by 00 01 00 01.
     */
    public static void writeDnsName(OutputStream out, String host) throws IOException {
        DataOutputStream outs = new DataOutputStream(out);
        // Splits on the ASCII dot and the three full-width or ideographic dot forms, so names
        // typed with those separators encode the same.
        String[] parts = host.split("[.。．｡]");
        for (String part : parts) {
            String encoded = IDN.toASCII(part);
            byte[] data = encoded.getBytes();
            // The labels and the zero terminator go straight to out, while the type and class go
            // through the DataOutputStream wrapper. DataOutputStream writes through without its
            // own buffer, so the bytes stay in order.
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        out.write(0);
        outs.writeShort(DNS_TYPE_A);
        outs.writeShort(DNS_CLASS_IN);
    }

    /**
     * Returns the lowercase hex SHA-256 of the string's default-charset bytes, 64 characters. If
     * the algorithm is unavailable it falls back to the decimal String.hashCode, which has neither
     * the same length nor format.
     */
    public static String sha256(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(s.getBytes());
            byte[] digestBytes = digest.digest();
            return toHex(digestBytes);
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(s.hashCode());
        }
    }

    /**
     * Lower-case hex of the bytes, two digits each.
     */
    public static String toHex(byte[] digestBytes) {
        StringBuilder sb = new StringBuilder();
        for (byte digestByte : digestBytes) {
            // Masking with 0xFF turns a negative byte into 0..255: byte -1 gives "ff", and byte 10
            // gives "a", which is padded to "0a".
            String hex = Integer.toHexString(0xFF & digestByte);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Formats the default time zone's raw offset, which ignores daylight saving, as "GMT+HH:MM".
     * Example: -19800000 ms is -330 minutes, so the sign is '-', 330 / 60 = 5 and 330 % 60 = 30,
     * giving "GMT-05:30". Any error is logged and returns "".
     */
    public static String getTimeZoneOffset() {
        try {
            int offset = TimeZone.getDefault().getRawOffset() / 60000;
            char timeSign = '+';
            if (offset < 0) {
                timeSign = '-';
                offset = -offset;
            }

            // A capacity of 9 fits exactly "GMT", the sign, two hour digits, the colon and two
            // minute digits.
            StringBuilder sb = new StringBuilder(9).append("GMT").append(timeSign);
            appendPadded(sb, 2, offset / 60);
            sb.append(':');
            appendPadded(sb, 2, offset % 60);

            return sb.toString();
        } catch (Throwable th) {
            LOG.error(Log.getStackTraceString(th));
            return "";
        }
    }

    /**
     * Left-pads value with '0' up to zeros digits and never cuts longer numbers: (2, 5) gives "05"
     * and (2, 123) gives "123". getTimeZoneOffset makes its offset positive first, so no minus
     * sign reaches this method.
     */
    public static void appendPadded(StringBuilder builder, int zeros, int value) {
        String digits = Integer.toString(value);
        for (int i = 0; i < zeros - digits.length(); i++) {
            builder.append('0');
        }
        builder.append(digits);
    }

    /**
     * Dispatches a push service intent on its "service_type" extra. A null intent or a missing
     * type does nothing, and unknown types are only logged. Each case reads its own extras and
     * does not depend on the others.
     */
    public static void handlePushIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String type = intent.getStringExtra("service_type");

        LOG.info("PushJobIntentService ---> onHandleWork, type:" + type);

        if (type == null) {
            return;
        }
        switch (type) {
            // Token case: an empty token is ignored. The new token is compared with the stored
            // "push_token", and the update time is recorded either way. Only a changed token goes
            // to updateNewToken; an unchanged one just resets the token report state.
            case "token":
                String token = intent.getStringExtra("TOKEN");
                if (TextUtils.isEmpty(token)) {
                    LOG.warn("Initialize token to empty");
                    return;
                }

                Context context;
                try {
                    context = AppContextHolder.getContext();
                    if (context == null)
                        return;
                } catch (Exception e) {
                    return;
                }
                context.getPackageName();
                PushRepository instance = PushRepository.getInstance();
                String tempToken = (String) instance.getSpValue("push_token", "");

                if (token.equals(tempToken)) {
                    LOG.info("Immediate reporting is active, token does not need to report without modification");
                    PushMessageUtils.resetTokenReport();
                    CacheStoreFactory.getStore("sp_push").putLong("update_token_time", System.currentTimeMillis());
                } else {
                    CacheStoreFactory.getStore("sp_push").putLong("update_token_time", System.currentTimeMillis());
                    PushRepository.getInstance().updateNewToken(token);
                }
                break;

            // Message case: the message is parsed, and processing stops if the push component is
            // self-destroying or checkMessage(…, 1) rejects it. Arrival is then tracked and the
            // message marked delivered before display, so the mark is set even if showing fails
            // later.
            case "message":
                LOG.info("onHandleTargetMessage--->");
                PushMessage message2 = PushMessageUtils.parseMessage(intent);
                if (message2 == null) {
                    LOG.info("onHandleTargetMessage---> message is null");
                    return;
                }

                if (PushHelper.isSelfDestroying()) {
                    LOG.warn("push self-destroying");
                    return;
                }

                if (!PushMessageUtils.checkMessage(message2, 1)) {
                    LOG.info("onHandleTargetMessage---> checkMessage return ");
                    return;
                }
                Tracker.getInstance().trackTarget(message2.messageId, message2.type,
                        message2.timeStamp, message2.rpkg, "success");
                PushMessageUtils.markDelivered(message2.messageId);

                int messageType = message2.type;
                LOG.info("onHandleTargetMessage---> type:" + messageType);
                // Types 1, 5 and 6 are shown as notifications, type 2 carries data that is
                // forwarded by broadcast, and other types are only logged.
                switch (messageType) {
                    case 1:
                    case 5:
                    case 6:
                        // The big icon, small icon and extra image URLs are tested in turn, and
                        // the first non-empty valid one sets isHasImage. With images, a
                        // NotificationTask with an empty ImageLoadResult is posted to the main
                        // thread; without them the notification is shown at once.
                        boolean isHasImage = false;
                        if (!TextUtils.isEmpty(message2.notiIcon) && URLUtil.isValidUrl(message2.notiIcon)) {
                            isHasImage = true;
                        } else if (!TextUtils.isEmpty(message2.notiSmallIcon) && URLUtil.isValidUrl(message2.notiSmallIcon)) {
                            isHasImage = true;
                        } else if (!TextUtils.isEmpty(message2.notiImgEx) && URLUtil.isValidUrl(message2.notiImgEx)) {
                            isHasImage = true;
                        }

                        if (isHasImage) {
                            ImageLoadResult result = new ImageLoadResult();
                            Handler mHandler = new Handler(Looper.getMainLooper());
                            mHandler.post(new NotificationTask(message2, result));
                        } else {
                            showPushNotification(message2, null);
                        }
                        break;

                    case 2:
                        // setPackage limits the broadcast to the message's target package; it
                        // carries the message id and the transparent data. Failures are logged,
                        // not rethrown. The lock on AppUtils.class serializes this block with any
                        // other code locking the class.
                        synchronized (AppUtils.class) {
                            try {
                                Intent intentTrans = new Intent("tpush.intent.action.TPUSH_RECEIVER");
                                intentTrans.putExtra("message_id", message2.messageId);
                                intentTrans.putExtra("trans_data", message2.transData);
                                intentTrans.setPackage(message2.packageName);
                                AppContextHolder.getContext().sendBroadcast(intentTrans);
                            } catch (Exception e) {
                                LOG.error("transmitMessage---> e:" + e.getMessage());
                            }
                        }
                        break;
                    default:
                        LOG.warn("Display message, message type is not supported");
                }
                break;

            case "init":
                break;

            // The show, click, conversion and arrive cases only forward the "message_id" extra to
            // the tracker, and a missing extra becomes -1. The show event also records whether
            // notifications are enabled.
            case "show":
                long id_show = intent.getLongExtra("message_id", -1);
                Tracker.getInstance().trackShow(id_show, 2,
                        String.valueOf(System.currentTimeMillis()), NotificationAssistUtils.isOpenNotification(AppContextHolder.getContext()));
                break;
            case "click":
                long id_click = intent.getLongExtra("message_id", -1);
                Tracker.getInstance().trackClick(id_click);
                break;
            case "conversion":
                long id_conversion = intent.getLongExtra("message_id", -1);
                Tracker.getInstance().trackConversion(id_conversion);
                break;
            case "arrive":
                long id_arrive = intent.getLongExtra("message_id", -1);
                Tracker.getInstance().trackTarget(id_arrive, 2, "", "", "success");
                break;

            // Channel message case, for messages that may target another app. When packageName is
            // empty it is looked up in the whitelist by pkgId, matching either an entry's id or
            // its package, and it stays null if nothing matches.
            case "channel_message":
                PushMessage message = PushMessageUtils.parseMessage(intent);
                if (message == null) {
                    LOG.warn("message is null");
                    return;
                }

                if (TextUtils.isEmpty(message.packageName)) {
                    String pkgId = message.pkgId;
                    String newPackageName = null;
                    if (!TextUtils.isEmpty(pkgId)) {
                        ConfigInfo.Whitelist whitelist = PushRepository.getInstance().getWhiteList();
                        if (whitelist != null && whitelist.apps != null) {
                            for (ConfigInfo.Apps apps : whitelist.apps) {
                                if ((apps != null && pkgId.equals(apps.id)) || (apps != null && pkgId.equals(apps.pkg))) {
                                    newPackageName = apps.pkg;
                                    break;
                                }
                            }
                        }
                    }
                    message.packageName = newPackageName;
                }
                LOG.info("message target packageName:" + message.packageName);

                // Internal message processing
                try {
                    // A message addressed to this app is handled in-app and not shown as a
                    // notification. Any exception here, such as from a null package name, is
                    // swallowed and processing continues.
                    if (AppContextHolder.getContext().getPackageName().equals(message.packageName)) {
                        Tracker.getInstance().trackMessage(message.messageId, message.type, message.timeStamp, "success", 0);
                        PushMessageUtils.handleInAppMessage(message);
                        return;
                    }
                } catch (Exception e) {

                }

                boolean isUninstall = false;
                String packageName2 = message.packageName;
                // A NameNotFoundException means the target app is not installed. The uninstall and
                // a failed message with code 3 are then tracked, and the message is dropped.
                try {
                    //noinspection ConstantConditions
                    AppContextHolder.getContext().getPackageManager().getApplicationInfo(packageName2, PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    isUninstall = true;
                }

                if (isUninstall) {
                    Tracker.getInstance().trackUninstall(message.messageId, message.packageName);
                    Tracker.getInstance().trackMessage(message.messageId, message.type, message.timeStamp, "fail", 3);
                    return;
                }

                if (!PushMessageUtils.checkMessage(message, 0)) {
                    return;
                }
                PushMessageUtils.markDelivered(message.messageId);

                // On API 29 and later the message is dropped while this process is in the
                // foreground or visible.
                if (Build.VERSION.SDK_INT > 28) {
                    ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(myProcess);
                    boolean isFront = false;
                    if (myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        isFront = true;
                    }
                    if (isFront) {
                        return;
                    }
                }

                // Verify that app has been disabled
                boolean isDisabled = false;
                String pkg = message.packageName;
                try {
                    PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
                    int enabledSetting = packageManager.getApplicationEnabledSetting(pkg);
                    if (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                            || enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        isDisabled = false;
                    } else {
                        isDisabled = true;
                    }
                } catch (Exception e) {
                    isDisabled = false;
                    LOG.warn("check enable setting fail, e:" + e.getMessage());
                }
                if (isDisabled) {
                    LOG.warn("channel message, " + pkg + " is disabled");
                    return;
                }

                //delay 500~2000ms show
                Handler mHandler2 = new Handler(Looper.getMainLooper());
                // Random delay in [500, 2000) ms: Math.random gives [0, 1), which is scaled by
                // 1500 and offset by 500.
                long delayTime = (long) (500 + Math.random() * 1500);
                mHandler2.postDelayed(new DelayedPushShow(message), delayTime);
                break;
            // While self-destroying, the sync runs only when the stored
            // "push_self_destroying_time" is already in the past; a stored value of 0 always
            // passes. Otherwise an active report is sent only when needsActiveSync says it lags.
            // Errors in either branch are logged.
            case "sync_config":
                if (PushHelper.isSelfDestroying()) {
                    try {
                        long now = System.currentTimeMillis();
                        PushRepository pr = PushRepository.getInstance();
                        long selfDestroyingTime = (long) pr.getSpValue("push_self_destroying_time", (long) 0);
                        if (now - selfDestroyingTime > 0) {
                            PushRepository.getInstance().syncSelfDestroying();
                        }
                    } catch (Exception e) {
                        LOG.error("handle sync self-destroying exception,e:" + e.getMessage());
                    }
                } else {
                    try {
                        if (PushMessageUtils.needsActiveSync()) {
                            LOG.info("Active reporting lags behind, active reporting");
                            PushRepository.getInstance().syncActive();
                        }
                    } catch (Exception e) {
                        LOG.error("handle sync active exception,e:" + e.getMessage());
                    }
                }
                break;
            case "report_tracker":
                Tracker.getInstance().tracks();
                break;
            // The extra holds a JSON array of URL strings. Each URL is reported separately so one
            // failure does not stop the rest, but an invalid array stops the whole case.
            case "report_click":
                LOG.warn("onHandleReportClick");
                try {
                    String json = intent.getStringExtra("extra_click_urls");
                    LOG.error("reportClick" + json);
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String url = jsonArray.getString(i);
                        LOG.error("reportClick" + url);
                        try {
                            PushHelper.reportUrl(url);
                        } catch (Exception e) {
                            LOG.error(" get url exception" + e);
                        }
                    }
                } catch (Exception e) {
                    LOG.error("reportClick exception" + e);
                }
                break;
            case "report_imp":
                LOG.warn("onHandleReportImp");
                try {
                    String extra_imp_urls = intent.getStringExtra("extra_imp_urls");
                    // Empty input is only logged; the JSONArray constructor then throws and the
                    // outer catch logs that.
                    if (TextUtils.isEmpty(extra_imp_urls)) {
                        LOG.error("ReportImp empty");
                    }
                    JSONArray jsonArray = new JSONArray(extra_imp_urls);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String url = jsonArray.getString(i);
                        LOG.error("ReportImp" + url);
                        try {
                            PushHelper.reportUrl(url);
                        } catch (Exception e) {
                            LOG.error(" get url exception" + e);
                        }
                    }
                } catch (Exception e) {
                    LOG.error("ReportImp exception" + e);
                }
                break;
            default:
                LOG.warn("service type error");
                break;
        }
    }

    /**
     * Throws AssertionError with the message when expression is false, whether or not Java
     * assertions are enabled.
     */
    public static void checkCondition(boolean expression, String errorMessage) {
        if (!expression) {
            throw new AssertionError(errorMessage);
        }
    }

    /**
     * Pick image
     */
    public static void pickImage(Activity activity) {
        // Opens a gallery picker for any image type; nothing happens if no app can handle it.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (pickIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(pickIntent, REQUEST_CODE_IMAGE);
        }
    }

    /**
     * Marks the currently selected city as selected in the region list and clears the others.
     */
    public static void markSelectedCity(List<RegionModel> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        // The current city comes from CityManager; with no current city the list is left
        // unchanged.
        CityModel selectedCity = CityManager.getInstance().currentCity;
        if (selectedCity == null) {
            return;
        }

        // Every city is visited. Cities whose id equals the current city's id under
        // TextUtils.equals are selected and all others deselected, so selections from an earlier
        // call are cleared.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCities() == null || data.get(i).getCities().size() <= 0) {
                continue;
            }
            for (int j = 0; j < data.get(i).getCities().size(); j++) {
                if (TextUtils.equals(selectedCity.getId(), data.get(i).getCities().get(j).getId())) {
                    data.get(i).getCities().get(j).setSelected(true);
                    continue;
                }
                data.get(i).getCities().get(j).setSelected(false);
            }
        }
    }

    /**
     * Convert dp to px
     */
    public static int dipToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    /**
     * Convert dp to px(float)
     */
    public static int dipToPxFloat(Context context, float dp) {
        // Same rounding as dipToPx but for fractional dp; the result is still an int.
        float density = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    /**
     * Formats a like count, abbreviating thousands as "k".
     *
     * @param likeCount count to format
     * @param isLiked   whether a zero count is shown as the like label
     * @return formatted text
     */
    public static String formatLikeCount(int likeCount, boolean isLiked) {
        String likeCountStr = "";
        if (isLiked && likeCount == 0) {
            likeCountStr = App2.instance.getString(R.string.like);
        } else {
            // Example: 999 gives "999", while 1250 divided by 1000 to one decimal with HALF_UP
            // gives 1.3, so "1.3k". 1000000 gives "1000.0k", as there is no larger suffix.
            // Locale.US keeps the decimal separator a dot.
            if (likeCount < 1000) {
                likeCountStr = String.valueOf(likeCount);
            } else {
                BigDecimal n = BigDecimal.valueOf(likeCount);
                likeCountStr = String.format(Locale.US, "%.1fk", n.divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP));
            }
        }
        return likeCountStr;
    }

    /**
     * Text form of formatLikeCount: empty or non-numeric text is returned unchanged, and so are
     * counts under 1000. A digit string beyond int range makes Integer.valueOf throw.
     */
    public static String formatLikeCountText(String likeCountStr, boolean isLiked) {
        if (!TextUtils.isEmpty(likeCountStr) && TextUtils.isDigitsOnly(likeCountStr)) {
            int likeCount = Integer.valueOf(likeCountStr);
            if (isLiked && likeCount == 0) {
                likeCountStr = App2.instance.getString(R.string.like);
            } else {
                if (likeCount < 1000) {

                } else {
                    BigDecimal n = BigDecimal.valueOf(likeCount);
                    likeCountStr = String.format(Locale.US, "%.1fk", n.divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP));
                }
            }
        }
        return likeCountStr;
    }

    /**
     * Deserializes with flexjson into cls. A null input and any parse failure both surface as a
     * plain Exception, the latter carrying the JSON text in its message.
     */
    public static <T> T parseJson(String json, Class<T> cls) throws Exception {
        if (json == null) {
            throw new Exception("The Json is Null: ");
        }
        try {
            return new JSONDeserializer<T>().deserialize(json, cls);
        } catch (Exception e) {
            throw new Exception("error json:" + json);
        }

    }

    /**
     * Reads the advertising ID and the limit-ad-tracking flag by binding to the Google Play
     * services identifier service and calling it over raw Binder transactions. Calls on the main
     * thread fail with IllegalStateException. Throws if the Play Store package is not installed,
     * and throws IOException if binding fails.
     */
    public static AdIdInfo getAdvertisingInfo(Context context) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) throw new IllegalStateException(
                "Cannot be called from the main thread");
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(GMS_PKG, 0);
        } catch (Exception e) {
            throw e;
        }

        AdIdServiceConnection connection = new AdIdServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // Queries the advertising id service directly over its binder interface
                IBinder binder = connection.getBinder();
                Parcel idData = Parcel.obtain();
                Parcel idReply = Parcel.obtain();
                String id;
                try {
                    idData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Transaction code 1 returns the ID string, read after readException has
                    // checked the reply's exception header.
                    binder.transact(1, idData, idReply, 0);
                    idReply.readException();
                    id = idReply.readString();
                } finally {
                    idReply.recycle();
                    idData.recycle();
                }
                Parcel limitData = Parcel.obtain();
                Parcel limitReply = Parcel.obtain();
                boolean limitAdTracking;
                try {
                    limitData.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Code 2 takes an int argument, here 1, and returns the flag as an int; any
                    // non-zero value means ad tracking is limited.
                    limitData.writeInt(1);
                    binder.transact(2, limitData, limitReply, 0);
                    limitReply.readException();
                    limitAdTracking = limitReply.readInt() != 0;
                } finally {
                    limitReply.recycle();
                    limitData.recycle();
                }

                AdIdInfo adInfo = new AdIdInfo(id, limitAdTracking);
                return adInfo;
            } catch (Exception exception) {
                throw exception;
            } finally {
                // After a successful bind the service is unbound on every path, including when a
                // transaction throws.
                context.unbindService(connection);
            }
        }
        throw new IOException("Google Play connection failed");
    }

    /**
     * Picks a directory for cached images, trying in order: Android/data/<package>/files/images on
     * mounted external storage when write permission is granted, then the external cache dir, the
     * internal files dir, the internal cache dir, and finally a fixed /data/data path. A new
     * images folder gets a .nomedia file so media scanners skip it.
     */
    public static File getImageCacheDir(Context context) {
        String storageState = "";
        try {
            // Errors from the storage-state call are ignored, leaving the state "" so external
            // storage is skipped.
            storageState = Environment.getExternalStorageState();
        } catch (NullPointerException ignored) {
        } catch (IncompatibleClassChangeError ignored) {
        }
        File file = null;
        // checkCallingOrSelfPermission returning 0 means PERMISSION_GRANTED.
        if ("mounted".equals(storageState) && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            File appDataDir = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName());
            File imagesDir = new File(new File(appDataDir, "files"), "images");
            if (!imagesDir.exists()) {
                if (imagesDir.mkdirs()) {
                    try {
                        new File(imagesDir, ".nomedia").createNewFile();
                    } catch (IOException ignored) {
                    }
                    file = imagesDir;
                }
            } else {
                file = imagesDir;
            }
        }
        // Also covers the case where the chosen folder is gone and cannot be recreated.
        if (file == null || (!file.exists() && !file.mkdirs())) {
            File externalCacheDirCompat = getExternalCacheDirCompat(context.getApplicationContext());
            if (externalCacheDirCompat == null || !externalCacheDirCompat.exists()) {
                externalCacheDirCompat = context.getFilesDir();
            }
            file = externalCacheDirCompat;
        }
        if (file == null || !file.exists()) {
            file = context.getCacheDir();
        }
        if (file == null) {
            file = new File("/data/data/" + context.getPackageName() + "/cache/");
        }
        return file;
    }

    /**
     * Uses the app's external files dir when external storage is mounted and internal files
     * otherwise, and makes sure a "city_config" subfolder exists. loadCitiesFromCache reads from
     * here.
     */
    public static File getCityConfigDir() {
        String state = Environment.getExternalStorageState();
        File appDir;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            appDir = App2.instance.getExternalFilesDir(null);
        } else {
            appDir = App2.instance.getFilesDir();
        }
        File cityConfigDir = new File(appDir, "city_config");
        if (!cityConfigDir.exists()) {
            cityConfigDir.mkdirs();
        }
        return cityConfigDir;
    }

    /**
     * The value from CountryManager.getSavedCountry, called with "ng", is placed in the name: "gh"
     * gives "city_list_gh.json". Both city loaders use this name, so a country change changes
     * which list they read.
     */
    public static String getCityListFileName() {
        String country = CountryManager.getSavedCountry("ng");
        return "city_list_" + country + ".json";
    }

    /**
     * Reads a JSON CityModel from Firebase Remote Config under "default_city_" plus the saved
     * country. Returns null when the value is empty or cannot be parsed.
     */
    public static CityModel getDefaultCity() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        String key = "default_city_" + CountryManager.getSavedCountry("ng");
        String city = config.getString(key);
        if (TextUtils.isEmpty(city)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(city, new TypeToken<CityModel>() {
            }.getType());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The id is URL-encoded once, then the whole fixed source tag and "link=id" pair is encoded
     * again. Its '=' and '&' thus become %3D and %26, and it travels as one "source" parameter
     * value. Returns null for an empty id or an encoding error, otherwise the string prefixed with
     * "&source=".
     */
    public static String encodeShareSource(String episodeId) {
        String result = null;
        if (!TextUtils.isEmpty(episodeId)) {
            try {
                result = URLEncoder.encode(
                        "transsnet_source=" + "_share_" + "&" + "link=" + URLEncoder.encode(episodeId, "UTF-8")
                        , "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(result)) {
            result = "&source=" + result;
        }
        return result;
    }

    /**
     * Builds one share line: the episode URL with lang and country query parameters, then the
     * encoded source fragment if any, then a newline. The source argument, not episodeId, is what
     * encodeShareSource wraps.
     */
    public static String buildShareText(String errorMsgGlobal, String episodeId, String source) {
        String text = "";
        String shareSource = encodeShareSource(source);
        text += new StringBuilder("https://www.share-host.example/episode_share/").append(episodeId)
                .append(String.format("?lang=%s&country=%s", CountryManager.getLanguage2(), CountryManager.getCountry()))
                .append(shareSource == null ? "" : shareSource).append("\n").toString();
        return text;
    }

    /**
     * Reads the hidden static Environment field sUserRequired by reflection. If it cannot be read,
     * the flag stays true and null is returned, so getImageCacheDir moves on to internal storage.
     * getExternalCacheDir is used only when the field reads false.
     */
    public static File getExternalCacheDirCompat(Context context) {
        boolean sUserRequired = true;
        try {
            Field field = Environment.class.getDeclaredField("sUserRequired");
            field.setAccessible(true);
            sUserRequired = field.getBoolean(new Environment());
        } catch (Exception e) {
        }
        File result = null;
        if (!sUserRequired) {
            try {
                result = context.getExternalCacheDir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Rebuilds the URI of the last capture from photoFile with the same API 24 split and authority
     * as startCameraCapture, so it matches the URI given to the camera. Returns null if no capture
     * was started.
     */
    public static Uri getPhotoUri(Context context) {
        if (photoFile == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(photoFile);
        } else {
            Uri photoUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", photoFile);
            return photoUri;
        }
    }

    /**
     * Returns the default display's width in pixels as a float, or 0 when no window manager is
     * available.
     */
    public static float getScreenWidth(Context context) {
        float density = 0;
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            density = dm.widthPixels;
        }
        return density;
    }

    /**
     * Takes the first three characters of DeviceInfo.getOperator as the mobile country code:
     * "62130" gives 621. An empty or shorter code, or a non-numeric prefix, gives 0.
     */
    public static int getMcc() {
        int mcc = 0;
        String mnc = DeviceInfo.getOperator();
        if (!TextUtils.isEmpty(mnc) && mnc.length() >= 3) {
            String mccStr = mnc.substring(0, 3);
            try {
                mcc = Integer.valueOf(mccStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mcc;
    }

    /**
     * Shows the notification for a push message.
     */
    public static void showPushNotification(PushMessage message, HashMap<String, Bitmap> bitmapHashMap) {
        // Null messages are logged and ignored, and exceptions from showing the notification are
        // logged, not thrown.
        LOG.info("display messages，message：" + message);
        if (message == null) {
            return;
        }
        try {
            PushHelper.showNotification(message, bitmapHashMap);
        } catch (Exception e) {
            LOG.error("Notification show exception:" + e.getMessage());
        }
    }

    /**
     * Like getVersionName, but for the given context's package; returns "" when the lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String result = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            result = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
