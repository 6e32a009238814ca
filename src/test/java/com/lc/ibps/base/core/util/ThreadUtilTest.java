/*
 * Runs tasks on ThreadUtil's single, fixed and cached pools and identifies the pool by its thread
 * name prefix. It also checks that while the single and fixed pools are busy, extra tasks wait and
 * then all complete.
 */
package com.lc.ibps.base.core.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class ThreadUtilTest {

	/**
	 * Waits up to 5 seconds for the task, then returns the name of the thread that ran it.
	 */
	private static String runOn(int type) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<String> thread = new AtomicReference<>();
		ThreadUtil.execute(type, () -> {
			thread.set(Thread.currentThread().getName());
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		return thread.get();
	}

	@Test
	void runsTasksOnEachPool() throws InterruptedException {
		assertTrue(runOn(ThreadUtil.THREAD_TYPE_SINGLE).startsWith("ThreadUtil-Single-"));
		assertTrue(runOn(ThreadUtil.THREAD_TYPE_FIXED).startsWith("ThreadUtil-Fixed-"));
		assertTrue(runOn(ThreadUtil.THREAD_TYPE_CACHED).startsWith("ThreadUtil-Cached-"));
		// An unknown type such as 0 runs on the single pool.
		assertTrue(runOn(0).startsWith("ThreadUtil-Single-"));
	}

	@Test
	void queuesTasksWhileTheSingleAndFixedPoolsAreBusy() throws InterruptedException {
		// Two fixed threads for three tasks, so at least one task must wait.
		ThreadUtil.initFixedThreadPool(2);
		for (int type : new int[] { ThreadUtil.THREAD_TYPE_SINGLE, ThreadUtil.THREAD_TYPE_FIXED }) {
			CountDownLatch release = new CountDownLatch(1);
			Semaphore done = new Semaphore(0);
			try {
				for (int i = 0; i < 3; i++) {
					ThreadUtil.execute(type, () -> {
						try {
							release.await();
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
						}
						done.release();
					});
				}
			} finally {
				// Released in finally so blocked pool threads always get free even if a submit
				// throws.
				release.countDown();
			}
			// All three tasks must finish within 5 seconds of the release.
			assertTrue(done.tryAcquire(3, 5, TimeUnit.SECONDS));
		}
	}
}
