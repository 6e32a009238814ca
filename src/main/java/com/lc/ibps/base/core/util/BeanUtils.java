package com.lc.ibps.base.core.util;

import cn.hutool.core.util.ObjectUtil;

/**
 * bean工具类
 *
 */
public class BeanUtils {

	private BeanUtils() {
	}

	/**
	 * 是否为空：null、空字符串、空集合、空Map或空数组
	 *
	 * @param obj
	 * @return
	 */
	public static boolean isEmpty(Object obj) {
		return ObjectUtil.isEmpty(obj);
	}

	/**
	 * 是否不为空
	 *
	 * @param obj
	 * @return
	 */
	public static boolean isNotEmpty(Object obj) {
		return ObjectUtil.isNotEmpty(obj);
	}

	/**
	 * 通过jdk序列化深度复制对象，对象须实现Serializable
	 *
	 * @param src 要复制的源
	 * @return 复制后的对象
	 */
	public static <T> T copy(T src) {
		return ObjectUtil.cloneByStream(src);
	}
}
