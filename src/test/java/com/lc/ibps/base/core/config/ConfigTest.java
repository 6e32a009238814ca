/*
 * Checks that CommonConfig and CryptConfig bind values from command-line properties. The shared
 * context sets a zero millisecond timeout and an empty seconds timeout, and both fall back to 3000
 * ms and 3 s. A second, short-lived context shows that a positive 500 ms is kept while -2 seconds
 * still falls back to 3.
 */
package com.lc.ibps.base.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lc.ibps.base.core.example.Example;
import com.lc.ibps.base.core.util.EnvUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

class ConfigTest {

	private static ConfigurableApplicationContext context;

	@BeforeAll
	static void start() {
		// A value of zero and an empty value both count as unset for the Groovy timeouts.
		context = Example.start("--groovy.lock.enabled=true", "--groovy.timeout.ms=0", "--groovy.timeout.seconds=",
				"--user.client-encrypt.encrypt=true", "--user.client-encrypt.encrypt-name=aes");
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	@Test
	void commonConfigReadsSwitchesAndFallsBackForTimeouts() {
		CommonConfig config = EnvUtil.getBean(CommonConfig.class);
		assertTrue(config.isGroovyLockEnabled());
		// Neither switch is set here, so stopwatch off and bean copier on are the defaults.
		assertFalse(config.isStopwatchEnabled());
		assertTrue(config.isBeanCopierEnabled());
		assertEquals(3000, config.getGroovyTimeoutMs());
		assertEquals(3, config.getGroovyTimeoutSeconds());
	}

	@Test
	void commonConfigKeepsPositiveTimeouts() {
		try (ConfigurableApplicationContext other = Example.start("--groovy.timeout.ms=500", "--groovy.timeout.seconds=-2")) {
			CommonConfig config = other.getBean(CommonConfig.class);
			assertEquals(500, config.getGroovyTimeoutMs());
			assertEquals(3, config.getGroovyTimeoutSeconds());
		} finally {
			// Starting a second context repoints EnvUtil, so the shared context is set back for
			// the other tests, which call EnvUtil.getBean against it.
			EnvUtil.setOnlineContext(context);
		}
	}

	@Test
	void cryptConfigIsBoundFromClientEncryptProperties() {
		CryptConfig config = EnvUtil.getBean(CryptConfig.class);
		assertTrue(config.isEncrypt());
		assertEquals(CryptConfig.AES, config.getEncryptName());
		// No IV key is given on the command line, so the bound default is expected.
		assertEquals("YOUR_IV_KEY", config.getIvKey());
	}
}
