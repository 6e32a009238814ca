package com.lc.ibps.base.core.util;

import org.springframework.core.convert.support.DefaultConversionService;

/**
 * 类型转换工具类
 *
 */
public class ConvertUtil {

	private ConvertUtil() {
	}

	/**
	 * 必要时将值转换为指定类型
	 *
	 * @param value 值
	 * @param targetType 指定返回类型
	 * @return 转换后的值
	 */
	public static <T> T convertValueIfNecessary(Object value, Class<T> targetType) {
		return DefaultConversionService.getSharedInstance().convert(value, targetType);
	}
}
