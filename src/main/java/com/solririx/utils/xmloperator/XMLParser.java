/*
 * Turns XML into beans, maps or lists according to named XPRule objects. Rules are read by the
 * same machinery: a built-in rule describing psrule/mrule elements parses each .xml file that
 * PathFetcher finds under /config/myutils/xml-parser/ into XPRule beans. Those beans are kept in a
 * static map shared by all instances. The parser methods look up a rule, read the matching
 * elements from a file, directory, XML string or element, build one bean per element, fill it
 * through setters or properties, and shape the list by the rule's result type. A mapping with a
 * refRule parses the current element again with that other rule and stores the nested result.
 */
package com.solririx.utils.xmloperator;

import com.solririx.utils.BeansUtils;
import com.solririx.utils.CollectionMerger;
import com.solririx.utils.FileUtil;
import com.solririx.utils.InstanceCreator;
import com.solririx.utils.PathFetcher;
import com.solririx.utils.XMLUtil;
import com.solririx.utils.convertor.Converter;
import com.solririx.utils.convertor.ConverterFactory;
import com.solririx.utils.convertor.EXRule;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;

public class XMLParser {

	/**
	 * Name given to the built-in rule that parses rule files; that rule itself is never put into
	 * rulesMap.
	 */
	public static String PARSER_RULE_NAME = "__XMLParser_RuleNameXXX";

	/**
	 * Filled lazily by loadXPRule or by load, and shared across all XMLParser instances; it stays
	 * null until one of them runs.
	 */
	private static Map rulesMap = null;
	// the rules map has two columns ==> (key,value)
	// key is rule name (psrule name)
	// value is rule element (XPRule)

	private static XPRule default_rule = new XPRule();

	static {
		// The built-in rule reads each psrule element into an XPRule keyed by its name; xmlPath is
		// filled in per file by loadXPRule.
		default_rule.setName(XMLParser.PARSER_RULE_NAME);
		default_rule.setBeanClass(XPRule.class.getName());
		default_rule.setBeanNode("root/psrule");
		default_rule.setXmlPath(null);
		// parser xml location determinated by configuration file in the project classes root path
		default_rule.setResultType("map");
		default_rule.setKeyName("name");
		default_rule.setXmlNames("name");
		default_rule.setBeanProperty("name", "name");
		default_rule.setXmlNames("xmlPath");
		default_rule.setBeanProperty("xmlPath", "xmlPath");
		default_rule.setXmlNames("beanClass");
		default_rule.setBeanProperty("beanClass", "beanClass");
		default_rule.setXmlNames("beanNode");
		// setBeanNode takes a String and splits it on "/" into the String[] field, so this mapping
		// goes through the setter rather than a property.
		default_rule.setBeanSetter("beanNode", "setBeanNode");
		default_rule.setXmlNames("resultType");
		default_rule.setBeanProperty("resultType", "resultType");
		default_rule.setXmlNames("keyName");
		default_rule.setBeanProperty("keyName", "keyName");

		default_rule.setXmlNames("keyName");
		default_rule.setBeanProperty("keyName", "keyName");

		// A single-name mapping calls the one-argument setter once per value, so every mrule's
		// xmlName is appended to the rule's list of names.
		default_rule.setXmlNames("mrule/xmlName");// config node mrule's attribute xmlName
		default_rule.setBeanSetter("mrule/xmlName", "setXmlNames");
		// Comma-separated names produce two-argument calls paired by position: for mrules with
		// xmlName a,b and setter sa,sb, setValue calls setBeanSetter(a, sa) then setBeanSetter(b,
		// sb).
		default_rule.setXmlNames("mrule/xmlName,mrule/setter");// config node mrule's attribute xmlName and setter
		default_rule.setBeanSetter("mrule/xmlName,mrule/setter", "setBeanSetter");
		default_rule.setXmlNames("mrule/xmlName,mrule/property");// config node mrule's attribute xmlName and property
		default_rule.setBeanSetter("mrule/xmlName,mrule/property", "setBeanProperty");
		default_rule.setXmlNames("mrule/xmlName,mrule/refRule");// config node mrule's attribute xmlName and refRule
		default_rule.setBeanSetter("mrule/xmlName,mrule/refRule", "setRefRule");
	}

