/*
 * Merges two lists, two maps or two Object arrays into a new container, without changing either
 * input. The public merge picks the overload from the runtime types, and a null on one side stands
 * for an empty input. A mismatched pair or two nulls give null.
 */
package com.solririx.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionMerger {

	/**
	 * 
	 * 用于合并List,Map Object[]
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	public static Object merge(Object first, Object second) {

		// List,null
		if ((first instanceof List && second instanceof List) || (first == null && second instanceof List) || (first instanceof List && second == null)) {

			// The casts make the compiler pick the List overload; a null cast to List stays null
			// and is handled there.
			return merge((List) first, (List) second);
		}

		// Map, null
		if ((first instanceof Map && second instanceof Map) || (first == null && second instanceof Map) || (first instanceof Map && second == null)) {

			return merge((Map) first, (Map) second);
		}

		// Object[], null
		if ((first instanceof Object[] && second instanceof Object[]) || (first == null && second instanceof Object[]) || (first instanceof Object[] && second == null)) {

			return merge((Object[]) first, (Object[]) second);
		}
		// Reached when both are null, when the types differ, or when neither value is a List, Map
		// or Object[].
		return null;
	}

	/**
	 * 
	 * List 组合，先添加first,再添加second
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	private static List merge(List first, List second) {
		List list = new ArrayList();

		if (first != null) {
			list.addAll(first);
		}
		if (second != null) {
			list.addAll(second);
		}

		return list;
	}

	/**
	 * 合并两个map, second.*首先添加,first.*后添加并覆盖相同的key!
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	private static Map merge(Map first, Map second) {
		// Example: first {a=1} and second {a=2, b=3} give {a=1, b=3}.
		Map map = new HashMap();
		if (second != null) {
			Set set = second.keySet();
			if (set != null && !set.isEmpty()) {
				Iterator it = set.iterator();
				Object key = null;
				while (it.hasNext()) {
					key = it.next();
					map.put(key, second.get(key));
				}
			}
		}

		if (first != null) {
			Set set = first.keySet();
			if (set != null && !set.isEmpty()) {
				Iterator it = set.iterator();
				Object key = null;
				while (it.hasNext()) {
					key = it.next();
					map.put(key, first.get(key));
				}
			}
		}
		return map;
	}

	/**
	 * 合并Object[] 数组
	 * 
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	private static Object[] merge(Object[] first, Object[] second) {
		// Two nulls give an empty array here, though the public merge never passes two nulls.
		if (first == null && second == null) {
			return new Object[0];
		}
		Object[] obj = null;
		int size1 = 0;
		int size2 = 0;
		if (first != null && second == null) {
			size1 = first.length;
			obj = new Object[size1];
			for (int i = 0; i < size1; i++) {
				obj[i] = first[i];
			}
			return obj;
		} else if (first == null && second != null) {
			size2 = second.length;
			obj = new Object[size2];
			for (int i = 0; i < size2; i++) {
				obj[i] = second[i];
			}
			return obj;
		} else if (first != null && second != null) {
			size1 = first.length;
			size2 = second.length;
			// The result is always a plain Object[], even when the inputs are String[]. Example:
			// lengths 2 and 3 give 5 slots, with first's elements at 0–1 and second's at 2–4.
			obj = new Object[size1 + size2];
			int i = 0;
			for (i = 0; i < size1; i++) {
				obj[i] = first[i];
			}
			// i carries on from size1, so second's elements follow first's.
			for (int j = 0; j < size2; j++, i++) {
				obj[i] = second[j];
			}
			return obj;
		}
		return obj;

	}

	public static void main(String[] args) {

		String[] temp = new String[0];
		// String[] is an instance of Object[], so arrays of reference types take the array branch
		// of merge, while an int[] does not.
		if (temp instanceof Object[]) {
			System.out.println("true");
		}

	}
}
