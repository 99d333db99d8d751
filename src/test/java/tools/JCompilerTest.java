/*
 * Checks JCompiler on small projects built in a temporary folder. project() compiles a library
 * class, packs it into a jar under lib, and writes a source under src that needs it. Compiling the
 * project therefore works only if the jars in lib are on the class path.
 */
package tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.JCompiler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JCompilerTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private String path(String name) {
		return new File(temp.getRoot(), name).getAbsolutePath();
	}

	/**
	 * A project: src/app/Main.java uses lib.Greeter, which only lib/greeter.jar holds.
	 */
	private String project() throws Exception {
		// Greeter is compiled outside the project and only its class file goes into the jar, so
		// the project holds no source for it.
		new tool().newFile(path("greeter/lib/Greeter.java"),
				"package lib; public class Greeter { public static String hello() { return \"hi\"; } }");
		tool.newFolder(path("greeter/out"));
		// The two-argument form compiles one source file into the given output folder and reports
		// whether it succeeded.
		assertTrue(JCompiler.compiler(path("greeter/lib/Greeter.java"), path("greeter/out")));
		tool.newFolder(path("project/lib"));
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(path("project/lib/greeter.jar")))) {
			jar.putNextEntry(new JarEntry("lib/Greeter.class"));
			jar.write(Files.readAllBytes(new File(path("greeter/out/lib/Greeter.class")).toPath()));
		}
		new tool().newFile(path("project/src/app/Main.java"),
				"package app; public class Main { String s = lib.Greeter.hello(); }");
		tool.newFolder(path("project/classes"));
		return path("project");
	}

	@Test
	public void compileProjectAgainstItsJars() throws Exception {
		JCompiler.compiler(project());
		// Compiled classes land under classes, in folders that follow their package.
		assertTrue(tool.isExist(path("project/classes/app/Main.class")));
	}

	@Test
	public void recompileClearsOldClassFiles() throws Exception {
		String project = project();
		// A class file with no source, which recompiling must remove.
		new tool().newFile(path("project/classes/old/Gone.class"), "stale");
		JCompiler.recompiler(project);
		assertFalse(tool.isExist(path("project/classes/old/Gone.class")));
		assertTrue(tool.isExist(path("project/classes/app/Main.class")));
	}

	@Test
	public void errorsAndMissingSourcesGiveFalse() {
		new tool().newFile(path("bad/Bad.java"), "public class Bad { int x = ; }");
		assertFalse(JCompiler.compiler(path("bad/Bad.java"), path("bad")));
		// A syntax error and a missing source both give false rather than an exception.
		assertFalse(JCompiler.compiler(path("bad/Missing.java"), path("bad")));
	}
}