	public XMLParser() {

	}

	/**
	 * Reuses the static default_rule for each file found by pointing its xmlPath at that file, so
	 * the path last parsed stays set afterwards; each file's rules are merged into rulesMap.
	 */
	public void loadXPRule() {

		List fileList = PathFetcher.getFilePathByRelativePath("/config/myutils/xml-parser/", ".xml");

		Map tempMap = null;
		int size = fileList.size();
		for (int i = 0; i < size; i++) {
			default_rule.setXmlPath((String) fileList.get(i));
			tempMap = pasrserXml2MapBean(default_rule);
			rulesMap = (Map) CollectionMerger.merge(rulesMap, tempMap);
		}
	}

	/**
	 * Rules are loaded on first use through getXPRule; a null name or an unknown rule gives null.
	 */
	public Object parser(String ruleName) {
		if (ruleName == null) {
			return null;
		}

		XPRule rule = getXPRule(ruleName);
		return parser(rule);

	}

	/**
	 * The result type is matched ignoring case: "map" gives beans keyed by keyName, "kvmap" gives
	 * one map merging all beans (which must then be Maps), "bean" gives the first bean or null,
	 * and any other value, including the "list" that XPRule returns when none is set, gives the
	 * plain list.
	 */
	public Object parser(XPRule rule) {
		if (rule == null) {
			return null;
		}

		String type = rule.getResultType();
		if ("map".equalsIgnoreCase(type)) {
			return this.pasrserXml2MapBean(rule);
		}
		if ("kvmap".equalsIgnoreCase(type)) {
			return this.parserXml2KVMap(rule);
		}

		if ("bean".equalsIgnoreCase(type)) {
			List list = this.parserXml2ListBean(rule);
			if (list != null && list.size() > 0) {
				return list.get(0);
			} else {
				return null;
			}
		}
		return this.parserXml2ListBean(rule);
	}

	/**
	 * Wrapping happens only when the text neither starts with <root> nor ends with </root>, so
	 * that the built-in rule's root/psrule path can find the elements.
	 */
	public void load(String xmlXPRule) {
		if (!xmlXPRule.startsWith("<root>") && !xmlXPRule.endsWith("</root>")) {
			xmlXPRule = "<root>" + xmlXPRule + "</root>";
		}
		Document doc = XMLUtil.changeXmlString2Document(xmlXPRule);
		if (doc == null) {
			return;
		}
		Element root = XMLUtil.getRootElement(doc);
		if (root == null) {
			return;
		}
		List elementList = XMLUtil.getBeanElements(root, default_rule.getBeanNode(), true);
		if (elementList.size() < 1) {
			return;
		}
		List list = parserXml2List(elementList, default_rule);
		if (list == null) {
			return;
		}

		// Rules loaded here replace any with the same name; because rulesMap is now non-null,
		// getXPRule reads the config files only after a name is not found.
		if (rulesMap == null) {
			rulesMap = new HashMap();
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			XPRule rule = (XPRule) list.get(i);
			rulesMap.put(rule.getName(), rule);
		}

	}

	private Map parserXml2KVMap(XPRule rule) {
		List list = this.parserXml2ListBean(rule);
		return convertList2KVMap(list);
	}

	private Map parserXmlString2KVMap(String xmlString, XPRule rule) {
		List list = this.parserXmlString2ListBean(xmlString, rule);
		return convertList2KVMap(list);
	}

	/**
	 * Copies every entry of one bean map; HashMap.put overwrites a key already present from an
	 * earlier bean, so the last bean wins.
	 */
	@SuppressWarnings("unchecked")
	private void put2KVMap(Map kvMap, Map beanMap) {

		Set set = beanMap.keySet();
		if (set == null) {
			return;
		}
		Iterator it = set.iterator();
		if (it == null) {
			return;
		}
		Object key = null;
		while (it.hasNext()) {
			key = it.next();
			kvMap.put(key, beanMap.get(key));
		}
	}

