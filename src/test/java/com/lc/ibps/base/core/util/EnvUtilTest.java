/*
 * Starts one context from command-line properties and tests EnvUtil against it. The tests cover
 * bean lookup, registration, removal and scanning, event publishing, refreshing a refreshable
 * context, typed property reads that first consult the thread context, binding lists and objects,
 * and application settings with their defaults. Tests share the static context; the refresh test
 * points EnvUtil at another context and always points it back.
 */
package com.lc.ibps.base.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lc.ibps.base.core.config.CommonConfig;
import com.lc.ibps.base.core.context.DefaultThreadContext;
import com.lc.ibps.base.core.context.ThreadContext;
import com.lc.ibps.base.core.example.Example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.PayloadApplicationEvent;
import org.springframework.context.support.AbstractRefreshableApplicationContext;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

class EnvUtilTest {

	private static ConfigurableApplicationContext context;
	private static Environment env;

	@BeforeAll
	static void start() {
		// list skips index 2 to test binding across a gap; people uses both a kebab key and a
		// camel key.
		context = Example.start("--appid=demo", "--spring.application.name=core", "--server.ssl.enabled=true", "--num=7", "--blank=",
				"--list[0]=a", "--list[1]=b", "--list[3]=d", "--person.user-name=tom", "--person.age=3",
				"--people[0].user-name=ann", "--people[1].userName=bob");
		env = context.getEnvironment();
		// getProperty consults the thread context first, so values left by earlier tests must not
		// shadow these properties.
		ThreadContextUtil.cleanAll();
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	/**
	 * Bound from the person and people properties; it is not a bean at start, so a lookup by its
	 * type gives null.
	 */
	public static class Person {
		private String userName;
		private Integer age;
	}

	/**
	 * Found only through scanBeans, since Example imports a fixed list of classes.
	 */
	@Component
	public static class ScannedBean {
	}

	@Test
	void getsRegistersAndUnregistersBeans() {
		assertSame(context, EnvUtil.getApplicaitonContext());
		CommonConfig config = EnvUtil.getBean(CommonConfig.class);
		assertSame(config, EnvUtil.getBean(CommonConfig.class.getName()));
		// Exactly one ThreadContext bean exists, the imported DefaultThreadContext.
		assertEquals(1, EnvUtil.getBeansOfType(ThreadContext.class).size());
		// A missing name or type gives null rather than an exception.
		assertNull(EnvUtil.getBean("missing"));
		assertNull(EnvUtil.getBean(Person.class));

		// Registering by class names the bean after its decapitalised simple name, "person".
		EnvUtil.registerBean(Person.class);
		assertNotNull(EnvUtil.getBean("person"));
		// This String, String overload makes the bean reachable as "human"; the Object cast below
		// picks the overload that registers an instance.
		EnvUtil.registerBean("person", "human");
		assertNotNull(EnvUtil.getBean("human"));
		// Once unregistered, the name gives null.
		EnvUtil.unregisterBean("person");
		assertNull(EnvUtil.getBean("person"));
		EnvUtil.registerBean("greeting", (Object) "hello");
		assertEquals("hello", EnvUtil.getBean("greeting"));

		EnvUtil.scanBeans(EnvUtilTest.class.getPackageName());
		assertNotNull(EnvUtil.getBean(ScannedBean.class));
		// scanPackages takes a comma-separated list of packages and returns fully qualified class
		// names.
		assertTrue(EnvUtil.scanPackages("com.lc.ibps.base.core.exception.spi,com.lc.ibps.base.core.context")
				.containsAll(Arrays.asList("com.lc.ibps.base.core.exception.spi.DefaultSpiException", DefaultThreadContext.class.getName())));

		List<ApplicationEvent> events = new ArrayList<>();
		// The listener is added before publishing, so the event is the first one captured.
		context.addApplicationListener(events::add);
		EnvUtil.publishEvent(new PayloadApplicationEvent<>(this, "hi"));
		assertEquals("hi", ((PayloadApplicationEvent<?>) events.get(0)).getPayload());
	}

	@Test
	void refreshesARefreshableContext() {
		// A refreshable context whose only definition is "threadContext", so a refresh rebuilds
		// just that bean.
		AbstractRefreshableApplicationContext refreshable = new AbstractRefreshableApplicationContext() {
			@Override
			protected void loadBeanDefinitions(DefaultListableBeanFactory beanFactory) {
				beanFactory.registerBeanDefinition("threadContext", new RootBeanDefinition(DefaultThreadContext.class));
			}
		};
		refreshable.refresh();
		try {
			EnvUtil.setOnlineContext(refreshable);
			EnvUtil.registerBean("extra", (Object) "value");
			// A refresh reloads bean definitions, so the registered instance "extra" disappears
			// while "threadContext" is rebuilt.
			EnvUtil.refreshContext();
			assertNull(EnvUtil.getBean("extra"));
			assertNotNull(EnvUtil.getBean(ThreadContext.class));
		} finally {
			refreshable.close();
			EnvUtil.setOnlineContext(context);
		}
	}

	@Test
	void readsTypedPropertiesThroughTheThreadContext() {
		assertEquals("7", EnvUtil.getProperty("num"));
		// The string "7" is converted to Integer 7; a missing key with a default gives that
		// default.
		assertEquals(7, EnvUtil.getProperty("num", Integer.class));
		assertEquals(5, EnvUtil.getProperty("num.unset", Integer.class, 5));
		assertEquals("dflt", EnvUtil.getProperty("unset", "dflt"));
		ThreadContextUtil.addProperty("appid", "cached");
		// The thread context value "cached" wins over the environment's "demo" for the same key.
		assertEquals("cached", EnvUtil.getProperty("appid"));
		// Removed so readsApplicationSettings still sees "demo".
		ThreadContextUtil.cleanProperty("appid");

		// With true the empty value "" is returned as set; with false a blank value counts as
		// missing and gives "dflt".
		assertEquals("", EnvUtil.getProperty("blank", "dflt", true));
		assertEquals("dflt", EnvUtil.getProperty("blank", "dflt", false));
		assertEquals("", EnvUtil.getProperty("blank", String.class, "dflt", true));
		assertEquals("dflt", EnvUtil.getProperty("blank", String.class, "dflt", false));
	}

	@Test
	void readsListsAndObjects() {
		// Binding stops at the missing index 2, so "d" at index 3 is left out.
		assertEquals(Arrays.asList("a", "b"), EnvUtil.getProperties(env, "list", String.class));

		Person person = EnvUtil.getObjectProperty(env, "person", Person.class);
		assertEquals("tom", person.userName);
		assertEquals(3, person.age);
		// No properties under "nobody", so null is returned rather than an empty object.
		assertNull(EnvUtil.getObjectProperty(env, "nobody", Person.class));

		List<Person> people = EnvUtil.getObjectProperties(env, "people", Person.class);
		assertEquals(2, people.size());
		// The camel key people[1].userName binds as well as the kebab key.
		assertEquals("bob", people.get(1).userName);
	}

	@Test
	void readsApplicationSettings() {
		// None of these are set except appid, so tenant off, "-999", "ibps" and the localhost URLs
		// are defaults.
		assertFalse(EnvUtil.isTenant(env));
		assertEquals("-999", EnvUtil.getSysTenantId(env));
		assertEquals("demo", EnvUtil.getAppid(env));
		assertEquals("core", EnvUtil.getApplicationName());
		assertEquals("ibps", EnvUtil.getAppkey(env));
		assertEquals("http://localhost:8080/ibps", EnvUtil.getBaseUrl(env));
		assertEquals("http://localhost:8080", EnvUtil.getOriginBaseUrl(env));
		assertEquals("http://localhost:8100/ibps/api", EnvUtil.getAppGateWayUrl(env));
		assertEquals("https://", EnvUtil.getProtocol());
		assertEquals("true", EnvUtil.getProperty("server.ssl.enabled"));
	}
}
