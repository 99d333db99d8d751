package com.solririx.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

/**
 * json解析: formatting, and JSON objects and arrays turned into plain Maps and Lists.
 */
public class JSONUtil {

	private static final int INDENT = 4;

	/**
	 * json格式化: the indented text of a JSON object or array; other text comes back unchanged.
	 */
	public static String format(String jsonString) {
		JSON json = toJSON(jsonString);
		// INDENT is the number of spaces per nesting level.
		return json == null ? jsonString : json.toString(INDENT);
	}

	/**
	 * The value under key, null when it is absent.
	 */
	public static Object getJSONElement(JSONObject jsonObj, String key) {
		// has is checked first so that an absent key gives null.
		if (jsonObj == null || key == null || !jsonObj.has(key)) {
			return null;
		}
		return jsonObj.get(key);
	}

	/**
	 * 解析jsonObject: every key and value go into jsonMap, nested objects as Maps, arrays as
	 * Lists and JSON null as null.
	 */
	public static void parserJSONObject(JSONObject jsonObj, Map jsonMap) {
		if (jsonObj == null || jsonMap == null) {
			return;
		}
		Iterator it = jsonObj.keys();
		while (it.hasNext()) {
			Object key = it.next();
			// Nested values are turned recursively through toJava.
			jsonMap.put(key, toJava(jsonObj.get(key)));
		}
	}

	/**
	 * 解析jsonArray: every element is added to jsonList as parserJSONObject turns values.
	 */
	public static void parserJSONArray(JSONArray jsonArray, List jsonList) {
		if (jsonArray == null || jsonList == null) {
			return;
		}
		for (int i = 0; i < jsonArray.size(); i++) {
			jsonList.add(toJava(jsonArray.get(i)));
		}
	}

	/**
	 * 判断是json: true for a JSON object or array.
	 */
	public static boolean isJson(String value) {
		return toJSON(value) != null;
	}

	private static Object toJava(Object value) {
		if (value instanceof JSONObject) {
			// A null JSONObject stands for JSON null; it becomes null, not an empty Map.
			if (((JSONObject) value).isNullObject()) {
				return null;
			}
			Map map = new HashMap();
			parserJSONObject((JSONObject) value, map);
			return map;
		}
		if (value instanceof JSONArray) {
			List list = new ArrayList();
			parserJSONArray((JSONArray) value, list);
			return list;
		}
		// Strings, numbers and booleans pass through unchanged.
		return value instanceof JSONNull ? null : value;
	}

	/**
	 * The JSON object or array of the text; null for null, blank or other text.
	 */
	private static JSON toJSON(String value) {
		if (value == null || "".equals(value.trim())) {
			return null;
		}
		try {
			// Trimmed before parsing; a bare string, number or parse error gives null, so only
			// objects and arrays count as JSON.
			JSON json = JSONSerializer.toJSON(value.trim());
			return (json instanceof JSONObject || json instanceof JSONArray) ? json : null;
		} catch (Exception ex) {
			return null;
		}
	}
}
