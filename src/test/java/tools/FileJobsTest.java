/*
 * Exercises the file helpers on tool and tool.FileUtil inside a JUnit TemporaryFolder, which is
 * fresh for each test and removed afterwards. Files are created with newFile, then read, listed,
 * copied, moved, renamed and deleted. Each step is checked against the file system.
 */
package tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileJobsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Builds an absolute path under the temporary root, because the helpers' results are compared
	 * as absolute path strings.
	 */
	private String path(String name) {
		return new File(temp.getRoot(), name).getAbsolutePath();
	}

	/**
	 * Sorts in place, so the recursive listing can be compared whatever order the directories
	 * return.
	 */
	private String[] sorted(String[] paths) {
		Arrays.sort(paths);
		return paths;
	}

	@Test
	public void newFileReadAndList() {
		new tool().newFile(path("a/b/one.txt"), "第一行\nline 2");
		new tool().newFile(path("a/two.java"), "class Two {}");
		// Writing the same path again replaces its content, as the read below shows.
		new tool().newFile(path("a/two.java"), "class Two { }");
		tool.newFolder(path("a/empty/deeper"));

		assertEquals("第一行\nline 2", tool.readFile(path("a/b/one.txt")));
		assertEquals("class Two { }", tool.readFile(path("a/two.java")));
		assertNull(tool.readFile(path("a/missing.txt")));
		assertTrue(tool.isDirectory(path("a/empty/deeper")));

		// Without recursion only files directly in the folder are listed. Folders such as "b" and
		// "empty" never appear, and a file path instead of a folder gives null.
		assertArrayEquals(new String[] { path("a/two.java") }, tool.readFileList(path("a"), false));
		assertArrayEquals(new String[] { path("a/b/one.txt"), path("a/two.java") },
				sorted(tool.readFileList(path("a"), true)));
		assertNull(tool.readFileList(path("a/two.java"), true));
		assertArrayEquals(new String[] { path("a/two.java") },
				tool.FileUtil.readTypeFileList(path("a"), ".java", true));
		assertEquals(0, tool.FileUtil.readTypeFileList(path("a"), ".jar", true).length);
		// findFile searches the tree below the root and returns the absolute path of a match by
		// name, or null if there is none.
		assertEquals(path("a/empty/deeper"), tool.FileUtil.findFile(temp.getRoot(), "deeper"));
		assertNull(tool.FileUtil.findFile(temp.getRoot(), "nowhere"));
	}

	@Test
	public void copyMoveRenameAndDelete() {
		new tool().newFile(path("src/x.txt"), "x");
		new tool().newFile(path("src/sub/y.class"), "y");
		new tool().newFile(path("src/sub/z.txt"), "z");

		tool.copyFolder(path("src"), path("copy"));
		assertEquals("z", tool.readFile(path("copy/sub/z.txt")));
		assertEquals("x", tool.readFile(path("src/x.txt")));
		tool.copyFile(path("src/x.txt"), path("copy/x2.txt"));
		assertEquals("x", tool.readFile(path("copy/x2.txt")));

		// Deletes by suffix through the subfolders and leaves the other files in place.
		tool.FileUtil.delAllFile(path("copy"), ".class");
		assertFalse(tool.isExist(path("copy/sub/y.class")));
		assertTrue(tool.isExist(path("copy/sub/z.txt")));

		// The target folder "moved" does not exist yet, so the move has to create it.
		tool.moveFile(path("copy/x2.txt"), path("moved/x3.txt"));
		assertFalse(tool.isExist(path("copy/x2.txt")));
		assertEquals("x", tool.readFile(path("moved/x3.txt")));
		tool.moveFolder(path("copy"), path("moved/copy"));
		assertFalse(tool.isExist(path("copy")));
		assertEquals("z", tool.readFile(path("moved/copy/sub/z.txt")));

		assertTrue(tool.rename(path("moved/x3.txt"), path("moved/x4.txt")));
		// The source was already renamed away, so a second rename reports false.
		assertFalse(tool.rename(path("moved/x3.txt"), path("moved/x5.txt")));

		tool.delFile(path("moved/x4.txt"));
		assertFalse(tool.isExist(path("moved/x4.txt")));
		// Empties the folder but keeps the folder itself.
		tool.delAllFile(path("moved"));
		assertTrue(tool.isDirectory(path("moved")));
		assertEquals(0, new File(path("moved")).list().length);
		tool.delFolder(path("src"));
		assertFalse(tool.isExist(path("src")));
	}
}
