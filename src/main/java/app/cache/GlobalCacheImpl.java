package app.cache;

import com.netease.tech.baseservice.GlobalCacheService;

import app.common.CommonUtilsKt;
import app.info.ClientAppInfo;

import java.util.HashMap;
import java.util.Set;

/**
 * Stores entries in a plain HashMap, so concurrent callers must synchronise externally.
 */
public class GlobalCacheImpl implements GlobalCacheService {
    public HashMap<String, Object> entries = new HashMap<>();

    @Override
    public Object get(String key) {
        // Returns the stored value when the key is present; otherwise null when no ClientAppInfo
        // service is registered, otherwise the locale tag.
        if (entries.containsKey(key)) { return entries.get(key); }
        ClientAppInfo appInfo = CommonUtilsKt.getService(ClientAppInfo.class);
        if (appInfo == null) { return null; }
        return appInfo.getLocaleTag();
    }

    @Override
    public Object getAndClean(String key) {
        // Removes the entry, so a second call with the same key returns null.
        return entries.remove(key);
    }

    @Override
    public Set<String> keySet() {
        return entries.keySet();
    }

    @Override
    public void put(String key, Object value) {
        entries.put(key, value);
    }
}
