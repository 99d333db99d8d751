/*
 * Checks property lookup from config.properties and other files, how PorpertiesFile reacts to that
 * file appearing later, charset repair, random ids and numbers, lenient number parsing, parameter
 * extraction from expressions and URLs, and the filling of text markers.
 */
package tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.Config;
import com.solririx.utils.PorpertiesFile;
import com.solririx.utils.random.IntRandom;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigAndTextTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void propertiesFromConfigFile() {
		assertEquals("solririx", tool.getProperty("app.name"));
		assertEquals("工具箱", tool.getProperty("config.properties", "app.title"));
		// A missing file still yields app.name's value. Its map is empty rather than null, and an
		// empty value stays "".
		assertEquals("solririx", tool.getProperty("no-such.properties", "app.name"));
		assertNull(tool.getProperty("no.such.key"));
		Map map = tool.getPropertyMap("config.properties");
		assertEquals("solririx", map.get("app.name"));
		assertEquals("", map.get("app.blank"));
		assertTrue(tool.getPropertyMap("no-such.properties").isEmpty());
		assertEquals("solririx", Config.getConfig("app.name"));
		assertEquals("solririx", PorpertiesFile.getSystemProperties("app.name"));
	}

	@Test
	public void systemPropertiesOnceConfigFileIsThere() throws Exception {
		File classes = temp.newFolder();
		URL[] classPath = { PorpertiesFile.class.getProtectionDomain().getCodeSource().getLocation(), classes.toURI().toURL() };
		// A loader with no parent loads a separate PorpertiesFile that sees only the location it
		// was loaded from and the empty temp folder. So app.name is absent at first and is found
		// once config.properties is written, which shows the absence is not remembered.
		try (URLClassLoader loader = new URLClassLoader(classPath, null)) {
			Method lookup = loader.loadClass(PorpertiesFile.class.getName()).getMethod("getSystemProperties", String.class);
			assertNull(lookup.invoke(null, "app.name"));
			Files.write(new File(classes, "config.properties").toPath(), "app.name=later".getBytes("UTF-8"));
			assertEquals("later", lookup.invoke(null, "app.name"));
		}
	}

	@Test
	public void encodeConvertRepairsWronglyDecodedText() throws Exception {
		// UTF-8 bytes are wrongly read as ISO-8859-1. encodeConvert turns the text back into bytes
		// with the first charset and decodes them with the second; an unknown charset returns the
		// text unchanged.
		String broken = new String("你好".getBytes("UTF-8"), "ISO-8859-1");
		assertEquals("你好", tool.encodeConvert(broken, "ISO-8859-1", "UTF-8"));
		assertEquals("abc", tool.encodeConvert("abc", "NO-SUCH-CHARSET", "UTF-8"));
	}

	@Test
	public void randomUUIDAndNumbers() {
		// Ids use only the letters A to P, and a length of 0 falls back to 16.
		String uuid = tool.getRandomUUID(24);
		assertEquals(24, uuid.length());
		assertTrue(uuid, uuid.matches("[A-P]+"));
		assertEquals(16, tool.getRandomUUID(0).length());
		// 200 draws check that the lower bound is inclusive and the upper bound exclusive, for
		// negative long ranges too.
		for (int i = 0; i < 200; i++) {
			int value = IntRandom.getRandom(3, 7);
			assertTrue(value + "", value >= 3 && value < 7);
			long longValue = IntRandom.getLongRandom(-10, -5);
			assertTrue(longValue + "", longValue >= -10 && longValue < -5);
		}
	}

	@Test
	public void primitivesFromBadInputGiveZero() {
		assertEquals(12, tool.toInt("12"));
		// Unparsable or null text gives 0 instead of an exception.
		assertEquals(0, tool.toInt("12a"));
		assertEquals(0, tool.toLong(null));
		assertEquals(Double.valueOf(1.5), tool.toDouble("1.5"));
		assertEquals(Double.valueOf(0.0), tool.toDouble("x"));
	}

	@Test
	public void urlAndExpressionParameters() {
		// Names come back in order of appearance with repeats kept; text without $[...] gives
		// null.
		assertArrayEquals(new String[] { "a", "b", "a" }, tool.parseParams("$[a]!=null&&$[b]>$[a]"));
		assertNull(tool.parseParams("no params"));
		assertEquals("a!=null&&b>1", com.solririx.utils.ParamsParser.filtParams("$[a]!=null&&$[b]>1"));
		String[][] pairs = tool.parserUrlParams("/x.do?a=1&flag&b=2");
		assertArrayEquals(new String[] { "a", "1" }, pairs[0]);
		// A pair without "=" becomes two empty strings but keeps its place, so the indexes follow
		// the query's order.
		assertArrayEquals(new String[] { "", "" }, pairs[1]);
		assertArrayEquals(new String[] { "b", "2" }, pairs[2]);
		assertEquals(0, tool.parserUrlParams("/x.do").length);
		assertEquals("2", tool.getUrlParams("b", "/x.do?a=1&b=2"));
		assertNull(tool.getUrlParams("c", "/x.do?a=1&b=2"));
	}

	@Test
	public void fillLocationMarkers() {
		assertEquals("你好，世界!", tool.fillLocation("{$greeting#}!"));
		assertEquals("[世界][你好]", tool.fillLocation("[{@name@}][{$hello#}]"));
		// An unknown key leaves its marker as written.
		assertEquals("{$missing#}", tool.fillLocation("{$missing#}"));
	}
}
