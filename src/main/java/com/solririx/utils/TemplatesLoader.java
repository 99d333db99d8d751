/*
 * Returns template file contents by name and caches each one in a static map. A name is a key in
 * templates-conf.properties whose value is a file path. getTemplatePath tries that path as given,
 * then prefixed with the tmpl.dirs value, then resolved under a relative directory through
 * PathFetcher. loadTemplate reads the file with FileUtil and caches it, and reload rereads every
 * cached name.
 */
package com.solririx.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * @TODO 模板加载器.
 */
public class TemplatesLoader {

	private static String templates_files_name = "templates-conf.properties";
	private static String templates_dirs = "tmpl.dirs";
	private static String templates_relative_dirs = "tmpl.relative.dirs";

	private static String templates = "templates";

	private static Map templatesCache = new HashMap();

	/**
	 * 获得模板
	 * 
	 * @param tmplName
	 *            模板名称
	 * @return 模板内容
	 */
	public static String getTemplate(String tmplName) {
		Object obj = templatesCache.get(tmplName);
		if (obj == null) {
			obj = loadTemplate(tmplName);
		}
		// Misses are not cached and come back as "", so a template added later is found on the
		// next call.
		return (obj == null) ? "" : (String) obj;
	}

	/**
	 * 重新载入
	 * 
	 */
	public static void reload() {
		Set set = templatesCache.keySet();
		Iterator it = set.iterator();
		String tmplPath = null;
		while (it.hasNext()) {
			tmplPath = (String) it.next();

			// Putting under an existing key does not change the HashMap's structure, so this
			// keySet loop is not disturbed; a template that now fails to load keeps its old
			// content.
			loadTemplate(tmplPath);
		}
	}

	/**
	 * 载入模板
	 * 
	 * @param tmplName
	 *            模板文件名称
	 * @return 模板
	 */
	private static String loadTemplate(String tmplName) {
		String tmplPath = getTemplatePath(tmplName);
		if (tmplPath == null || "".equals(tmplPath)) {
			return null;
		}

		String file = FileUtil.readFile(tmplPath);
		if (file == null) {
			return null;
		}
		templatesCache.put(tmplName, file);
		return file;
	}

	/**
	 * 获得当前模板路径.
	 * 
	 * @param tmplName
	 *            模板名称
	 * @return 模板路径
	 */
	private static String getTemplatePath(String tmplName) {

		String tmplPath = PropertiesUtil.getProperty(templates_files_name,
				tmplName);
		System.out.println("tmplPath=" + tmplPath);
		if (tmplPath == null || "".equals(tmplPath)) {
			return null;
		}

		// Keeps the bare configured value, because the last attempt resolves it again without the
		// tmpl.dirs prefix.
		String tmplFileName = tmplPath;
		/**
		 * 检测tmplPath ,如果tmplPath文件不存在
		 */
		if (!FileUtil.isExist(tmplPath)) {
			tmplPath = PropertiesUtil
					.getProperty(templates_files_name, templates_dirs)
					+ tmplPath;
			System.out.println("tmplPath=" + tmplPath);
		}

		if (!FileUtil.isExist(tmplPath)) {
			String relativePath = PropertiesUtil.getProperty(
					templates_files_name, templates_relative_dirs);

			// Uses the directory name "templates" when tmpl.relative.dirs is unset or blank.
			relativePath = (relativePath == null || "".equals(relativePath
					.trim())) ? templates : relativePath;

			tmplPath = PathFetcher.getAbsolutePathByObject(
					new TemplatesLoader(), relativePath, tmplFileName);

			return tmplPath;
		} else {
			return tmplPath;
		}
	}

	public static void main(String[] args) {
		String temp = TemplatesLoader.getTemplate(TMPL.AJAX_INVOKE_TMPL);
		temp = temp.replaceAll("\\{\\$AJAX_ID\\}", "__ajax_");
		System.out.println(PathFetcher.getAbsolutePathByObject(
				new TemplatesLoader(), "/", "test.file"));
	}

}
