package com.lc.ibps.base.core.util;

import com.lc.ibps.base.core.config.CommonConfig;

/**
 * bean复制工具类
 *
 */
public class BeanCopier {
	/**
	 * 复制值,由CommonConfig控制默认执行方式
	 * @param src
	 * @return
	 */
	public static <T> T copy(T src){
		// The mode is read from the CommonConfig bean on each call, so EnvUtil must already hold a
		// context containing that bean.
		return copy(src, EnvUtil.getBean(CommonConfig.class).isBeanCopierEnabled());
	}
	
	/**
	 * 复制值
	 * @param src
	 * 		要复制的源
	 * @param isJdk
	 * 		true：使用 jdk的复制来实现
	 * 		false：使用 ProtoBuf来实现
	 * @return
	 */
	public static <T> T copy(T src, boolean isJdk){
		if (isJdk) {
			return BeanUtils.copy(src);
		}else{
			return ProtobufUtil.copy(src);
		}
	}
}
