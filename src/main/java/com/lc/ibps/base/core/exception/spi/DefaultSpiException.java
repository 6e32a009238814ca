/*
 * Resolves DefaultException and BaseException instances into state codes and messages. An
 * exception with no cause yields its own state, and its message is looked up by I18nUtil under a
 * key built from "state." and that state, filled with the exception's args. An exception with a
 * cause is resolved through ExceptionUtil using that cause instead. Null input gives -500, or
 * "Non" for message-only analysis.
 */
package com.lc.ibps.base.core.exception.spi;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.exception.DefaultException;
import com.lc.ibps.base.core.util.ExceptionUtil;
import com.lc.ibps.base.core.util.I18nUtil;
import com.lc.ibps.base.core.util.string.StringUtil;

import org.springframework.data.util.Pair;

/**
 * 默认的异常解析服务实现类
 *
 */
public class DefaultSpiException extends AbstractSpiExceptionService {

	/**
	 * Names the exception class this resolver serves.
	 */
	@Override
	public String getClassName() {
		return DefaultException.class.getName();
	}

	// 解析state值
	@Override
	@Deprecated
	public int doAnalysisState(Exception exception) {
		if (exception == null) {
			return -500;
		}
		// The Exception hooks cast to DefaultException, so a caller must only route that type here
		// or the cast throws ClassCastException.
		DefaultException cause = (DefaultException) exception;
		if (cause.getCause() == null) {
			return cause.getState();
		}
		return ExceptionUtil.analysisCauseState(cause.getCause());
	}

	@Override
	@Deprecated
	public int doAnalysisState(Throwable throwable) {
		if (throwable == null) {
			return -500;
		}
		// The Throwable hooks cast to BaseException instead; a Throwable of another type throws
		// ClassCastException here.
		BaseException cause = (BaseException) throwable;
		if (cause.getCause() == null) {
			return cause.getState();
		}
		return ExceptionUtil.analysisCauseState(cause.getCause());
	}

	// 解析state值和消息
	@Override
	public Pair<Integer, String> doAnalysisWithState(Exception exception) {
		if (exception == null) {
			return Pair.of(-500, I18nUtil.getMessage("state.-500"));
		}
		DefaultException cause = (DefaultException) exception;
		if (cause.getCause() == null) {
			// The localized text comes from the state code, not from getMessage, so two exceptions
			// with the same state and args give the same message.
			return Pair.of(cause.getState(), I18nUtil.getMessage(StringUtil.build("state.", cause.getState()), cause.getArgs()));
		}
		return ExceptionUtil.analysisCauseWithState(cause.getCause());
	}

	@Override
	public Pair<Integer, String> doAnalysisWithState(Throwable throwable) {
		if (throwable == null) {
			return Pair.of(-500, I18nUtil.getMessage("state.-500"));
		}
		BaseException cause = (BaseException) throwable;
		if (cause.getCause() == null) {
			return Pair.of(cause.getState(), I18nUtil.getMessage(StringUtil.build("state.", cause.getState()), cause.getArgs()));
		}
		return ExceptionUtil.analysisCauseWithState(cause.getCause());
	}

	// 仅解析消息
	@Override
	public String doAnalysis(Exception exception) {
		if (exception == null) {
			return "Non";
		}
		StringBuilder message = new StringBuilder();
		DefaultException cause = (DefaultException) exception;
		if (cause.getCause() == null) {
			String errorMessage = cause.getMessage();
			// A null or blank own message is replaced with "Non", so this branch never returns an
			// empty string.
			String error = StringUtil.isBlank(errorMessage) ? "Non" : errorMessage;
			message.append(error);
		} else {
			message.append(ExceptionUtil.analysisCause(cause.getCause()));
		}
		return message.toString();
	}

	@Override
	public String doAnalysis(Throwable throwable) {
		if (throwable == null) {
			return "Non";
		}
		StringBuilder message = new StringBuilder();
		BaseException cause = (BaseException) throwable;
		if (cause.getCause() == null) {
			String errorMessage = cause.getMessage();
			String error = StringUtil.isBlank(errorMessage) ? "Non" : errorMessage;
			message.append(error);
		} else {
			message.append(ExceptionUtil.analysisCause(cause.getCause()));
		}
		return message.toString();
	}
}
