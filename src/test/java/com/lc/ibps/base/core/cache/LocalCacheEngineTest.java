/*
 * Tests the Caffeine and Guava local cache engines against one Spring context, started once with
 * local.cache.enabled=true and closed after all tests. Each engine is asked for a named cache, and
 * a second request must return the same instance even though it passes a different size and
 * expiry. Values are stored and read back, and the enable switch is read from the environment by
 * property key. Negative sizes and durations are expected to fall back to 10 entries and 5
 * minutes.
 */
package com.lc.ibps.base.core.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lc.ibps.base.core.example.Example;
import com.lc.ibps.base.core.util.ThreadContextUtil;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

class LocalCacheEngineTest {

	private static ConfigurableApplicationContext context;

	@BeforeAll
	static void start() {
		context = Example.start("--local.cache.enabled=true");
		// Removes every value this thread holds in the thread context, so entries left by earlier
		// tests on the same thread cannot leak into these reads.
		ThreadContextUtil.cleanAll();
	}

	@AfterAll
	static void stop() {
		context.close();
	}

	@Test
	void caffeineCacheIsNamedOnceKeepsValuesAndReadsItsSwitch() {
		com.github.benmanes.caffeine.cache.Cache<String, Object> cache = LocalCaffeineCacheEngine.getOrCreateCache("users", 100, 5);
		// A cache named "users" already exists, so size 1 and a one-second expiry are ignored; the
		// test expects the "com.lc.users" name to reach that same cache.
		assertSame(cache, LocalCaffeineCacheEngine.getOrCreateCache("com.lc.users", 1, 1, TimeUnit.SECONDS));
		LocalCaffeineCacheEngine.put("com.lc.users", 1, 1, TimeUnit.SECONDS, "tom", 42);
		// Putting a null value does not throw, and a later read of that key gives null, the same
		// as a key never stored.
		LocalCaffeineCacheEngine.put(cache, "none", null);
		assertEquals(42, (Integer) LocalCaffeineCacheEngine.get(cache, "tom"));
		assertNull(LocalCaffeineCacheEngine.get("com.lc.users", 1, 1, TimeUnit.SECONDS, "none"));
		// The argument is a property key: "local.cache.enabled" is true from the start arguments,
		// and a key with no value reads as false.
		assertTrue(LocalCaffeineCacheEngine.isLocalCacheEnabled("local.cache.enabled"));
		assertFalse(LocalCaffeineCacheEngine.isLocalCacheEnabled("local.cache.unset"));
	}

	@Test
	void caffeineCacheFallsBackForNegativeSizeAndDuration() {
		com.github.benmanes.caffeine.cache.Cache<String, Object> cache = LocalCaffeineCacheEngine.getOrCreateCache("negative", -1, -1);
		// With -1 for both size and duration, the cache is capped at 10 entries and expires 5
		// minutes after write.
		assertEquals(10, cache.policy().eviction().get().getMaximum());
		assertEquals(5, cache.policy().expireAfterWrite().get().getExpiresAfter(TimeUnit.MINUTES));
	}

	@Test
	void guavaCacheIsNamedOnceKeepsValuesAndFallsBack() {
		// The fourth argument is the time unit; passing null still yields a working cache, and the
		// same instance comes back for "users".
		com.google.common.cache.Cache<String, Object> cache = LocalGuavaCacheEngine.getOrCreateCache("users", 100, 5, null);
		assertSame(cache, LocalGuavaCacheEngine.getOrCreateCache("users", 1, 1, TimeUnit.SECONDS));
		LocalGuavaCacheEngine.put("users", 1, 1, TimeUnit.SECONDS, "tom", 42);
		LocalGuavaCacheEngine.put(cache, "none", null);
		assertEquals(42, (Integer) LocalGuavaCacheEngine.get(cache, "tom"));
		assertNull(LocalGuavaCacheEngine.get("users", 1, 1, TimeUnit.SECONDS, "none"));
		assertTrue(LocalGuavaCacheEngine.isLocalCacheEnabled("local.cache.enabled"));
		assertFalse(LocalGuavaCacheEngine.isLocalCacheEnabled("local.cache.unset"));

		com.google.common.cache.Cache<String, Object> negative = LocalGuavaCacheEngine.getOrCreateCache("negative", -1, -1, null);
		// Twelve puts go into a cache whose fallback cap is 10, so at least two entries must have
		// been evicted.
		for (int i = 0; i < 12; i++) {
			LocalGuavaCacheEngine.put(negative, "k" + i, i);
		}
		// The check is a range of 1 to 10 entries rather than an exact count.
		assertTrue(negative.size() > 0 && negative.size() <= 10);
	}
}
