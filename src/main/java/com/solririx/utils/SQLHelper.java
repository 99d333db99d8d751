package com.solririx.utils;

import java.util.List;

import tools.tool;

/**
 * 
 * @TODO SQL辅助工具.
 */
public class SQLHelper {

	/**
	 * 把集合中对象属性值拼成<in>形式数据.
	 * 
	 * 
	 * @param list
	 *            对象集合
	 * @param property
	 *            属性名称
	 * @param defauleValue
	 *            默认值
	 * @param isQuation
	 *            是否加引号
	 * @return String
	 */
	public static String appendSqlInValues(List list, String property, String defauleValue, boolean isQuation) {
		if (list == null || list.isEmpty()) {
			return "''";
		}
		if (property == null || "".equals(property.trim())) {
			return "''";
		}
		defauleValue = (defauleValue == null) ? "" : defauleValue;
		StringBuffer buffer = new StringBuffer();
		String quation = (isQuation) ? "'" : "";
		Object value = null;
		for (int i = 0, size = list.size(); i < size; i++) {
			Object bean = list.get(i);
			if (i != 0) {
				buffer.append(",");
			}

			// Property lookup is delegated; a null value becomes defauleValue, which itself
			// becomes "" when null.
			value = tool.getBeanPropertyValue(bean, property);

			value = (value == null) ? defauleValue : value;
			System.out.println(property + ":" + value);
			String text = String.valueOf(value);
			// Doubling single quotes keeps quoted values inside their literal; unquoted values are
			// not escaped at all.
			if (isQuation) {
				// 转义单引号
				text = text.replace("'", "''");
			}
			buffer.append(quation).append(text).append(quation);
		}
		return buffer.toString();
	}

	/**
	 * 把数组对象属性值拼成<in>形式数据.
	 * 
	 * 
	 * @param arrays
	 *            数组对象
	 * @param defauleValue
	 *            默认值
	 * @param isQuation
	 *            是否加引号
	 * @return String
	 */
	public static String appendSqlInValues(Object[] arrays, String defauleValue, boolean isQuation) {
		// A null or empty array gives "''", as the List form does, so the IN list is never empty.
		if (arrays == null || arrays.length == 0) {
			return "''";
		}

		defauleValue = (defauleValue == null) ? "" : defauleValue;
		StringBuffer buffer = new StringBuffer();
		String quation = (isQuation) ? "'" : "";
		Object value = null;
		Object bean = null;
		for (int i = 0; i < arrays.length; i++) {
			bean = arrays[i];
			if (i != 0) {
				buffer.append(",");
			}
			value = (bean == null) ? defauleValue : bean;
			String text = String.valueOf(value);
			if (isQuation) {
				// 转义单引号
				text = text.replace("'", "''");
			}
			buffer.append(quation).append(text).append(quation);
		}
		return buffer.toString();
	}

	/**
	 * 测试.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

	}

}
