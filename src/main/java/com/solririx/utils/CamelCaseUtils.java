package com.solririx.utils;

/**
 * 驼峰格式与下划线格式字符串互转, for example "userName" and "user_name".
 */
public class CamelCaseUtils {

	private static final char SEPARATOR = '_';

	/**
	 * 驼峰格式字符串转换为下划线格式字符串. Each upper-case letter becomes "_" and its lower case; null
	 * stays null.
	 */
	public static String toUnderlineName(String name) {
		if (name == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isUpperCase(c)) {
				// No separator before a leading capital, so "UserName" gives "user_name" rather
				// than "_user_name".
				if (i > 0) {
					sb.append(SEPARATOR);
				}
				sb.append(Character.toLowerCase(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 下划线格式字符串转换为驼峰格式字符串. Each "_" is dropped and the letter after it upper-cased; null
	 * stays null.
	 */
	public static String toCamelCase(String name) {
		if (name == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		boolean upperCase = false;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == SEPARATOR) {
				// Leading underscores are dropped without upper-casing, runs of "_" act as one,
				// and a trailing "_" vanishes: "_a__b_" gives "aB".
				upperCase = sb.length() > 0;
			} else if (upperCase) {
				sb.append(Character.toUpperCase(c));
				upperCase = false;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
