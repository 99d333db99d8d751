/*
 * Looks up localized text in a ResourceBundle chosen by a configurable base path, and expands
 * placeholders by replacing each marked key with its text. Bundles load once per path with the
 * default locale into a static map shared by all instances. reload empties that map and the JDK
 * bundle caches, so the next lookup reads the files again. fillLocation runs the {$key#} pass and
 * then the {@key@} pass; each substitutes the innermost marker and recurses after every successful
 * substitution.
 */
package com.solririx.utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import tools.tool;

public class LOCAL {
	/**
	 * The map is keyed by path only, so a bundle loaded under one default locale stays in use
	 * after the locale changes, until reload.
	 */
	private static Map<String, ResourceBundle> resourceMap = new HashMap<String, ResourceBundle>();
	private String defaultResourcePath = null;
	private String resourcePath = null;	
	public static void reload() {
		resourceMap.clear();
		ResourceBundle.clearCache();
		ResourceBundle.clearCache(LOCAL.class.getClassLoader());
		clear();
	}
	
	/**
	 * Reads the static cacheList field from the loaded bundle's superclass by reflection and
	 * empties it. A failure there is printed and returns before the second attempt on
	 * ResourceBundle itself.
	 */
	public static void clear(){
		LOCAL local = new LOCAL();
		String path = local.getResourcePath();
		try{
			Locale locale = Locale.getDefault();			
			Class klass = ResourceBundle.getBundle(path, locale).getClass().getSuperclass();
			Field field = klass.getDeclaredField("cacheList");
			field.setAccessible(true);
			ConcurrentHashMap cache = (ConcurrentHashMap)field.get(null);			 
			cache.clear();
		}catch(Exception ex){
			ex.printStackTrace();
			return;
		}
		Class<ResourceBundle> type = ResourceBundle.class;
        try {
            Field cacheList;
            cacheList = type.getDeclaredField("cacheList");
            cacheList.setAccessible(true);
            ((Map) cacheList.get(ResourceBundle.class)).clear();
        }
        catch (Exception e) {
            System.out.print("Failed to clear ResourceBundle cache"+e);
        }
	}

	public String getResourcePath() {
		if(resourcePath != null && !"".equals(resourcePath.trim())){
			return resourcePath;
		}
		// The property is read again on each call while no explicit path is set. An absent or
		// blank value gives "resource".
		defaultResourcePath = tool.getProperty("system.local.resource.path");
		defaultResourcePath = defaultResourcePath == null || "".equals(defaultResourcePath.trim()) ? "resource"
				: defaultResourcePath;
		return defaultResourcePath;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public static void main(String[] args) {
	}

	private static long TIME = 1000;
	private static boolean IS_RELOAD = false;

	/**
	 * Gives the time-to-live in milliseconds for MyResourceBundleControl: 100 while IS_RELOAD is
	 * false, otherwise TIME.
	 */
	private static long getTime() {
		return IS_RELOAD ? LOCAL.TIME : 100;
	}

	/*
	 * 文本文件采用UTF-8格式编码，否则会乱码
	 */
	private class MyResourceBundleControl extends ResourceBundle.Control {
		public long getTimeToLive(String baseName, Locale locale) {
			return getTime();

		}

		/**
		 * Always true, so an expired JDK cache entry is reread, though getText keeps handing back
		 * the instance held in resourceMap.
		 */
		public boolean needsReload(String baseName, Locale locale,
				String format, ClassLoader loader, ResourceBundle bundle,
				long loadTime) {
			return true;
		}
	}

	public String getText(String key) {
		if (key == null || "".equals(key.trim())) {
			return "";
		}
		String path = getResourcePath();
		ResourceBundle resourceBundle = resourceMap.get(path);
		if (resourceBundle == null) {
			try {
				Locale locale = Locale.getDefault();
				resourceBundle = ResourceBundle.getBundle(path, locale,
						new MyResourceBundleControl());
				if (resourceBundle == null) {
					return "";
				}
				resourceMap.put(path, resourceBundle);
			} catch (Exception ex) {
				ex.printStackTrace();
				return "";
			}
		}
		try {
			// A missing key throws MissingResourceException, which is printed and turned into an
			// empty string.
			String text = resourceBundle.getString(key);
			text = text == null ? "" : text;
			return tool.isoToUTF8(text);
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}
	
	private static String BEGIN = "{$";
	private static String END = "#}";

	public String fillLocation(String location) {
		location = fillDollarLocation(location);
		location = fillAtLocation(location);
		return location;
	}

	public String fillDollarLocation(String location) {
		if (location == null || "".equals(location.trim())) {
			return "";
		}
		// Taking the first end marker and then the last begin marker before it gives the innermost
		// placeholder. "x{$title#}y" with title mapped to "Home" has beginIndex 1, endIndex 8 and
		// key "title", and becomes "xHomey".
		int endIndex = location.indexOf(END);
		if (endIndex == -1) {
			return location;
		}
		int beginIndex = location.lastIndexOf(BEGIN, endIndex);
		if (beginIndex == -1) {
			return location;
		}
		if (beginIndex >= endIndex) {
			return location;
		}
		int flagLen = 2;
		if (endIndex + flagLen > location.length()) {
			return location;
		}
		String val = "";
		String tempVars = location.substring(beginIndex + flagLen, endIndex);
		Object ovalue = getText(tempVars);
		val = ovalue == null ? "" : ovalue.toString().trim();
		// An empty lookup ends this pass, leaving that placeholder and any later ones unexpanded.
		if ("".equals(val)) {
			return location;
		}
		location = location.substring(0, beginIndex) + val
				+ location.substring(endIndex + flagLen, location.length());
		return fillLocation(location);
	}	

	private static String AT_BEGIN = "{@";
	private static String AT_END = "@}";

	public String fillAtLocation(String location) {
		if (location == null || "".equals(location.trim())) {
			return "";
		}
		int endIndex = location.indexOf(AT_END);
		if (endIndex == -1) {
			return location;
		}
		int beginIndex = location.lastIndexOf(AT_BEGIN, endIndex);
		if (beginIndex == -1) {
			return location;
		}
		if (beginIndex >= endIndex) {
			return location;
		}
		int flagLen = 2;
		if (endIndex + flagLen > location.length()) {
			return location;
		}
		String val = "";
		String tempVars = location.substring(beginIndex + flagLen, endIndex);
		Object ovalue = getText(tempVars);
		val = ovalue == null ? "" : ovalue.toString().trim();
		if ("".equals(val)) {
			return location;
		}
		location = location.substring(0, beginIndex) + val
				+ location.substring(endIndex + flagLen, location.length());
		// Recurses only into this pass, so {$ markers introduced here stay unexpanded after
		// fillLocation returns.
		return fillAtLocation(location);
	}
}
