package com.lc.ibps.base.core.util;

import com.lc.ibps.base.core.context.ThreadContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 获取线程上下文的对象。
 *
 */
public class ThreadContextUtil {
	private static final Logger LOGGER = LoggerFactory.getLogger(ThreadContextUtil.class);

	/**
	 * Shared by every static method below. It is set by whichever instance last called init or
	 * setCurrentContext, so one of them must run before any static call.
	 */
	private static ThreadContextUtil contextUtil = null;

	private ThreadContext threadContext;

	/**
	 * 初始化
	 *
	 * @return
	 */
	public ThreadContextUtil init() {
		// A missing bean is only logged; this instance is still registered below.
		threadContext = EnvUtil.getBean(ThreadContext.class);
		if (BeanUtils.isEmpty(threadContext)) {
			if (LOGGER.isWarnEnabled()) {
				LOGGER.warn("ThreadContext is null.");
			}
		}
		contextUtil = this;
		return this;
	}

	/**
	 * 设置当前线程上下文。
	 *
	 * @param _currentContext
	 */
	public void setCurrentContext(ThreadContext _currentContext) {
		threadContext = _currentContext;
		// This replaces the registered instance for all threads, not only the calling one.
		contextUtil = this;
	}

	/**
	 * 获取属性值。
	 *
	 * @param context 上下文标识， 非null或者空
	 * @param key     属性名称
	 * @return 属性值
	 */
	public static Object getProperty(String context, String key) {
		return contextUtil.threadContext.getProperty(context, key);
	}

	/**
	 * 设置属性到上下文中。
	 *
	 * @param context 上下文标识 ，非null 或者 空
	 * @param key     属性键
	 * @param val     属性值
	 */
	public static void addProperty(String context, String key, Object val) {
		contextUtil.threadContext.addProperty(context, key, val);
	}

	/**
	 * 从上下文中清除指定属性。
	 *
	 * @param context 有效的上下文标识，非null或者空。
	 * @param key     属性键。
	 */
	public static void cleanProperty(String context, String key) {
		contextUtil.threadContext.cleanProperty(context, key);
	}

	/**
	 * 获取默认上下文属性值。
	 *
	 * @param key
	 * @return
	 */
	public static Object getProperty(String key) {
		return contextUtil.threadContext.getProperty(key);
	}

	/**
	 * 添加属性到默认的上下文中。
	 *
	 * @param key
	 * @param val
	 */
	public static void addProperty(String key, Object val) {
		contextUtil.threadContext.addProperty(key, val);
	}

	/**
	 * 从默认上下文中移除属性。
	 *
	 * @param key
	 */
	public static void cleanProperty(String key) {
		contextUtil.threadContext.cleanProperty(key);
	}


	/**
	 * 清理上下文
	 *
	 * @param context
	 */
	public static void clean(String context) {
		contextUtil.threadContext.clean(context);
	}

	/**
	 * 清除所有上下文内容。
	 */
	public static void cleanAll() {
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("current context Thread ID: {}", Thread.currentThread().getId());
		}
		contextUtil.threadContext.cleanAll();
	}
}
