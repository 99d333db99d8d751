/*
 * Checks the text helpers on tool: converting names between underscore and camel case, evaluating
 * scripts with named parameters, and looking up bundle text.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TextJobsTest {

	@Test
	public void camelCaseBothWays() {
		assertEquals("user_name", tool.toUnderlineName("userName"));
		assertEquals("user_login_time", tool.toUnderlineName("userLoginTime"));
		assertEquals("userName", tool.toCamelCase("user_name"));
		assertEquals("userLoginTime", tool.toCamelCase("user_login_time"));
		assertNull(tool.toUnderlineName(null));
		assertNull(tool.toCamelCase(null));
	}

	@Test
	public void javaScriptWithParameters() {
		Map parameters = new HashMap();
		parameters.put("age", 20);
		parameters.put("name", "tom");
		// The map's keys become variables in the script.
		assertTrue(tool.test("age >= 18 && name == 'tom'", parameters));
		assertFalse(tool.test("age > 30", parameters));
		// The numeric result may come back as any Number type, so it is compared through intValue.
		assertEquals(25, ((Number) tool.exe("age + 5", parameters)).intValue());
		assertEquals("TOM", tool.exe("name.toUpperCase()", parameters));
	}

	@Test
	public void scriptErrorGivesNullAndFalse() {
		assertNull(tool.exe("this is not javascript ("));
		assertFalse(tool.test("undefinedName > 1"));
		// test is true only for a boolean true result, so the string 'true', an undefined name or
		// a script error give false. exe gives null on a syntax error.
		assertFalse(tool.test("'true'"));
	}

	@Test
	public void localTextFromBundle() {
		assertEquals("你好", tool.getLocal("hello"));
		assertEquals("你好", tool.getLocal("resource", "hello"));
		// A missing key gives an empty string.
		assertEquals("", tool.getLocal("no.such.key"));
	}
}