	/**
	 * Loads the config rules when none are held, and on a name miss re-reads all config files once
	 * more before returning null.
	 */
	public XPRule getXPRule(String ruleName) {
		if (rulesMap == null) {
			this.loadXPRule();
		}
		if (rulesMap == null) {
			System.out.println("this.rulesMap == null");
			return null;
		}
		Object rule = rulesMap.get(ruleName);
		if (rule == null) {
			this.loadXPRule();
			rule = rulesMap.get(ruleName);
		}
		if (rule == null) {
			return null;
		}
		return (XPRule) rule;
	}

	private Map pasrserXml2MapBean(XPRule rule) {
		List list = parserXml2ListBean(rule);

		String keyName = rule.getKeyName();
		return converList2Map(list, keyName);
	}

	private Map pasrserXmlString2MapBean(String xmlString, XPRule rule) {
		List list = parserXmlString2ListBean(xmlString, rule);

		String keyName = rule.getKeyName();
		return converList2Map(list, keyName);
	}

	/**
	 * A null xmlPath yields null. A directory path parses each ".xml" file PathFetcher returns,
	 * skipping files whose root cannot be read or that hold no matching elements, and merges the
	 * per-file lists; any other path is parsed as one file. Null is returned when nothing matches.
	 */
	private List parserXml2ListBean(XPRule rule) {
		String xmlPath = rule.getXmlPath();
		if (xmlPath == null) {
			return null;
		}
		Element root = null;
		List elementList = null;
		List resultList = null;
		if (FileUtil.isDirectory(xmlPath)) {
			List filesPathList = PathFetcher
					.getFilesPathsByDirectory(xmlPath, ".xml");
			if (filesPathList == null) {
				return null;
			}
			int size = filesPathList.size();
			for (int i = 0; i < size; i++) {
				root = XMLUtil.getRootElement((String) filesPathList.get(i));
				if (root == null) {
					continue;
				}

				elementList = XMLUtil.getBeanElements(root,
						rule.getBeanNode(), true);
				if (elementList.size() < 1) {
					continue;
				}
				List tempList = parserXml2List(elementList, rule);

				resultList = (List) CollectionMerger.merge(resultList, tempList);
			}

			return resultList;
		} else {
			root = XMLUtil.getRootElement(xmlPath);
			if (root == null) {
				return null;
			}

			elementList = XMLUtil.getBeanElements(root, rule.getBeanNode(),
					true);
			if (elementList.size() < 1) {
				return null;
			}
			return parserXml2List(elementList, rule);
		}
	}

	/**
	 * Same dispatch as parser(XPRule), but the elements come from the given XML string instead of
	 * the rule's xmlPath.
	 */
	public Object parser(String xmlString, String ruleName) {
		if (ruleName == null || xmlString == null) {
			return null;
		}

		XPRule rule = getXPRule(ruleName);
		if (rule == null) {
			return null;
		}
		String type = rule.getResultType();
		if ("map".equalsIgnoreCase(type)) {
			return this.pasrserXmlString2MapBean(xmlString, rule);
		}
		if ("kvmap".equalsIgnoreCase(type)) {
			return this.parserXmlString2KVMap(xmlString, rule);
		}
		if ("bean".equalsIgnoreCase(type)) {
			List list = this.parserXmlString2ListBean(xmlString, rule);
			if (list != null && list.size() > 0) {
				return list.get(0);
			} else {
				return null;
			}
		}
		return this.parserXmlString2ListBean(xmlString, rule);

	}

	private List parserXmlString2ListBean(String xmlString, XPRule rule) {
		Document doc = XMLUtil.changeXmlString2Document(xmlString);
		if (doc == null) {
			return null;
		}
		Element root = XMLUtil.getRootElement(doc);
		if (root == null) {
			return null;
		}
		List elementList = XMLUtil.getBeanElements(root, rule.getBeanNode(), true);
		if (elementList.size() < 1) {
			return null;
		}
		return parserXml2List(elementList, rule);
	}

