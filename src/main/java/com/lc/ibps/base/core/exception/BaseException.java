/*
 * Unchecked exception that carries an integer state code and an array of message arguments
 * alongside the message, so a handler can build a formatted text from the state and its args.
 */
package com.lc.ibps.base.core.exception;

/**
 * 基础异常类，携带状态码与消息参数
 * 
 */
public class BaseException extends RuntimeException {

	private static final long serialVersionUID = -3715164398523457616L;

	private int state;

	/**
	 * 消息参数
	 */
	private Object[] args;

	public int getState() {
		return state;
	}

	public Object[] getArgs() {
		return args;
	}

	public BaseException(int state, String message, Object... args) {
		super(message);
		this.state = state;
		this.args = args;
	}

	public BaseException(int state, String message, Throwable cause, Object... args) {
		super(message, cause);
		this.state = state;
		this.args = args;
	}
}
