package com.lc.ibps.base.core.util.string;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具类
 *
 */
public class StringUtil {

	private StringUtil() {
	}

	/**
	 * 拼接字符串
	 *
	 * @param parts 字符串、字符、数字等组成部分
	 * @return 拼接后的字符串
	 */
	public static String build(Object... parts) {
		return StrUtil.join("", parts);
	}

	/**
	 * 是否为空字符串（null或长度为0）
	 *
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		return StrUtil.isEmpty(str);
	}

	/**
	 * 是否为非空字符串
	 *
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str) {
		return StrUtil.isNotEmpty(str);
	}

	/**
	 * 是否为空白字符串（null、空串或只包含空白符）
	 *
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str) {
		return StrUtil.isBlank(str);
	}

	/**
	 * 首字母小写
	 *
	 * @param str
	 * @return
	 */
	public static String lowerFirst(String str) {
		return StrUtil.lowerFirst(str);
	}
}
