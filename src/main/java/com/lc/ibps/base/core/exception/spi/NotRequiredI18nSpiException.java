/*
 * Resolves NotRequiredI18nException into a state code and message, using the exception's own
 * message text without any I18nUtil lookup; only the null case uses the localized state.-500
 * message. A caused exception is resolved through ExceptionUtil by its cause. State-only analysis
 * is not overridden, so for a cause-free exception it returns -500 from the base class hooks.
 */
package com.lc.ibps.base.core.exception.spi;

import com.lc.ibps.base.core.exception.NotRequiredI18nException;
import com.lc.ibps.base.core.util.ExceptionUtil;
import com.lc.ibps.base.core.util.I18nUtil;
import com.lc.ibps.base.core.util.string.StringUtil;

import org.springframework.data.util.Pair;

/**
 * 不需要国际化的异常解析服务的实现类
 *
 */
public class NotRequiredI18nSpiException extends AbstractSpiExceptionService {

	@Override
	public String getClassName() {
		return NotRequiredI18nException.class.getName();
	}

	// 解析state值使用抽象类的方法

	// 解析state值和消息
	@Override
	public Pair<Integer, String> doAnalysisWithState(Exception exception) {
		if (exception == null) {
			return Pair.of(-500, I18nUtil.getMessage("state.-500"));
		}
		// The cast requires a NotRequiredI18nException; other types throw ClassCastException.
		NotRequiredI18nException cause = (NotRequiredI18nException) exception;
		if (cause.getCause() == null) {
			// The message may be null here, since it is paired without the "Non" substitution that
			// doAnalysis applies.
			return Pair.of(cause.getState(), cause.getMessage());
		}
		return ExceptionUtil.analysisCauseWithState(cause.getCause());
	}

	@Override
	public Pair<Integer, String> doAnalysisWithState(Throwable throwable) {
		if (throwable == null) {
			return Pair.of(-500, I18nUtil.getMessage("state.-500"));
		}
		NotRequiredI18nException cause = (NotRequiredI18nException) throwable;
		if (cause.getCause() == null) {
			return Pair.of(cause.getState(), cause.getMessage());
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
		NotRequiredI18nException cause = (NotRequiredI18nException) exception;
		if (cause.getCause() == null) {
			String errorMessage = cause.getMessage();
			// Blank or null messages become "Non" in this branch.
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
		// This repeats the Exception hook because the base class calls each hook from a different
		// public overload.
		NotRequiredI18nException cause = (NotRequiredI18nException) throwable;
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
