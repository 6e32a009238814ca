package com.lc.ibps.base.core.context;

/**
 * 线程上下文，按线程存放属性，可分上下文存放，也可存放到默认上下文中。
 *
 */
public interface ThreadContext {

    /**
     * 清除所有上下文内容。
     */
    void cleanAll();

    /**
     * 清理上下文
     *
     * @param context 上下文标识
     */
    void clean(String context);

    /**
     * 获取属性值。
     *
     * @param context 上下文标识， 非null或者空
     * @param key     属性名称
     * @return 属性值
     */
    Object getProperty(String context, String key);

    /**
     * 设置属性到上下文中。
     *
     * @param context 上下文标识 ，非null 或者 空
     * @param key     属性键
     * @param val     属性值
     */
    void addProperty(String context, String key, Object val);

    /**
     * 从上下文中清除指定属性。
     *
     * @param context 有效的上下文标识，非null或者空。
     * @param key     属性键。
     */
    void cleanProperty(String context, String key);

    /**
     * 获取默认上下文属性值。
     *
     * @param key 属性键
     * @return 属性值
     */
    Object getProperty(String key);

    /**
     * 添加属性到默认的上下文中。
     *
     * @param key 属性键
     * @param val 属性值
     */
    void addProperty(String key, Object val);

    /**
     * 从默认上下文中移除属性。
     *
     * @param key 属性键
     */
    void cleanProperty(String key);
}
