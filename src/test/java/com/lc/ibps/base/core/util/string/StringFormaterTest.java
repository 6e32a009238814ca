package com.lc.ibps.base.core.util.string;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringFormaterTest {

	@Test
	void masksMobileAndIdCardAndLeavesOtherInput() {
		assertEquals("138****5678", StringFormater.desensitizMobile("13812345678"));
		assertEquals("1101011990******34", StringFormater.desensitizIdCard("110101199003071234"));
		assertEquals("1101018001******12", StringFormater.desensitizIdCard("110101800101012"));
		assertEquals("11010119900307123A", StringFormater.desensitizIdCard("11010119900307123A"));
		assertEquals("13812345678", StringFormater.desensitizIdCard("13812345678"));
	}
}
