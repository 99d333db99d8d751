/*
 * Checks the json-lib helpers on tool: pretty printing, turning JSONObject and JSONArray trees
 * into plain Maps and Lists, reading a single element, and recognising JSON text.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

public class JsonJobsTest {

	@Test
	public void formatIndentsJsonAndKeepsOtherText() {
		String formatted = tool.jsonFormat("{\"a\":1,\"b\":[true]}");
		// The output is indented by four spaces, and reparsing it must give an equal object.
		assertTrue(formatted, formatted.contains("\n    \"a\": 1"));
		assertEquals(JSONObject.fromObject("{\"a\":1,\"b\":[true]}"), JSONObject.fromObject(formatted));
		assertTrue(tool.jsonFormat("[1,2]").contains("\n"));
		// Text that is not JSON comes back unchanged.
		assertEquals("not json", tool.jsonFormat("not json"));
	}

	@Test
	public void nestedObjectsAndArraysBecomeMapsAndLists() {
		JSONObject json = JSONObject.fromObject(
				"{\"name\":\"tom\",\"age\":3,\"none\":null,\"dept\":{\"id\":7,\"tags\":[\"x\",{\"k\":\"v\"}]}}");
		Map map = new HashMap();
		tool.parserJSONObject(json, map);
		assertEquals("tom", map.get("name"));
		assertEquals(3, map.get("age"));
		// A JSON null stays in the map as a key whose value is Java null.
		assertTrue(map.containsKey("none"));
		assertNull(map.get("none"));
		// Nested objects become Maps and arrays become Lists at any depth, including objects
		// inside arrays.
		Map dept = (Map) map.get("dept");
		assertEquals(7, dept.get("id"));
		List tags = (List) dept.get("tags");
		assertEquals("x", tags.get(0));
		assertEquals("v", ((Map) tags.get(1)).get("k"));

		List list = new ArrayList();
		tool.parserJSONArray(JSONArray.fromObject("[1,[2,3],{\"a\":null}]"), list);
		assertEquals(1, list.get(0));
		assertEquals(Arrays.asList(2, 3), list.get(1));
		assertTrue(list.get(2) instanceof Map);
	}

	@Test
	public void getJSONElement() {
		JSONObject json = JSONObject.fromObject("{\"a\":\"b\",\"n\":{\"c\":1}}");
		assertEquals("b", tool.getJSONElement(json, "a"));
		// A nested object comes back as the JSONObject itself, not converted.
		assertEquals(1, ((JSONObject) tool.getJSONElement(json, "n")).get("c"));
		assertNull(tool.getJSONElement(json, "missing"));
	}

	@Test
	public void isJson() {
		assertTrue(tool.isJson("{\"a\":1}"));
		// Surrounding spaces are allowed. Null, blank, plain text and truncated JSON give false.
		assertTrue(tool.isJson(" [1,2] "));
		assertFalse(tool.isJson(null));
		assertFalse(tool.isJson("  "));
		assertFalse(tool.isJson("hello"));
		assertFalse(tool.isJson("{\"a\":"));
	}
}
