/*
 * Evaluates JavaScript expressions through javax.script, binding map entries as script variables,
 * and reduces results to booleans for condition checks. Each call creates a new engine, so
 * bindings never carry over between calls.
 */
package com.solririx.utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class JavaScriptUtil {
	public static String JavaScript = "JavaScript";

	public static boolean test(String cond, Map parameters) {
		Object result = exe(cond, parameters);
		// Only a Boolean true yields true. Numbers, strings or a null result from exe all give
		// false.
		if (result != null && result instanceof Boolean) {
			Boolean bresult = (Boolean) result;
			return bresult.booleanValue();
		}
		return false;
	}

	public static boolean test(String cond) {
		Object result = exe(cond, null);
		if (result != null && result instanceof Boolean) {
			Boolean bresult = (Boolean) result;
			return bresult.booleanValue();
		}
		return false;
	}

	public static Object exe(String cond) {
		return exe(cond, null);
	}

	public static Object exe(String cond, Map parameters) {
		// Blank input and any thrown exception give null. When no engine is registered under
		// "javascript", getEngineByName returns null and the next call on engine throws into the
		// catch.
		if (cond == null || "".equals(cond.trim())) {
			return null;
		}
		try {
			ScriptEngineManager manager = new ScriptEngineManager();
			ScriptEngine engine = manager.getEngineByName(JavaScriptUtil.JavaScript
					.toLowerCase());
			if (parameters != null && !parameters.isEmpty()) {
				Set set = parameters.keySet();
				Iterator it = set.iterator();
				String key = null;
				Object value = null;
				while (it.hasNext()) {
					// Keys must be Strings, or this cast throws and the call returns null. Entries
					// with a null key or value are skipped.
					key = (String) it.next();
					value = parameters.get(key);
					if (key != null && value != null) {
						engine.put(key, value);
					}
				}
			}
			return engine.eval(cond);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void main(String[] args) {
		System.out.println(JavaScriptUtil.exe("''==''"));
		System.out.println(JavaScriptUtil.exe("''!=''"));
	}
}
