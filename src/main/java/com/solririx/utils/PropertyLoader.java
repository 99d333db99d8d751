/*
 * Reads classpath properties files as UTF-8 and caches them per file name in static maps. load
 * returns the stored Properties or reads and stores it, and reload always rereads and replaces it.
 * getProperty reads config.properties by default. The two-argument form retries a missing file,
 * falls back to the default file, and rereads once when a value is blank. getPropertyMap turns a
 * whole file into a String-to-String map kept in a second cache, and also stores the parsed
 * Properties in the first.
 */
package com.solririx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import tools.tool;

public class PropertyLoader {
	private static final String DEF_PROPERTY_FILENAME = "config.properties";

	private static Map propsMap = new HashMap();

	public static Properties load(String fileName) {
		if (propsMap.get(fileName) == null) {
			Properties prop = new Properties();

			try (InputStream inputStream = PropertyLoader.class.getClassLoader()
						.getResourceAsStream(fileName)) {
				if (inputStream == null) {
					return null;
				}
				// Going through a UTF-8 reader lets values hold non-Latin characters directly;
				// Properties.load on a raw stream reads the bytes as ISO-8859-1.
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream, "UTF-8");
				prop.load(inputStreamReader);
				propsMap.put(fileName, prop);
				return prop;
			} catch (IOException ex) {
				ex.printStackTrace();
				return null;
			}
		} else {
			return (Properties) propsMap.get(fileName);
		}
	}

	public static Properties reload(String fileName) {
		Properties prop = new Properties();
		try (InputStream inputStream = PropertyLoader.class.getClassLoader()
				.getResourceAsStream(fileName)) {
			if (inputStream == null) {
				return null;
			}
			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream, "UTF-8");
			prop.load(inputStreamReader);
			propsMap.put(fileName, prop);
			return prop;
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public static String getProperty(String propName) {

		Properties prop = load(DEF_PROPERTY_FILENAME);
		if (prop == null) {
			prop = reload(DEF_PROPERTY_FILENAME);
		}
		return (prop == null) ? null : prop.getProperty(propName);
	}

	public static String getProperty(String propFileName, String propName) {
		Properties prop = load(propFileName);
		if (prop == null) {
			// load never caches a miss, so this second attempt reads the resource again before
			// falling back to config.properties.
			prop = reload(propFileName);
		}
		if (prop == null) {
			return getProperty(propName);
		} else {
			String temp = prop.getProperty(propName);
			// When the reread finds no file, this version returns null, not "".
			if (temp == null || "".equals(temp.trim())) {
				prop = reload(propFileName);
				if (prop == null) {
					return null;
				} else {
					return prop.getProperty(propName);
				}
			} else {
				return temp;
			}
		}

	}

	/**
	 * 
	 * @param fileName
	 * @return
	 */
	private static Properties loadPropertyFile(String fileName) {
		// Reads the file without touching propsMap; getPropertyMap stores the result itself.
		Properties prop = new Properties();
		try (InputStream inputStream = PropertyLoader.class.getClassLoader()
				.getResourceAsStream(fileName)) {
			if (inputStream == null) {
				return null;
			} else {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream, "UTF-8");
				prop.load(inputStreamReader);
				return prop;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static Map mapProps = new HashMap();

	/**
	 * 
	 * @param propFileName
	 * @return
	 */
	public static Map getPropertyMap(String propFileName) {
		// A built map is served from mapProps on later calls; reload only replaces propsMap
		// entries and does not refresh it.
		if (mapProps.get(propFileName) != null) {
			return (Map) mapProps.get(propFileName);
		}
		Properties prop = loadPropertyFile(propFileName);
		if (prop == null) {
			return new HashMap();
		}
		propsMap.put(propFileName, prop);
		Set<Map.Entry<Object, Object>> set = prop.entrySet();
		// 得到对象的迭代器
		Iterator<Map.Entry<Object, Object>> it = set.iterator();

		String key = null;
		String value = null;
		Map map = new HashMap();
		Map.Entry<Object, Object> entry = null;
		while (it.hasNext()) {
			entry = it.next();
			key = (String) entry.getKey();

			value = (String) entry.getValue();
			// Blank keys are dropped and null values become "", so the map holds no null value.
			if (key == null || "".equals(key.trim())) {
				continue;
			}
			value = (value == null) ? "" : value;
			map.put(key, value);

		}
		mapProps.put(propFileName, map);
		return map;
	}

	public static void main(String[] args) {

		System.out.println(tool.getProperty("mydbc-config.properties",
				"DB_TYPE"));
	}

}
