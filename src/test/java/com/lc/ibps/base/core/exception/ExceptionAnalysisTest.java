/*
 * Tests how ExceptionUtil and the two SPI services turn an exception into a state and message. A
 * DefaultException gives its own state with the key "state.<state>" as message, but -500 gives the
 * fixed system error text instead. A NotRequiredI18nException gives its own raw message. Causes
 * are followed, and the cause decides the result even when the outer exception has a state.
 * Exceptions with no matching service, and null, give -500.
 */
package com.lc.ibps.base.core.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lc.ibps.base.core.exception.spi.DefaultSpiException;
import com.lc.ibps.base.core.exception.spi.NotRequiredI18nSpiException;
import com.lc.ibps.base.core.util.ExceptionUtil;

import org.junit.jupiter.api.Test;
import org.springframework.data.util.Pair;

class ExceptionAnalysisTest {

	/**
	 * Expected message for state -500 in place of a "state.-500" key.
	 */
	private static final String STATE_500 = "系统异常，请联系管理员";

	@Test
	void analysesDefaultExceptionByItsState() {
		DefaultException exception = new DefaultException(404, "not found");
		assertEquals(404, ExceptionUtil.analysisCauseState(exception));
		// The paired form gives the message key "state.404", while analysisCause gives the
		// exception's own text.
		assertEquals(Pair.of(404, "state.404"), ExceptionUtil.analysisCauseWithState(exception));
		assertEquals("not found", ExceptionUtil.analysisCause(exception));
		// -500 is not turned into a key; it maps to the fixed system text.
		assertEquals(Pair.of(-500, STATE_500), ExceptionUtil.analysisCauseWithState(new DefaultException(-500, "x")));
	}

	@Test
	void analysesNotRequiredI18nExceptionByItsOwnMessage() {
		NotRequiredI18nException exception = new NotRequiredI18nException(409, "conflict");
		assertEquals(Pair.of(409, "conflict"), ExceptionUtil.analysisCauseWithState(exception));
		assertEquals("conflict", ExceptionUtil.analysisCause(exception));
	}

	@Test
	void followsCausesToTheServiceOfTheirClass() {
		DefaultException exception = new DefaultException(500, "outer", new NotRequiredI18nException(409, "inner"));
		// The outer 500 and "outer" are ignored; the inner 409 and "inner" are returned.
		assertEquals(Pair.of(409, "inner"), ExceptionUtil.analysisCauseWithState(exception));
		assertEquals("inner", ExceptionUtil.analysisCause(exception));
		// With two DefaultExceptions, the inner 404 wins over the outer 500.
		assertEquals(404, ExceptionUtil.analysisCauseState(new DefaultException(500, "outer", new DefaultException(404, "inner"))));
	}

	@Test
	void givesMinus500WithoutAService() {
		IllegalStateException exception = new IllegalStateException("boom");
		// A plain JDK exception gives -500 but keeps its own message for analysisCause.
		assertEquals(-500, ExceptionUtil.analysisCauseState(exception));
		assertEquals(Pair.of(-500, STATE_500), ExceptionUtil.analysisCauseWithState(exception));
		assertEquals("boom", ExceptionUtil.analysisCause(exception));
	}

	@Test
	void servicesAnalyseExceptionsAndTheirCauses() {
		DefaultSpiException service = new DefaultSpiException();
		Exception exception = new DefaultException(404, "not found");
		assertEquals(404, service.analysisState(exception));
		assertEquals(Pair.of(404, "state.404"), service.analysisWithState(exception));
		assertEquals("not found", service.analysis(exception));
		Exception wrapped = new DefaultException(500, "outer", new NotRequiredI18nException(409, "inner"));
		// This service is asked directly about a DefaultException, yet still answers from the
		// NotRequiredI18nException cause.
		assertEquals(Pair.of(409, "inner"), new NotRequiredI18nSpiException().analysisWithState(wrapped));
		assertEquals("inner", new NotRequiredI18nSpiException().analysis(wrapped));
		Exception plainCause = new DefaultException(400, "outer", new IllegalStateException("boom"));
		// A plain cause turns the outer 400 into -500, while analysis still returns the cause's
		// text "boom".
		assertEquals(-500, service.analysisState(plainCause));
		assertEquals(Pair.of(-500, STATE_500), service.analysisWithState(plainCause));
		assertEquals("boom", service.analysis(plainCause));

		// Null input gives -500 and the system text for state, and an empty message.
		assertEquals(-500, service.analysisState((Throwable) null));
		assertEquals(Pair.of(-500, STATE_500), service.analysisWithState((Throwable) null));
		assertEquals("", service.analysis((Throwable) null));
	}
}
