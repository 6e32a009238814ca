/*
 * Keeps a two-level in-memory cache using Caffeine: a bounded outer cache maps a cache name to an
 * inner cache of string keys to values, and the inner cache is built the first time its name is
 * requested. Callers either pass name, size and expiry on every put or get, which route through
 * getOrCreateCache, or keep the returned Cache and use the cache-level overloads. Size and expiry
 * apply only when an inner cache is created; later calls with other settings reuse the existing
 * one. Both levels log each removal at warn level.
 */
package com.lc.ibps.base.core.cache;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.RemovalCause;
import com.lc.ibps.base.core.util.EnvUtil;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalCaffeineCacheEngine {
    private static final Logger LOGGER = LoggerFactory.getLogger(LocalCaffeineCacheEngine.class);

    /**
     * Holds at most 64 named caches and drops any idle for 30 minutes; a dropped inner cache loses
     * all its entries, and the next request under that name builds a new empty one.
     */
    private static Cache<String, Cache<String, Object>> localCacheManager = Caffeine.newBuilder()
            .maximumSize(64)
            // 设置缓存的过期时间为：30min内无访问  (创建后 或 读写后)
            .expireAfterAccess(30, TimeUnit.MINUTES)
            // 移除监听
            .removalListener((String key, Cache<String, Object> value, RemovalCause cause)
                    -> LOGGER.warn("localCacheManager -> key:{}, value:{}, 删除原因:{}", key, value, cause))
            .build();

    /**
     * Reads the property as a Boolean through EnvUtil, yielding false when it is not set.
     */
    public static boolean isLocalCacheEnabled(String enableKey) {
        return EnvUtil.getProperty(enableKey, Boolean.class, Boolean.FALSE);
    }

    /**
     * Prefixes the name with "com.lc." and fixes the unit to minutes, so ("user", 100, 10) uses
     * cache "com.lc.user" with 10-minute expiry; passing "user" to the four-argument overload
     * addresses a different cache.
     */
    public static Cache<String, Object> getOrCreateCache(String name, long defaultMaximumSize, long defaultDuration) {
        String cacheName = StringUtil.build("com.lc.", name);
        return getOrCreateCache(cacheName, defaultMaximumSize, defaultDuration, TimeUnit.MINUTES);
    }

    /**
     * On a miss, a negative size becomes 10, a negative duration 5 and a null unit minutes; zero
     * passes through unchanged, so (name, -1, -1, null) builds a 10-entry cache expiring 5 minutes
     * after each write.
     */
    public static Cache<String, Object> getOrCreateCache(String cacheName, long maximumSize, long duration, TimeUnit timeUnit) {
        Cache<String, Object> cache = localCacheManager.getIfPresent(cacheName);
        if(cache == null){
            maximumSize = maximumSize < 0 ? 10 : maximumSize;
            duration = duration < 0 ? 5 : duration;
            timeUnit = Optional.ofNullable(timeUnit).orElse(TimeUnit.MINUTES);
            cache = Caffeine.newBuilder()
                    .maximumSize(maximumSize)
                    .expireAfterWrite(duration, timeUnit)
                    // 移除监听
                    .removalListener((String key, Object value, RemovalCause cause)
                            -> LOGGER.warn("cacheName<{}> -> key:{}, value:{}, 删除原因:{}", cacheName, key, value, cause.toString()))
                    .build();
            // merge keeps whichever cache is already mapped, so when two threads miss at once both
            // return the same instance and the other newly built cache is discarded.
            cache = localCacheManager.asMap().merge(cacheName, cache, (present, created) -> present);
        }
        return cache;
    }


    public static void put(String cacheName, long maximumSize, long duration, TimeUnit timeUnit, String cacheKey, Object cacheValue) {
        Cache<String, Object> cache = getOrCreateCache(cacheName, maximumSize, duration, timeUnit);
        put(cache, cacheKey, cacheValue);
    }


    /**
     * Null values are skipped because Caffeine rejects them; a null value therefore never removes
     * or replaces an existing entry.
     */
    public static void put(Cache<String, Object> cache, String cacheKey, Object cacheValue) {
        if (Objects.isNull(cacheValue)){
            return;
        }
        cache.put(cacheKey, cacheValue);
    }

    public static <D> D get(String cacheName, long maximumSize, long duration, TimeUnit timeUnit, String cacheKey) {
        Cache<String, Object> cache = getOrCreateCache(cacheName, maximumSize, duration, timeUnit);
        return get(cache, cacheKey);
    }

    /**
     * Returns null when the key is absent or expired; the cast to D is unchecked, so a wrong type
     * fails with ClassCastException where the caller uses the result.
     */
    public static <D> D get(Cache<String, Object> cache, String cacheKey) {
        return (D) cache.getIfPresent(cacheKey);
    }
}