	/**
	 * Called from parserXml2List for a mapping with a refRule, so the nested element is parsed
	 * with the referenced rule and shaped by that rule's own result type.
	 */
	private Object parserSegment(Element segmentRootElements, String ruleName) {
		if (ruleName == null) {
			return null;
		}

		XPRule rule = getXPRule(ruleName);
		if (rule == null) {
			return null;
		}
		String type = rule.getResultType();
		if ("map".equalsIgnoreCase(type)) {
			return this.pasrserXmlSegment2MapBean(segmentRootElements, rule);
		}
		if ("kvmap".equalsIgnoreCase(type)) {
			return this.parserXmlSegment2KVMap(segmentRootElements, rule);
		}
		if ("bean".equalsIgnoreCase(type)) {
			List list = this.parserXmlSegment2ListBean(segmentRootElements, rule);
			if (list != null && list.size() > 0) {
				return list.get(0);
			} else {
				return null;
			}
		}
		return this.parserXmlSegment2ListBean(segmentRootElements, rule);

	}

	private Map pasrserXmlSegment2MapBean(Element segmentRootElements, XPRule rule) {
		List list = parserXmlSegment2ListBean(segmentRootElements, rule);
		String keyName = rule.getKeyName();
		return converList2Map(list, keyName);
	}

	private Map parserXmlSegment2KVMap(Element segmentRootElements, XPRule rule) {
		List list = this.parserXmlSegment2ListBean(segmentRootElements, rule);
		return convertList2KVMap(list);
	}

	/**
	 * A null list gives an empty map rather than null; each item is cast to Map.
	 */
	private Map convertList2KVMap(List list) {
		Map kvMap = new HashMap();
		if (list == null) {
			return kvMap;
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			Map beanMap = (Map) list.get(i);
			this.put2KVMap(kvMap, beanMap);
		}
		return kvMap;

	}

	/**
	 * Builds a List-to-Map conversion rule keyed by keyName and delegates the work to the
	 * converter from ConverterFactory.
	 */
	private Map converList2Map(List list, String keyName) {

		EXRule exrule = new EXRule();
		exrule.setSourceClass("java.util.List");
		exrule.setTargetClass("java.util.Map");
		exrule.setRuleName("list2map");
		exrule.setMapkey(keyName);
		Converter converter = ConverterFactory.getConverter(1);
		return (Map) converter.convert(list, exrule);
	}

	/**
	 * Only the first segment of the rule's beanNode is used: if the element itself has that name
	 * it becomes the single bean element; otherwise the elements XMLUtil.getElements finds under
	 * it by that name are used. For example, beanNode "mrule" applied to a psrule element selects
	 * its mrule elements. A null beanNode looks for the name "".
	 */
	private List parserXmlSegment2ListBean(Element segmentRootElements, XPRule rule) {
		List elementList;
		String elementName = segmentRootElements.getName();
		String netsted_node_name = "";
		if (rule.getBeanNode() == null) {
			netsted_node_name = "";
		} else {
			netsted_node_name = rule.getBeanNode()[0];
		}
		if (elementName.equals(netsted_node_name)) {
			elementList = new ArrayList();
			elementList.add(segmentRootElements);
		} else {
			elementList = XMLUtil.getElements(segmentRootElements, netsted_node_name);
		}

		return this.parserXml2List(elementList, rule);
	}

	/**
	 * One instance is created only to collect the class's methods for setter lookup. Each element
	 * then gets a fresh instance, and every element adds one bean even when no value is set.
	 */
	@SuppressWarnings("unchecked")
	private List parserXml2List(List elementList, XPRule rule) {

		String className = rule.getBeanClass();
		Object instance = InstanceCreator.createInstance(className);
		Map methodMap = BeansUtils.getInstanceMethodsMap(instance);
		String[] xmlNames = list2Array(rule.getXmlNames());
		List beansList = new ArrayList();
		String setter = null;
		String refRule = null;
		Object value = null;
		int count = elementList.size();
		for (int i = 0; i < count; i++) {
			instance = InstanceCreator.createInstance(className);
			Element element = (Element) elementList.get(i);
			for (int j = 0; j < xmlNames.length; j++) {
				setter = rule.getBeanSetter(xmlNames[j]);
				String property = rule.getBeanProperty(xmlNames[j]);
				if (setter == null && property == null) {
					continue;
				}

				// With no refRule the values are read straight from the element; with one, the
				// element is parsed again by the referenced rule, and a non-null result is stored
				// via the property if given, else via the setter.
				refRule = rule.getRefRule(xmlNames[j]);
				if (refRule == null || "".equals(refRule.trim())) {
					setValue(element, xmlNames[j], instance, methodMap, setter, property);
				} else {

					value = parserSegment(element, refRule);
					if (value != null) {
						if (property != null && !"".equals(property.trim())) {
							BeansUtils.setBeanPropertyValue(instance, property, value);
						} else if (setter != null && !"".equals(setter.trim())) {
							Object[] parameters = new Object[1];
							parameters[0] = value;
							Method method = BeansUtils.getMethod(methodMap, setter, parameters);
							if (method != null) {
								BeansUtils.invoke(instance, method, parameters);
							}
						}
					}
				}
			}
			beansList.add(instance);
		}
		return beansList;
	}

