/*
 * Checks that BeanCopier makes deep copies both by JDK serialization and by ProtoBuf, and that the
 * default copy path follows the bean.copier.enabled switch.
 */
package com.lc.ibps.base.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.lc.ibps.base.core.example.Example;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

class BeanCopierTest {

	/**
	 * Serializable so the JDK route can copy it; the list field lets the test tell a deep copy
	 * from a shallow one.
	 */
	public static class Bean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name;
		private List<String> tags = new ArrayList<>();
	}

	/**
	 * 不可被jdk序列化，只能由ProtoBuf复制
	 */
	public static class PlainBean {
		private String name;
	}

	@Test
	void copiesDeeplyByJdkOrProtoBuf() {
		Bean bean = new Bean();
		bean.name = "tom";
		bean.tags.add("a");
		// true selects JDK serialization and false selects ProtoBuf.
		for (boolean isJdk : new boolean[] { true, false }) {
			Bean copy = BeanCopier.copy(bean, isJdk);
			assertEquals("tom", copy.name);
			assertEquals(bean.tags, copy.tags);
			// An equal but different list proves the copy is deep.
			assertNotSame(bean.tags, copy.tags);
		}
	}

	@Test
	void defaultWayFollowsBeanCopierEnabled() {
		PlainBean bean = new PlainBean();
		bean.name = "tom";
		try (ConfigurableApplicationContext context = Example.start("--bean.copier.enabled=false")) {
			// With the switch off, the default copy still handles a bean that is not Serializable.
			assertEquals("tom", BeanCopier.copy(bean).name);
		}
	}
}
