/*
 * Base class for exception resolvers: each public analysis method first handles null and caused
 * exceptions, then falls to a doAnalysis hook that subclasses override. In the Exception
 * overloads, any exception with a cause is handed to ExceptionUtil together with that cause, so
 * the hooks see only cause-free exceptions there. The Throwable overloads pass every non-null
 * value straight to the hook. There are three result kinds: a state code, a state and message
 * pair, and a message alone.
 */
package com.lc.ibps.base.core.exception.spi;

import com.lc.ibps.base.core.util.ExceptionUtil;
import com.lc.ibps.base.core.util.I18nUtil;

import org.springframework.data.util.Pair;

/**
 * 异常解析服务的的抽象实现类
 *
 */
public abstract class AbstractSpiExceptionService implements SpiExceptionService {

	// 实现父接口方法 ---------------------------- Start
	// 解析state值
	@Override
	@Deprecated
	public int analysisState(Exception exception) {
		// The cause is checked before the hook, so a wrapped exception is resolved by its cause
		// rather than by this service.
		if (null != exception && null != exception.getCause()) {
			return ExceptionUtil.analysisCauseState(exception.getCause());
		}
		return doAnalysisState(exception);
	}

	@Override
	@Deprecated
	public int analysisState(Throwable throwable) {
		if (null == throwable) {
			return -500;
		}
		return doAnalysisState(throwable);
	}

	public int doAnalysisState(Exception exception) {
		return -500;
	}

	@Deprecated
	public int doAnalysisState(Throwable throwable) {
		return -500;
	}
	// 解析state值 ---------------------------- End

	// 解析state值和消息
	@Override
	public Pair<Integer, String> analysisWithState(Exception exception) {
		if (null != exception && null != exception.getCause()) {
			return ExceptionUtil.analysisCauseWithState(exception.getCause());
		}
		return doAnalysisWithState(exception);
	}

	@Override
	public Pair<Integer, String> analysisWithState(Throwable throwable) {
		if (null == throwable) {
			return Pair.of(-500, I18nUtil.getMessage("state.-500"));
		}
		return doAnalysisWithState(throwable);
	}

	public Pair<Integer, String> doAnalysisWithState(Exception exception) {
		return Pair.of(-500, I18nUtil.getMessage("state.-500"));
	}

	/**
	 * Subclasses must implement this; the Exception variant above falls back to -500 with the
	 * state.-500 message.
	 */
	public abstract Pair<Integer, String> doAnalysisWithState(Throwable throwable);
	// 解析state值和消息 ---------------------------- End

	// 仅解析消息
	@Override
	public String analysis(Exception exception) {
		if (null != exception && null != exception.getCause()) {
			return ExceptionUtil.analysisCause(exception.getCause());
		}
		return doAnalysis(exception);
	}

	@Override
	public String analysis(Throwable throwable) {
		if (null == throwable) {
			return "";
		}
		return doAnalysis(throwable);
	}

	public String doAnalysis(Exception exception) {
		return "";
	}

	public abstract String doAnalysis(Throwable throwable);
	// 仅解析消息 ---------------------------- End
	// 实现父接口方法 ---------------------------- End

}
