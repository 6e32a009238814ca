/*
 * Tests StringFormater: filling numbered, keyed and typed placeholders, replacing by regex while
 * leaving unknown keys, quoting values unless already bracketed, and masking mobile and ID card
 * numbers.
 */
package com.lc.ibps.base.core.util.string;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StringFormaterTest {

	@Test
	void fillsNumberedAndKeyedPlaceholders() {
		// format fills ${n} by position; formatStr fills {n}; formatByMap leaves keys without a
		// value, such as ${other}, as they are.
		assertEquals("a1bx", StringFormater.format("a${0}b${1}", 1, "x"));
		assertEquals("1-x", StringFormater.formatStr("{0}-{1}", 1, "x"));
		assertEquals("hi tom ${other}", StringFormater.formatByMap("hi ${name} ${other}", Collections.singletonMap("name", "tom")));

		Map<String, Map<String, Object>> params = new HashMap<>();
		// Each parameter gives its class and value; the String value is wrapped in single quotes
		// and the Integer is not.
		params.put("id", Map.of("class", "java.lang.Integer", "value", 7));
		params.put("name", Map.of("class", "java.lang.String", "value", "tom"));
		assertEquals("id=7 and name='tom'", StringFormater.formatByMap("id=#{id} and name=#{name}", "#{", "}", params));
	}

	@Test
	void replacesByRegexAndLeavesUnknownKeys() {
		// Every {...} placeholder is replaced by "?", whatever its name.
		assertEquals("a?b?", StringFormater.replace("a{x}b{y}", "?"));
		assertEquals("tom {age}", StringFormater.replaceByMap("{name} {age}", Collections.singletonMap("name", "tom")));
		assertEquals("7 {age}", StringFormater.replaceByMapObject("{id} {age}", Collections.singletonMap("id", 7)));
		// Maps each key found by the regex to the placeholder text it matched.
		assertEquals(Map.of("id", "{id}"), StringFormater.transferKeyAndToReplace("x{id}", "\\{(.*?)\\}"));
	}

	@Test
	void quotesUnlessAlreadyBracketed() {
		// With true an array is bracketed, with false it is a plain comma list; text already in {}
		// or [] is left unchanged, and null gives "[NULL]".
		assertEquals("[a, b]", StringFormater.formatWithQuote(new Object[] { "a", "b" }, true));
		assertEquals("a, b", StringFormater.formatWithQuote(new Object[] { "a", "b" }, false));
		assertEquals("{x}", StringFormater.formatWithQuote("{x}", true));
		assertEquals("[x]", StringFormater.formatWithQuote("[x]", true));
		assertEquals("[NULL]", StringFormater.formatWithQuote(null, true));
	}

	@Test
	void masksMobileAndIdCardAndLeavesOtherInput() {
		// An 11-digit mobile keeps its first 3 and last 4 digits; a 10-digit string is left
		// unchanged.
		assertEquals("138****5678", StringFormater.desensitizMobile("13812345678"));
		assertEquals("1381234567", StringFormater.desensitizMobile("1381234567"));
		// An 18-digit ID keeps its first 10 and last 2 characters; a 15-digit one also keeps first
		// 10 and last 2 with six stars between.
		assertEquals("1101011990******34", StringFormater.desensitizIdCard("110101199003071234"));
		assertEquals("1101018001******12", StringFormater.desensitizIdCard("110101800101012"));
		// A letter other than the check character, or an 11-digit number, leaves the input
		// unchanged.
		assertEquals("11010119900307123A", StringFormater.desensitizIdCard("11010119900307123A"));
		assertEquals("13812345678", StringFormater.desensitizIdCard("13812345678"));
	}
}
