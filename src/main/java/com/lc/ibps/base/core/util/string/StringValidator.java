/*
 * Checks strings against precompiled mobile and ID-card patterns. A null input returns false
 * instead of reaching the matcher.
 */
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

	/**
	 * 身份证号码：15位数字，或17位数字加一位数字或X
	 */
	private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

	private StringValidator() {
	}

	/**
	 * 是否为手机号码。
	 *
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {
		// matches() needs the whole string to fit, so "13812345678" passes but the same number
		// with a trailing space fails.
		return null != mobile && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 是否为身份证号码。
	 *
	 * @param idCard
	 * @return
	 */
	public static boolean isIdCard(String idCard) {
		return null != idCard && ID_CARD.matcher(idCard).matches();
	}
}
