/*
 * Keeps per-thread state as a two-level map: a thread-local outer map from context name to an
 * inner map of properties. The outer map is created on first use, and each inner map when its
 * context name is first read or written. The one-argument property methods all work on a single
 * fixed context name. TransmittableThreadLocal lets this state follow work handed to other
 * threads.
 */
package com.lc.ibps.base.core.context;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.lc.ibps.base.core.util.BeanUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultThreadContext implements ThreadContext {
    /**
     * Holds one outer map per thread, keyed by context name.
     */
    private static final ThreadLocal<Map<String, Object>> contextLocal = new TransmittableThreadLocal<>();

    /**
     * Creates the outer map on first access, so callers never see null.
     */
    private Map<String, Object> getContextLocal() {
        if (contextLocal.get() == null) {
            contextLocal.set(new ConcurrentHashMap<String, Object>());
        }
        return contextLocal.get();
    }


    @Override
    public void cleanAll() {
        // Drops the thread's whole outer map, unlike clean, which removes one context's inner map.
        contextLocal.remove();
    }

    @Override
    public void clean(String context) {
        getContextLocal().remove(context);
    }

    @Override
    public Object getProperty(String context, String key) {
        if (BeanUtils.isEmpty(key)) {
            return null;
        }
        Map<String, Object> map = getContextMap(context);
        return map.get(key);
    }

    @Override
    public void addProperty(String context, String key, Object val) {
        // Empty keys or values are ignored rather than stored; use cleanProperty to remove an
        // entry.
        if (BeanUtils.isEmpty(key) || BeanUtils.isEmpty(val)) {
            return;
        }
        Map<String, Object> map = getContextMap(context);
        map.put(key, val);
    }

    @Override
    public void cleanProperty(String context, String key) {
        Map<String, Object> map = getContextMap(context);
        map.remove(key);

    }

    @Override
    public Object getProperty(String key) {
        if (BeanUtils.isEmpty(key)) {
            return null;
        }
        Map<String, Object> map = getPropertyMap();
        return map.get(key);
    }

    @Override
    public void addProperty(String key, Object val) {
        if (BeanUtils.isEmpty(key) || BeanUtils.isEmpty(val)) {
            return;
        }
        Map<String, Object> map = getPropertyMap();
        map.put(key, val);
    }

    private Map<String, Object> getPropertyMap() {
        return getContextMap("context.property");
    }

    private Map<String, Object> getContextMap(String context) {

        // Even a read creates and stores an empty inner map, so getProperty("a", "k") leaves
        // context "a" present.
        Map<String, Object> map = (Map<String, Object>) getContextLocal().get(context);
        if (null == map) {
            map = new ConcurrentHashMap<>();
            getContextLocal().put(context, map);
        }
        return map;
    }

    @Override
    public void cleanProperty(String key) {
        Map<String, Object> map = getPropertyMap();
        map.remove(key);
    }

}
