package com.lc.ibps.base.core.util.string;

import java.util.regex.Pattern;

/**
 * 字符串校验类
 *
 */
public class StringValidator {

	/**
	 * 大陆11位手机号码
	 */
	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

	private StringValidator() {
	}

	/**
	 * 是否为手机号码。
	 *
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {
		return null != mobile && MOBILE.matcher(mobile).matches();
	}
}
