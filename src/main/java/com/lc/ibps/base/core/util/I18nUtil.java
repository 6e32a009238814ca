/*
 * Resolves message codes from one shared message source that reads the i18n/messages bundles as
 * UTF-8, using the locale LocaleContextHolder holds for the current thread.
 */
package com.lc.ibps.base.core.util;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * 国际化工具类，消息取自 i18n/messages 资源文件
 *
 */
public class I18nUtil {

	private static final ResourceBundleMessageSource MESSAGE_SOURCE = new ResourceBundleMessageSource();

	static {
		// The basename is a classpath bundle name, so a locale-specific file such as
		// i18n/messages_zh_CN.properties is chosen per locale.
		MESSAGE_SOURCE.setBasename("i18n/messages");
		MESSAGE_SOURCE.setDefaultEncoding("UTF-8");
		MESSAGE_SOURCE.setUseCodeAsDefaultMessage(true);
	}

	private I18nUtil() {
	}

	/**
	 * 获取国际化消息，资源中没有时返回code本身
	 *
	 * @param code 消息编码
	 * @param args 消息参数
	 * @return 格式化后的消息
	 */
	public static String getMessage(String code, Object... args) {
		return MESSAGE_SOURCE.getMessage(code, args, LocaleContextHolder.getLocale());
	}
}