	private String[] list2Array(List list) {
		int len = list.size();
		String[] array = new String[len];
		for (int i = 0; i < len; i++) {
			array[i] = (String) list.get(i);
		}
		return array;
	}

	/**
	 * Each comma-separated name is a "/" path; values come from matching elements, or from
	 * attributes when no element matches. The value lists are then read in step, index by index,
	 * up to the longest list.
	 */
	@SuppressWarnings("unchecked")
	private void setValue(Element element, String xmlName, Object instance, Map methodMap,
			String setter, String property) {
		String[] names = xmlName.split(",");
		int[] len = new int[names.length];
		String[] node = null;
		List values = null;
		List list = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			node = names[i].split("\\/");
			values = XMLUtil.getElementsValues(element, node);
			len[i] = values.size();
			if (len[i] == 0) {
				values = XMLUtil.getAttributeValues(element, node);
				len[i] = values.size();
			}
			list.add(values);

		}

		// One call is made per index: with lists of lengths 3 and 2, the third call passes null as
		// the second argument. A maxlen of 0 makes no call and leaves the bean unchanged.
		int maxlen = getMax(len);
		int listLen = names.length;
		Object[] parameters = null;
		Method method = null;
		Object obj = null;
		int index = 0;
		int objSize = 0;
		for (int i = 0; i < maxlen; i++) {
			index = i;
			parameters = new Object[listLen];
			for (int j = 0; j < listLen; j++) {
				if (index >= len[j]) {
					parameters[j] = null;
				} else {
					obj = list.get(j);
					if (obj == null) {
						parameters[j] = null;
					} else {
						List objList = (List) obj;
						objSize = objList.size();
						if (objSize < 1) {
							parameters[j] = null;
						} else if (index >= objSize) {
							parameters[j] = null;
						} else {
							parameters[j] = ((List) list.get(j)).get(index);
						}
					}
				}
			}
			// A property is used only for a single name with a non-blank property; several names
			// always go through the setter found by name and argument values.
			if (listLen == 1 && property != null && !"".equals(property.trim())) {
				BeansUtils.setBeanPropertyValue(instance, property, parameters[0]);
			} else {
				method = BeansUtils.getMethod(methodMap, setter, parameters);
				if (method == null) {
					System.out
							.println("BeansUtils.getMethod(methodMap, setter, parameters);------->method == null,method ="
									+ setter);
				} else {
					BeansUtils.invoke(instance, method, parameters);
				}
			}
		}
	}

	/**
	 * Reads array[0], so the array needs at least one entry; setValue supplies one per
	 * comma-separated name.
	 */
	private static int getMax(int[] array) {
		int max = array[0];
		for (int i = 0; i < array.length; i++) {
			if (max < array[i]) {
				max = array[i];
			}
		}
		return max;
	}

	/**
	 * Parses the configured rule named "xmlWriterRule" and prints the result.
	 */
	public static void main(String[] args) {
		XMLParser xp = new XMLParser();

		Object obj = xp.parser("xmlWriterRule");
		System.out.println("\n\n\n\n****************************************");
		System.out.println(obj);
		System.out.println("\n\n\n\n****************************************");

	}

}
