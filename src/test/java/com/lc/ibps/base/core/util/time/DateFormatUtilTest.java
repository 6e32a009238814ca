/*
 * Checks that DateFormatUtil parses strings by guessing their style from their shape and formats
 * values with a pattern picked by their runtime type. Unrecognised or null text parses to null,
 * while an explicit pattern that does not match throws ParseException.
 */
package com.lc.ibps.base.core.util.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DateFormatUtilTest {

	/**
	 * Includes milliseconds so the round trip shows every field, including ones that parsing fills
	 * in.
	 */
	private static final String FULL = "yyyy-MM-dd HH:mm:ss.SSS";

	@Test
	void parsesEachStyle() {
		// Missing fields fall back to the start of their period, and time-only input lands on the
		// epoch day; for example "10:20" becomes 1970-01-01 10:20:00.000.
		String[][] cases = {
				{ "2024", "2024-01-01 00:00:00.000" },
				{ "2024-03-05", "2024-03-05 00:00:00.000" },
				{ "2024-03-05 10:20:30", "2024-03-05 10:20:30.000" },
				{ "2024-03-05 10", "2024-03-05 10:00:00.000" },
				{ "2024-03-05 10:20", "2024-03-05 10:20:00.000" },
				{ "2024-03", "2024-03-01 00:00:00.000" },
				{ "10:20:30", "1970-01-01 10:20:30.000" },
				{ "10:20", "1970-01-01 10:20:00.000" },
				{ "2024-03-05 10:20:30.123", "2024-03-05 10:20:30.123" } };
		for (String[] c : cases) {
			// Passing the input as the message names the failing case.
			assertEquals(c[1], DateFormatUtil.format(DateFormatUtil.parse(c[0]), FULL), c[0]);
		}
		assertNull(DateFormatUtil.parse("not a date"));
		assertNull(DateFormatUtil.parse((String) null));
		// With a given pattern there is no fallback to another style.
		assertThrows(ParseException.class, () -> DateFormatUtil.parse("2024-03", "yyyy-MM-dd"));
	}

	@Test
	void formatsByTypeAndStyle() throws ParseException {
		// The same instant is wrapped in each type. Timestamp keeps milliseconds, Time keeps only
		// the clock, and a plain Date drops milliseconds.
		Date date = DateFormatUtil.parse("2024-03-05 10:20:30.123", FULL);
		assertEquals("2024-03-05 10:20:30.123", DateFormatUtil.format(new Timestamp(date.getTime())));
		assertEquals("10:20:30", DateFormatUtil.format(new Time(date.getTime())));
		assertEquals("2024-03-05", DateFormatUtil.format(new java.sql.Date(date.getTime())));
		assertEquals("2024-03-05 10:20:30", DateFormatUtil.format(date));
		assertEquals("2024-03-05 10:20", DateFormatUtil.formatTimeNoSecond(date));
		assertEquals("2024-03-05", DateFormatUtil.formatDate(DateFormatUtil.parseDateTime("2024-03-05 10:20:30")));
		assertEquals("2024-03-05 10:20:30", DateFormatUtil.format(date.getTime()));
	}

	@Test
	void givesCurrentDateAndTimeStrings() {
		// Current values change, so only the shape is checked.
		assertTrue(DateFormatUtil.getCurrentDate().matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(DateFormatUtil.getCurrentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		assertTrue(DateFormatUtil.getNowYMD().matches("\\d{8}"));
		assertEquals(DateFormatUtil.getNowY(), DateFormatUtil.getNowPart("yyyy"));
	}
}
