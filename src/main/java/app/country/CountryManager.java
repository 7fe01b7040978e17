/*
 * Keeps the user's country and language choice in private SharedPreferences under "country" and
 * "language". It mirrors that choice in selectedCountry, which points into a lazily loaded list of
 * entries. Reads such as getLanguage2 and getDialCodeId prefer selectedCountry and fall back to
 * the stored values. getDialCodeId can resolve the selection on first use and write it back
 * through saveSelection. changeCountry is the full switch: it leaves the old pair's push topics,
 * saves the new pair, subscribes to the new topic and updates the data-collection and analytics
 * settings.
 */
package app.country;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.plugin.datacollection.service.DataCollectionCustomService;
import com.transsion.push.PushManager;

import app.account.login.AccountHelper;
import app.account.login.DeleteDeviceCallback;
import app.account.login.NoopResponseCallback;
import app.common.CommonUtilsKt;
import app.info.ClientAppInfo;
import app.resources.DrawableIds;
import app.resources.StringIds;
import lib.app.common.base.App2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountryManager {
    static {
        Arrays.asList(new String[]{"eg", "ng", "gh", "ke", "ci", "sn", "sa", "ma", "dz"});
    }

    /**
     * Created during class initialization from App2.instance, so that instance must exist before
     * CountryManager is first touched.
     */
    public static final SharedPreferences prefs = App2.instance.getSharedPreferences("com.pelvitix.radio.CountryManager", Context.MODE_PRIVATE);
    /**
     * Iterators see a snapshot, so loops here are not disturbed by loadCountries. Loads run one at
     * a time, so two first reads on different threads don't fill it twice.
     */
    public static final List<CountryItem> countries = new CopyOnWriteArrayList<>();
    /**
     * Cleared and then reassigned by saveSelection. It is null when the saved pair matches no
     * loaded item.
     */
    public static CountryItem selectedCountry;
    public static String defaultCountry = "none";

    /**
     * Collects every item with this country code. None gives null, and exactly one is returned
     * whatever the language. Among several matches, the first with the language wins. If none
     * matches the language, the first is returned only when there are exactly two, otherwise null.
     * With the three entries loadCountries adds, each country code appears once, so the lookup is
     * decided by code alone.
     */
    public static CountryItem findCountry(String country, String language) {
        List<CountryItem> countryItems = getCountries();
        List<CountryItem> result = new ArrayList<>();
        for (CountryItem item : countryItems) {
            if (TextUtils.equals(country, item.countryCode)) {
                result.add(item);
            }
        }
        if (result.size() == 0) {
            return null;
        } else if (result.size() == 1) {
            return result.get(0);
        }
        for (CountryItem item : result) {
            if (TextUtils.equals(item.languageCode, language)) {
                return item;
            }
        }
        if (result.size() == 2) {
            return result.get(0);
        }
        return null;
    }

    /**
     * Reads the saved country directly, not selectedCountry. Only "ke", "ng" and "gh" have codes,
     * so "none" or any other value returns "".
     */
    public static String getDialCode() {
        String code;
        switch (getCountry()) {
            case "ke":
                code = "+254";
                break;
            case "ng":
                code = "+234";
                break;
            case "gh":
                code = "+233";
                break;
            default:
                code = "";
                break;
        }
        return code;
    }

    /**
     * Synchronized on the class, like loadCountries, so two first calls on different threads load
     * the list only once.
     */
    public static synchronized List<CountryItem> getCountries() {
        if (countries.size() == 0) {
            loadCountries(App2.instance);
        }
        return countries;
    }

    public static String getCountry() {
        return getSavedCountry("none");
    }

    public static String getSavedCountry(String defaultValue) {
        return prefs.getString("country", defaultValue);
    }

    /**
     * An unsaved language reads as "en".
     */
    public static String getLanguage2() {
        if (selectedCountry != null) {
            return selectedCountry.languageCode;
        }
        return prefs.getString("language", "en");
    }

    /**
     * Resolves the selection lazily. With no saved country, it adopts the list's sole item only
     * when there is exactly one, which cannot happen with the three items loadCountries adds, so
     * it returns "2". With a saved country, findCountry picks the item. For example, saved "ke"
     * and "en" yields "1", and saveSelection then rewrites prefs and the selected flags.
     */
    public static String getDialCodeId() {
        if (selectedCountry == null) {
            String prefs_country = prefs.getString("country", "none");
            String prefs_language = prefs.getString("language", "en");
            if ("none".equals(prefs_country)) {
                List<CountryItem> items = getCountries();
                if (items != null && items.size() == 1) {
                    selectedCountry = items.get(0);
                }
            } else {
                selectedCountry = findCountry(prefs_country, prefs_language);
            }
            if (selectedCountry != null) {
                saveSelection(selectedCountry.countryCode, selectedCountry.languageCode);
            }
        }
        if (selectedCountry != null) {
            return selectedCountry.dialId;
        }
        return "2";
    }

    public static String getSystemLanguage() {
        String lang;
        // From API 24 the first entry of the default LocaleList is used, otherwise the default
        // Locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = LocaleList.getDefault().get(0).getLanguage();
        } else {
            lang = Locale.getDefault().getLanguage();
        }
        return lang;
    }

    /**
     * The list is cleared before refilling, so each load replaces the entries instead of
     * appending. Each item's selected flag is computed against the country saved at that moment.
     */
    public static synchronized void loadCountries(Context context) {
        countries.clear();
        String prefs_country = prefs.getString("country", "none");
        countries.add(
                new CountryItem(
                        DrawableIds.flag_ng, 0, context.getString(StringIds.ng_english), "ng", "en", prefs_country));
        countries.add(
                new CountryItem(
                        DrawableIds.flag_ke, 0, context.getString(StringIds.kenya_english), "ke", "en", prefs_country));
        countries.add(
                new CountryItem(
                        DrawableIds.flag_gh, 0, context.getString(StringIds.ghana_english), "gh", "en", prefs_country));
    }

    /**
     * commit() writes synchronously before the flags are recomputed. selectedCountry is cleared
     * first so it ends as the last matching item, or null when no item matches. For example,
     * ("ng", "fr") matches none of the loaded items.
     */
    public static void saveSelection(String country, String lang) {
        prefs.edit().putString("country", country).putString("language", lang).commit();
        selectedCountry = null;
        if (countries.size() == 0) {
            loadCountries(App2.instance);
        }
        for (CountryItem item : countries) {
            item.selected = item.countryCode.equals(country) && item.languageCode.equals(lang);
            if (item.selected) {
                selectedCountry = item;
            }
        }
    }

    /**
     * Both arguments are required; a null for either makes the call do nothing.
     */
    public static void changeCountry(String country, String lang, boolean register) {
        if (country == null || lang == null) {
            return;
        }
        // The old pair is read before saveSelection overwrites it, because its topic names are
        // built from these values. With nothing saved, they read as "none" and "en", giving topic
        // "none-en".
        String oldCountry = prefs.getString("country", "none");
        String oldLang = prefs.getString("language", "en");
        if (!country.equals(oldCountry) || !lang.equals(oldLang)) {
            // The old pair's topics are left; the new pair's are subscribed below.
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            // Topics are named "<country>-<language>" plus a "-test" variant, for example "ke-en"
            // and "ke-en-test".
            messaging.unsubscribeFromTopic(oldCountry + "-" + oldLang);
            FirebaseMessaging testMessaging = FirebaseMessaging.getInstance();
            testMessaging.unsubscribeFromTopic(oldCountry + "-" + oldLang + "-test");
            PushManager.getInstance().unsubscribeFromTopic(oldCountry + "-" + oldLang, null);
            PushManager.getInstance().unsubscribeFromTopic(oldCountry + "-" + oldLang + "-test", null);

            AccountHelper accountHelper = AccountHelper.getInstance();
            NoopResponseCallback responseCallback = new NoopResponseCallback(accountHelper);
            Task<InstanceIdResult> instanceIdTask = FirebaseInstanceId.getInstance().getInstanceId();
            DeleteDeviceCallback deleteDeviceCallback = new DeleteDeviceCallback(accountHelper, responseCallback);
            // The listener runs on the main thread only after the instance id is fetched
            // successfully.
            instanceIdTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, deleteDeviceCallback);
        }
        // Saved even when the pair is unchanged, so the following steps read the new country and
        // language.
        saveSelection(country, lang);
        // The flag is cleared before subscribePush, so that subscription starts from a
        // not-yet-succeeded state.
        CommonUtilsKt.getRadioPrefs().edit().putBoolean("subscribe_success_transsion", false).commit();
        AccountHelper.getInstance().subscribePush(country + "-" + lang);

        if (register) {
            AccountHelper.getInstance().registerPushToken();
        }

        DataCollectionCustomService dataCollectionCustomService = CommonUtilsKt.getService(DataCollectionCustomService.class);
        ClientAppInfo appInfo = CommonUtilsKt.getService(ClientAppInfo.class);
        // Skipped when either service is not available.
        if (dataCollectionCustomService != null && appInfo != null) {
            dataCollectionCustomService.resetAppkey(appInfo.getLocaleTag());
        }

        // Recorded as "<country>-<language>", the same form as the topic names above.
        FirebaseAnalytics.getInstance(App2.instance).setUserProperty("country", country + "-" + lang);
    }

}
