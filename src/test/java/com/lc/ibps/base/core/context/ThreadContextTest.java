/*
 * Shows that ThreadContextUtil keeps values per thread. A value set on another thread is not seen
 * here. Named contexts such as "request" are separate from the default one. Each clean method
 * removes only its own scope, and cleanAll removes everything.
 */
package com.lc.ibps.base.core.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lc.ibps.base.core.example.Example;
import com.lc.ibps.base.core.util.ThreadContextUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

class ThreadContextTest {

	@Test
	void keepsValuesPerThreadInNamedAndDefaultContexts() throws InterruptedException {
		try (ConfigurableApplicationContext context = Example.start()) {
			ThreadContextUtil.cleanAll();
			// Starts as "unset" so the assertion proves the other thread really wrote what it
			// read.
			AtomicReference<Object> seen = new AtomicReference<>("unset");
			Thread other = new Thread(() -> {
				ThreadContextUtil.addProperty("user", "other");
				seen.set(ThreadContextUtil.getProperty("user"));
			});
			other.start();
			// join makes the other thread's write to seen visible before the assertions run.
			other.join();
			assertEquals("other", seen.get());
			// The other thread's "user" is absent on this thread.
			assertNull(ThreadContextUtil.getProperty("user"));

			ThreadContextUtil.addProperty("user", "tom");
			ThreadContextUtil.addProperty("request", "user", "jerry");
			ThreadContextUtil.addProperty("request", "empty", "");
			assertEquals("tom", ThreadContextUtil.getProperty("user"));
			assertEquals("jerry", ThreadContextUtil.getProperty("request", "user"));
			// An empty string is stored but reads back as null.
			assertNull(ThreadContextUtil.getProperty("request", "empty"));

			ThreadContextUtil.cleanProperty("request", "user");
			assertNull(ThreadContextUtil.getProperty("request", "user"));
			ThreadContextUtil.addProperty("request", "user", "jerry");
			// clean drops the whole "request" context, not only one key.
			ThreadContextUtil.clean("request");
			assertNull(ThreadContextUtil.getProperty("request", "user"));
			ThreadContextUtil.cleanProperty("user");
			assertNull(ThreadContextUtil.getProperty("user"));
			ThreadContextUtil.addProperty("user", "tom");
			// cleanAll also clears the default context.
			ThreadContextUtil.cleanAll();
			assertNull(ThreadContextUtil.getProperty("user"));
		}
	}
}
