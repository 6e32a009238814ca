/*
 * Compiles a small class into a temporary folder with the JDK compiler and loads it through
 * CustomClassLoader from that folder. The test expects a second load to return the same Class
 * object, a JDK class to come from the parent loader, and an unknown class to throw
 * ClassNotFoundException.
 */
package com.lc.ibps.base.core.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomClassLoaderTest {

	@TempDir
	Path dir;

	@Test
	void loadsClassFileFromFolderOnceAndAsksParentFirst() throws Exception {
		Path source = dir.resolve("demo/Hello.java");
		Files.createDirectories(source.getParent());
		Files.writeString(source, "package demo; public class Hello { public String toString() { return \"hello\"; } }");
		// Needs a JDK rather than a JRE; 0 means the compile succeeded, and Hello.class lands in
		// demo/ beside the source, matching its package.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.toString()));
		String baseClassDir = dir.toString();

		CustomClassLoader loader = new CustomClassLoader(baseClassDir);
		Class<?> hello = loader.loadClass(baseClassDir, "demo.Hello", true);
		assertEquals("hello", hello.getDeclaredConstructor().newInstance().toString());
		// Loading again with false returns the very same Class object, so the first load is
		// reused.
		assertSame(hello, loader.loadClass(baseClassDir, "demo.Hello", false));

		// String comes back as the JVM's own class, which shows the parent is asked before the
		// folder.
		assertSame(String.class, new CustomClassLoader().loadClass(baseClassDir, "java.lang.String", false));
		assertThrows(ClassNotFoundException.class, () -> new CustomClassLoader().loadClass(baseClassDir, "demo.Missing", false));
	}
}
