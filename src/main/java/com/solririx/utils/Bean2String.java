/*
 * Renders an object as indented text by introspecting its JavaBean properties and formatting each
 * value by kind. beanToString reads every property through BeansUtils and hands each name and
 * value to toString. toString sends maps to mapToString, collections to collectionToString, and
 * Serializable values to their own toString. Anything else goes back into beanToString, so nested
 * beans are expanded recursively.
 */
package com.solririx.utils;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Bean2String {

	public static String beanToString(Object obj) {
		if (obj == null) {
			return null;
		}
		// Introspector also reports the class property that comes from getClass, and Class is
		// Serializable, so each bean's output includes a class= line.
		PropertyDescriptor[] descriptors = BeansUtils.getPropertyDescriptor(obj);
		int len = descriptors.length;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			String name = descriptors[i].getName();
			// Null parameters suit a plain no-argument getter; a getter that throws yields null
			// here.
			Object value = BeansUtils.readProperty(obj, descriptors[i], null);
			String str = toString(name, value);
			sb.append(str).append("\n");
		}
		return sb.toString();
	}

	/**
	 * The checks run in order: Map, Collection, Serializable, then bean. A null value matches none
	 * of them and reaches beanToString, which returns null, so it is appended as the text null
	 * between the {| and |} markers.
	 */
	public static String toString(Object name, Object obj) {
		StringBuffer sb = new StringBuffer();
		String value = null;
		if (obj instanceof Map) {
			value = mapToString((Map) obj);
			sb.append("\t").append(name).append("={").append(value).append("\t}\n");
			return sb.toString();
		} else if (obj instanceof Collection) {
			value = collectionToString((Collection) obj);
			sb.append("\t").append(name).append("=[\n\t").append(value).append("]\n");
			return sb.toString();
		} else if (obj instanceof Serializable) {
			value = obj.toString();
			if (name == null || "".equals(name)) {
				sb.append("\t").append(value);
			} else {
				sb.append("\t").append(name).append("=").append(value).append("");
			}
			return sb.toString();
		}
		value = beanToString(obj);
		if (name == null || "".equals(name)) {
			sb.append("{|\n").append(value).append("\n\t|}\n\t");
		} else {
			sb.append("\t").append(name).append("={|\n").append(value).append("\n\t|}\n\t");
		}
		return sb.toString();
	}

	public static String mapToString(Map map) {
		// An empty map returns null, which toString then appends as the text null inside the
		// braces.
		if (map == null || map.isEmpty()) {
			return null;
		}
		Object key = null;
		StringBuffer sb = new StringBuffer();
		Set set = map.keySet();
		Iterator it = set.iterator();
		sb.append("\n");
		while (it != null && it.hasNext()) {
			key = it.next();
			Object ovalue = map.get(key);
			String svalue = toString(key, ovalue);
			sb.append(svalue).append("\n");
		}
		return sb.toString();
	}

	public static String collectionToString(Collection collection) {
		if (collection != null && !collection.isEmpty()) {
			Iterator it = collection.iterator();
			StringBuffer sb = new StringBuffer();
			while (it != null && it.hasNext()) {
				Object ovalue = it.next();
				// Elements get an empty name, so a Serializable element prints as a tab and its
				// value only. Example: the list ["a","b"] builds "\ta,\tb," and the trailing comma
				// is then cut, giving "\ta,\tb".
				String svalue = toString("", ovalue);
				sb.append(svalue).append(",");
			}
			String svalue = sb.toString();
			if (svalue.length() > 1)
				svalue = svalue.substring(0, svalue.length() - 1);
			return svalue;
		} else {
			return null;
		}
	}
}
