package app.push.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.context.AppContextHolder;

/**
 * Named key/value stores of the push code, each kept in its own preferences file.
 */
public class CacheStoreFactory {

    private static final Map<String, Store> STORES = new HashMap<>();

    public static synchronized Store getStore(String name) {
        Store store = STORES.get(name);
        if (store == null) {
            store = new Store(AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            STORES.put(name, store);
        }
        return store;
    }

    public static class Store {
        public final SharedPreferences prefs;

        public Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putLong(String key, long value) {
            prefs.edit().putLong(key, value).apply();
        }

        public long getLong(String key, long defaultValue) {
            return prefs.getLong(key, defaultValue);
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
