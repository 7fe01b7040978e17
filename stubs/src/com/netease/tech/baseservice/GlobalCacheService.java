// Stand-in for the unserved NetEase base-service library: a process-wide key/value cache.
package com.netease.tech.baseservice;

import java.util.Set;

public interface GlobalCacheService {

    Object get(String key);

    Object getAndClean(String key);

    Set<String> keySet();

    void put(String key, Object value);
}
