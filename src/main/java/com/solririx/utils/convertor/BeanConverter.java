package com.solririx.utils.convertor;

import com.solririx.utils.BeansUtils;
import com.solririx.utils.InstanceCreator;
import com.solririx.utils.xmloperator.XMLParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts beans, lists and maps by EXRule. Named rules come from the psrule "convertRule" of
 * XMLParser, a map of EXRule keyed by ruleName.
 */
public class BeanConverter implements Converter {

	private static final String CONVERT_RULE = "convertRule";

	private static final String MAP2LIST = "map2list";

	private static final String MAP = "java.util.Map";

	private static final String LIST = "java.util.List";

	/**
	 * A List becomes a Map from each element's mapkey to the element (target java.util.Map), a Map
	 * becomes the List of its values (target java.util.List), and otherwise each source bean
	 * becomes a new targetClass bean filled through the prop2Maps pairs: a List gives a List, or a
	 * Map keyed by mapkey when resultType is "map", and one bean gives one bean.
	 */
	public Object convert(Object source, EXRule rule) {
		if (source == null || rule == null) {
			return null;
		}
		String targetClass = rule.getTargetClass();
		if (MAP.equals(targetClass)) {
			// A Map target needs a List source; anything else gives null.
			return source instanceof List ? list2Map((List) source, rule.getMapkey()) : null;
		}
		if (LIST.equals(targetClass)) {
			// map2List gives null unless source is a Map.
			return map2List(source);
		}
		if (!(source instanceof List)) {
			return convertBean(source, rule);
		}
		// Elements are converted one at a time and keep their order.
		List list = new ArrayList();
		Iterator it = ((List) source).iterator();
		while (it.hasNext()) {
			list.add(convertBean(it.next(), rule));
		}
		// resultType is compared ignoring case, so "MAP" also gives a map.
		return "map".equalsIgnoreCase(rule.getResultType()) ? list2Map(list, rule.getMapkey()) : list;
	}

	/**
	 * "map2list" gives the values of a Map as a List; any other name is looked up among the
	 * convertRule rules. An unknown name gives null.
	 */
	public Object convert(Object source, String ruleName) {
		if (MAP2LIST.equals(ruleName)) {
			return map2List(source);
		}
		// The rules must come back as a Map keyed by ruleName; anything else gives null.
		Object rules = new XMLParser().parser(CONVERT_RULE);
		if (!(rules instanceof Map)) {
			System.out.println("no rules under " + CONVERT_RULE);
			return null;
		}
		// An unknown ruleName yields a null rule, and convert then returns null.
		return convert(source, (EXRule) ((Map) rules).get(ruleName));
	}

	private Object convertBean(Object bean, EXRule rule) {
		// A null element, or a targetClass that cannot be created, gives null in that element's
		// place.
		Object target = bean == null ? null : InstanceCreator.createInstance(rule.getTargetClass());
		if (target == null) {
			return null;
		}
		// Pairs are applied in the order they were added, since prop2Maps is a LinkedHashMap.
		Iterator<Map.Entry<String, String>> it = rule.getProp2Maps().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			BeansUtils.setBeanPropertyValue(target, entry.getValue(),
					BeansUtils.getBeanPropertyValue(bean, entry.getKey()));
		}
		return target;
	}

	private Map list2Map(List list, String mapkey) {
		Map map = new HashMap();
		for (int i = 0; i < list.size(); i++) {
			Object bean = list.get(i);
			// Beans with the same key value overwrite one another, and the last one wins.
			map.put(BeansUtils.getBeanPropertyValue(bean, mapkey), bean);
		}
		return map;
	}

	private List map2List(Object source) {
		return source instanceof Map ? new ArrayList(((Map) source).values()) : null;
	}
}
