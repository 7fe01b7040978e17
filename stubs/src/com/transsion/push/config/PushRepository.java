// Stand-in for the unserved Transsion push SDK: the SDK's stored state (token, sync times), in the SDK's preferences once PushManager is initialised, in memory before.
package com.transsion.push.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.push.PushManager;
import com.transsion.push.bean.ConfigInfo;

import java.util.HashMap;
import java.util.Map;

public class PushRepository {

    private static final PushRepository INSTANCE = new PushRepository();
    private static final String PREFS = "transsion_push_repository";

    private final Map<String, Object> memory = new HashMap<>();

    public static PushRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The stored value of the key, of the type of the default, or the default when unset.
     */
    public synchronized Object getSpValue(String key, Object defaultValue) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            Object value = memory.get(key);
            return value != null ? value : defaultValue;
        }
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getString(key, (String) defaultValue);
    }

    private synchronized void putSpValue(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            memory.put(key, value);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value != null ? value.toString() : null);
        }
        editor.apply();
    }

    public void updateNewToken(String token) {
        putSpValue("push_token", token);
        putSpValue("push_token_time", System.currentTimeMillis());
    }

    /**
     * Null: no whitelist is ever pushed to this stand-in.
     */
    public ConfigInfo.Whitelist getWhiteList() {
        return null;
    }

    public void syncActive() {
        putSpValue("push_active_time", System.currentTimeMillis());
    }

    public void syncSelfDestroying() {
        putSpValue("push_self_destroying_time", System.currentTimeMillis());
    }

    private SharedPreferences prefs() {
        Context context = PushManager.getInstance().getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
