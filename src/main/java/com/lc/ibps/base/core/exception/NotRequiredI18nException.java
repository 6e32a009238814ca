/*
 * Unchecked exception that carries an integer state code alongside its message; its resolver
 * returns that message as is instead of looking up localized text.
 */
package com.lc.ibps.base.core.exception;

/**
 * 不需要国际化的异常类
 * 
 */
public class NotRequiredI18nException extends RuntimeException {

	private static final long serialVersionUID = 4650683422854250066L;

	/**
	 * Defaults to 500 when the no-argument constructor is used.
	 */
	private int state = 500;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public NotRequiredI18nException(){
		super();
	}

	public NotRequiredI18nException(int state, String message) {
		super(message);
		this.state = state;
	}

	public NotRequiredI18nException(int state, String message, Throwable cause) {
		super(message, cause);
		this.state = state;
	}
	
	public NotRequiredI18nException(int state, Throwable cause) {
		super(cause);
		this.state = state;
	}
}
