/*
 * BaseException subtype that only forwards state, message, optional cause and message arguments to
 * the parent constructors, adding no fields or behavior of its own.
 */
package com.lc.ibps.base.core.exception;

/**
 * 默认异常类，由DefaultSpiException按state解析出国际化消息
 * 
 */
public class DefaultException extends BaseException {

	private static final long serialVersionUID = 2093157826094735132L;

	public DefaultException(int state, String message, Object... args) {
		super(state, message, args);
	}

	public DefaultException(int state, String message, Throwable cause, Object... args) {
		super(state, message, cause, args);
	}
}
