/*
 * Reads properties files from the classpath and caches each parsed Properties by file name in one
 * static map. load returns the cached copy or reads and stores it, and reload always rereads and
 * replaces the entry. The one-argument getProperty reads config.properties. The two-argument form
 * falls back to that file when the named one is absent, and rereads when a value is blank.
 */
package com.solririx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropertiesUtil {

	private static final String DEF_PROPERTY_FILENAME = "config.properties";

	private static Map propsMap = new HashMap();

	private static Properties load(String fileName) {
		// A file that is absent or fails to read is not cached, so each call tries it again.
		if (propsMap.get(fileName) == null) {
			Properties prop = new Properties();

			try (InputStream inputStream = PropertiesUtil.class.getClassLoader().getResourceAsStream(fileName)) {
				if (inputStream == null) {
					return null;
				}
				prop.load(inputStream);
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

	private static Properties reload(String fileName) {
		Properties prop = new Properties();
		try (InputStream inputStream = PropertiesUtil.class.getClassLoader().getResourceAsStream(fileName)) {
			if (inputStream == null) {
				return null;
			}
			prop.load(inputStream);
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
			return getProperty(propName);
		} else {
			String temp = prop.getProperty(propName);
			// A missing or whitespace-only value triggers one reread of the file; if the reread
			// finds no file the result is "" rather than null.
			if (temp == null || "".equals(temp.trim())) {
				prop = reload(propFileName);
				if (prop == null) {
					return "";
				} else {
					return prop.getProperty(propName);
				}
			} else {
				return temp;
			}
		}

	}

	public static void main(String[] args) {

		System.out.println(PropertiesUtil.getProperty("XML_PARSER_CONFIG_FILE"));
	}

}
