/*
 * Tests StopWatchUtil in three scopes: the shared methods, the "Current" methods bound to the
 * calling thread, and the "Local" methods keyed by a name. Without stopwatch.enabled, starting
 * does nothing and every pretty print is empty. With it on, tasks are labelled "name:step:task". A
 * child thread sees the shared watch but not the parent's current one. Stopping and printing
 * leaves none of the earlier labels.
 */
package com.lc.ibps.base.core.monitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lc.ibps.base.core.example.Example;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.slf4j.event.Level;
import org.springframework.context.ConfigurableApplicationContext;

class StopWatchUtilTest {

	@Test
	void doesNothingWhenSwitchedOff() {
		try (ConfigurableApplicationContext context = Example.start()) {
			StopWatchUtil.initAndStart("off", Level.INFO, "step", "task");
			StopWatchUtil.initAndStartCurrent("off", Level.INFO, "step", "task");
			StopWatchUtil.initAndStartLocal("off", Level.INFO, "step", "task");
			// With the switch off, each scope prints an empty string even after a start call.
			assertEquals("", StopWatchUtil.getPretty("step"));
			assertEquals("", StopWatchUtil.getPrettyCurrent("step"));
			assertEquals("", StopWatchUtil.getPrettyLocal("off", "step"));
		}
	}

	@Test
	void timesStepsInEachScopeWhenSwitchedOn() throws InterruptedException {
		try (ConfigurableApplicationContext context = Example.start("--stopwatch.enabled=true")) {
			StopWatchUtil.initAndStart("shared", Level.INFO, "step", "task");
			// Stops "task" and starts "again" in the same shared watch, so both labels appear
			// later.
			StopWatchUtil.stopAndStartNew("step", "again");
			StopWatchUtil.initAndStartCurrent("current", Level.INFO, "step", "task");
			StopWatchUtil.initAndStartLocal("local", Level.INFO, "step", "task");

			AtomicReference<String> sharedInChild = new AtomicReference<>();
			AtomicReference<String> currentInChild = new AtomicReference<>();
			Thread child = new Thread(() -> {
				sharedInChild.set(StopWatchUtil.getPretty("step"));
				// The child starts its own current watch, so the parent's "current:step:task" is
				// absent from its print.
				StopWatchUtil.initCurrent("current", Level.INFO);
				currentInChild.set(StopWatchUtil.getPrettyCurrent("step"));
			});
			child.start();
			child.join();
			assertTrue(sharedInChild.get().contains("shared:step:task"));
			assertTrue(sharedInChild.get().contains("shared:step:again"));
			assertFalse(currentInChild.get().contains("current:step:task"));

			// The current and local tasks appear in the pretty print only after they are stopped.
			StopWatchUtil.stopCurrent("step");
			assertTrue(StopWatchUtil.getPrettyCurrent("step").contains("current:step:task"));
			StopWatchUtil.stopLocal("local", "step");
			assertTrue(StopWatchUtil.getPrettyLocal("local", "step").contains("local:step:task"));

			StopWatchUtil.stopAndPrint("step");
			StopWatchUtil.stopAndPrintCurrent("step");
			StopWatchUtil.stopAndPrintLocal("local", "step");
			// After stopAndPrint, the earlier labels are gone from every scope.
			assertFalse(StopWatchUtil.getPretty("step").contains("shared:step:task"));
			assertFalse(StopWatchUtil.getPrettyCurrent("step").contains("current:step:task"));
			assertFalse(StopWatchUtil.getPrettyLocal("local", "step").contains("local:step:task"));
			// Each scope is cleaned so no watch carries into other tests running in this JVM.
			StopWatchUtil.clean();
			StopWatchUtil.cleanCurrent();
			StopWatchUtil.cleanLocal("local");
		}
	}
}
