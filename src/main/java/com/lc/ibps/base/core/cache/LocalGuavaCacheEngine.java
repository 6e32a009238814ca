/*
 * Provides the same two-level named cache as the Caffeine engine, built with Guava's CacheBuilder:
 * a bounded outer cache maps names to inner caches created on first request with the caller's size
 * and write expiry. The name-based put and get resolve the inner cache through getOrCreateCache,
 * while the cache-based overloads work on an instance the caller already holds. Unlike the
 * Caffeine engine, there is no overload that adds a name prefix or assumes minutes.
 */
package com.lc.ibps.base.core.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalNotification;
import com.lc.ibps.base.core.util.EnvUtil;

import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalGuavaCacheEngine {
    private static final Logger LOGGER = LoggerFactory.getLogger(LocalGuavaCacheEngine.class);

    /**
     * At most 64 named caches, each evicted after 30 minutes without access, taking its entries
     * with it.
     */
    private static Cache<String, Cache<String, Object>> localCacheManager = CacheBuilder.newBuilder()
            .maximumSize(64)
            // 设置缓存的过期时间为：30min内无访问  (创建后 或 读写后)
            .expireAfterAccess(30, TimeUnit.MINUTES)
            // 移除监听
            .removalListener((RemovalNotification<String, Cache<String, Object>> notification)
                    -> LOGGER.warn("localCacheManager -> key:{}, value:{}, 删除原因:{}", notification.getKey(), notification.getValue(), notification.getCause()))
            .build();

    public static boolean isLocalCacheEnabled(String enableKey) {
        return EnvUtil.getProperty(enableKey, Boolean.class, Boolean.FALSE);
    }

    /**
     * On a miss, a negative size falls back to 10, a negative duration to 5 and a null unit to
     * minutes, applied inline while building; settings given for an existing name are ignored.
     */
    public static Cache<String, Object> getOrCreateCache(String cacheName, long maximumSize, long duration, TimeUnit timeUnit) {
        Cache<String, Object> cache = localCacheManager.getIfPresent(cacheName);
        if(cache == null){
            cache = CacheBuilder.newBuilder()
                    .maximumSize(maximumSize < 0 ? 10 : maximumSize)
                    .expireAfterWrite(duration < 0 ? 5 : duration, Optional.ofNullable(timeUnit).orElse(TimeUnit.MINUTES))
                    // 移除监听
                    .removalListener((RemovalNotification<String, Object> notification)
                            -> LOGGER.warn("cacheName<{}> -> key:{}, value:{}, 删除原因:{}", cacheName, notification.getKey(), notification.getValue(), notification.getCause()))
                    .build();
            // merge returns the cache already mapped if another thread inserted one first, so
            // every caller for a name shares one instance.
            cache = localCacheManager.asMap().merge(cacheName, cache, (present, created) -> present);
        }
        return cache;
    }


    public static void put(String cacheName, long maximumSize, long duration, TimeUnit timeUnit, String cacheKey, Object cacheValue) {
        Cache<String, Object> cache = getOrCreateCache(cacheName, maximumSize, duration, timeUnit);
        put(cache, cacheKey, cacheValue);
    }


    /**
     * Skips null values since Guava caches do not accept them; an existing entry stays as it was.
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
     * Returns null for a missing or expired key; D is chosen by the caller and not checked here.
     */
    public static <D> D get(Cache<String, Object> cache, String cacheKey) {
        return (D) cache.getIfPresent(cacheKey);
    }

}
