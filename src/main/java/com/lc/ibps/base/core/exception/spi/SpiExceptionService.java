/*
 * Contract for a resolver bound to one exception class name, turning an exception into a state
 * code, a state with message, or a message alone.
 */
package com.lc.ibps.base.core.exception.spi;

import org.springframework.data.util.Pair;

/**
 * 异常解析的入口，用于解析处理抛出的异常，得到状态码和消息文本
 *
 */
public interface SpiExceptionService {

	/**
	 * 获取出错的异常的类名
	 *
	 * @return 出错的异常的类名
	 */
	String getClassName();

	// 解析state值
	int analysisState(Exception exception);

	int analysisState(Throwable throwable);

	// 解析state值和消息
	Pair<Integer, String> analysisWithState(Exception exception);

	Pair<Integer, String> analysisWithState(Throwable throwable);

	// 仅解析消息
	String analysis(Exception exception);

	String analysis(Throwable throwable);

}
