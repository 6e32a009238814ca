/*
 * Checks conversion between database column names and camelCase fields in both directions.
 */
package com.lc.ibps.base.core.util.string;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringDBUtilTest {

	@Test
	void turnsDbFieldsToCamelCaseAndBack() {
		// Leading and trailing separators are dropped: "_user_name_id_" becomes "userNameId".
		assertEquals("userNameId", StringDBUtil.dbFieldToField("_user_name_id_"));
		// With false the parts are joined without capitals: "user-name" becomes "username".
		assertEquals("username", StringDBUtil.dbFieldToField("user-name", "-", false));
		// By default a trailing underscore is added, giving "user_name_"; null gives "".
		assertEquals("user_name_", StringDBUtil.fieldToDbField("userName"));
		assertEquals("USER-NAME", StringDBUtil.fieldToDbField("userName", "-", "upper", false));
		// "upper" uppercases the result, and "fixed" keeps the field's own case.
		assertEquals("user-Name", StringDBUtil.fieldToDbField("userName", "-", "fixed", false));
		assertEquals("", StringDBUtil.fieldToDbField(null));
	}
}
