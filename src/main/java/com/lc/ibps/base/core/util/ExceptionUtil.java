/*
 * Resolves a throwable's state code and message through a service looked up by the throwable's
 * exact runtime class name. The services are loaded once, when the class is initialized. Each of
 * the three methods has its own fallback when no service is registered.
 */
package com.lc.ibps.base.core.util;

import com.lc.ibps.base.core.exception.spi.SpiExceptionService;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.springframework.data.util.Pair;

/**
 * 异常解析工具类，按异常的类名找到注册的SpiExceptionService进行解析
 *
 */
public class ExceptionUtil {

	/**
	 * 异常类名与解析服务的映射，服务在META-INF/services中注册
	 */
	private static final Map<String, SpiExceptionService> SERVICES = new HashMap<String, SpiExceptionService>();

	static {
		for (SpiExceptionService service : ServiceLoader.load(SpiExceptionService.class, ExceptionUtil.class.getClassLoader())) {
			// If two loaded services report the same class name, the one loaded later replaces the
			// earlier entry.
			SERVICES.put(service.getClassName(), service);
		}
	}

	private ExceptionUtil() {
	}

	/**
	 * 解析state值
	 *
	 * @param throwable
	 * @return state值，没有对应的解析服务时为-500
	 */
	public static int analysisCauseState(Throwable throwable) {
		// The lookup matches the exact class name, so a subclass of a registered exception finds
		// no service. A null throwable throws NullPointerException here.
		SpiExceptionService service = SERVICES.get(throwable.getClass().getName());
		if (null == service) {
			return -500;
		}
		return service.analysisState(throwable);
	}

	/**
	 * 解析state值和消息
	 *
	 * @param throwable
	 * @return state值和消息
	 */
	public static Pair<Integer, String> analysisCauseWithState(Throwable throwable) {
		SpiExceptionService service = SERVICES.get(throwable.getClass().getName());
		if (null == service) {
			return Pair.of(-500, I18nUtil.getMessage("state.-500"));
		}
		return service.analysisWithState(throwable);
	}

	/**
	 * 仅解析消息
	 *
	 * @param throwable
	 * @return 消息，没有对应的解析服务时为异常本身的消息
	 */
	public static String analysisCause(Throwable throwable) {
		SpiExceptionService service = SERVICES.get(throwable.getClass().getName());
		if (null == service) {
			return throwable.getMessage();
		}
		return service.analysis(throwable);
	}
}
