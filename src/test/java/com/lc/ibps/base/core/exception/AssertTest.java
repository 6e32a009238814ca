/*
 * Checks that each Assert method throws a BaseException carrying the given state and a message
 * built from the template and arguments, and that on good input it returns the checked value.
 */
package com.lc.ibps.base.core.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class AssertTest {

	/**
	 * Asserts the exception type, its state and its final message together.
	 */
	private static void fails(int state, String message, Executable executable) {
		BaseException exception = assertThrows(BaseException.class, executable);
		assertEquals(state, exception.getState());
		assertEquals(message, exception.getMessage());
	}

	@Test
	void throwsBaseExceptionWithStateAndFormattedMessage() {
		// Argument order is condition, template, state, then template arguments, so "{} is {}"
		// with "a" and 1 gives "a is 1".
		fails(401, "a is 1", () -> Assert.isTrue(false, "{} is {}", 401, "a", 1));
		fails(402, "b", () -> Assert.isFalse(true, "{}", 402, "b"));
		fails(403, "c", () -> Assert.isNull("x", "{}", 403, "c"));
		fails(404, "d", () -> Assert.notNull(null, "{}", 404, "d"));
		// An empty string fails notEmpty, while a single space passes notEmpty and fails only
		// notBlank.
		fails(405, "e", () -> Assert.notEmpty("", "{}", 405, "e"));
		fails(406, "f", () -> Assert.notBlank(" ", "{}", 406, "f"));
		fails(407, "g", () -> Assert.notEmpty(new Object[0], "{}", 407, "g"));
		fails(408, "h", () -> Assert.noNullElements(new String[] { "a", null }, "{}", 408, "h"));
		fails(409, "i", () -> Assert.notEmpty(Collections.emptyList(), "{}", 409, "i"));
		fails(410, "j", () -> Assert.notEmpty(Collections.emptyMap(), "{}", 410, "j"));
		// Without a template, the default message for isTrue is used.
		fails(500, "[Assertion failed] - this expression must be true", () -> Assert.isTrue(false, 500));
	}

	@Test
	void passesGoodInput() {
		Assert.isTrue(true, 500);
		Assert.isFalse(false, 500);
		Assert.isNull(null, 500);
		// The passing value is returned, so a check can be used inline in an assignment.
		assertEquals("x", Assert.notNull("x", 500));
		assertEquals(" ", Assert.notEmpty(" ", 500));
		assertEquals("x", Assert.notBlank("x", 500));
		assertEquals(1, Assert.notEmpty(new Object[] { 1 }, 500).length);
		assertEquals(1, Assert.noNullElements(new String[] { "a" }, 500).length);
		assertEquals(1, Assert.notEmpty(Collections.singletonList(1), 500).size());
		assertEquals(1, Assert.notEmpty(Collections.singletonMap(1, 1), 500).size());
	}
}
