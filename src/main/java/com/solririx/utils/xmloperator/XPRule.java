/*
 * Holds one parse rule: where to read the XML, which elements become beans, which class to build,
 * how to shape the result, and, per XML name, how a value reaches the bean (setter, property or
 * nested rule). XMLParser walks the names in the order they were added and looks each one up in
 * the three maps. toString writes the rule back in the psrule/mrule form.
 */
package com.solririx.utils.xmloperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class XPRule {

	private String name;

	private String xmlPath;
	private String beanClass;
	private String[] beanNode;

	private String resultType;
	private String keyName;

	/**
	 * Ordered and may hold duplicates; each entry is one name path or several comma-separated
	 * paths.
	 */
	private List xmlNames;

	/**
	 * Keyed by the same strings that are held in xmlNames.
	 */
	private Map beanSettersMap;
	private Map beanPropertysMap;
	private Map refRules;// rule names used for nested xml parsing

	public XPRule() {

	}

	/**
	 * The beanNode is rejoined with "/"; a name without a setter prints setter="", while refRule
	 * is left out when unset.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<psrule name=\"").append(this.getName()).append("\" xmlPath=\"")
				.append(this.getXmlPath()).append("\"  beanClass=\"").append(this.getBeanClass())
				.append("\" beanNode=\"").append(this.getOriginalBeanNode()).append("\" resultType=\"")
				.append(this.getResultType()).append("\" keyName=\"").append(this.getKeyName())
				.append("\">");
		String xn;
		Object setter;
		Object refRule;
		if (xmlNames != null) {
			int size = xmlNames.size();
			for (int i = 0; i < size; i++) {
				xn = xmlNames.get(i) + "";
				setter = this.getBeanSetter(xn);
				refRule = this.getRefRule(xn);
				sb.append("\n\t<mrule xmlName=\"").append(xn).append("\" setter=\"").append(setter);
				if (refRule != null) {
					sb.append("\" refRule=\"").append(refRule);
				}
				sb.append("\" />");
			}
		}
		sb.append("\n</psrule>");
		return sb.toString();
	}

	private String getOriginalBeanNode() {
		String[] bn = this.getBeanNode();
		if (bn == null) {
			return "";
		}
		String bnode = "";
		for (int i = 0; i < bn.length; i++) {
			if (i == bn.length - 1) {
				bnode = bnode + bn[i];
			} else {
				bnode = bnode + bn[i] + "/";
			}
		}
		return bnode;
	}

	public String getBeanClass() {
		return beanClass;
	}

	public void setBeanClass(String beanClass) {
		this.beanClass = beanClass;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A blank or unset type yields "list", which XMLParser treats as a plain list.
	 */
	public String getResultType() {
		if (resultType == null || "".equals(resultType.trim())) {
			return "list";
		}
		return resultType;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getXmlPath() {
		return xmlPath;
	}

	/**
	 * Backslashes become forward slashes, so "cfg\a.xml" becomes "cfg/a.xml"; null and blank
	 * values are stored unchanged.
	 */
	public void setXmlPath(String xmlPath) {
		if (xmlPath != null) {
			if (!"".equals(xmlPath.trim())) {
				xmlPath = xmlPath.replaceAll("\\\\", "/");
			}
		}
		this.xmlPath = xmlPath;
	}

	public String[] getBeanNode() {
		return beanNode;
	}

	/**
	 * "root/psrule" becomes ["root","psrule"]; null or blank gives an empty array.
	 */
	public void setBeanNode(String beanNode) {
		if (beanNode == null || "".equals(beanNode.trim())) {
			this.beanNode = new String[0];
			return;
		}
		this.beanNode = beanNode.split("\\/");
	}

	public List getXmlNames() {
		return xmlNames;
	}

	/**
	 * Appends rather than replaces, so each call adds one more name.
	 */
	public void setXmlNames(String xmlName) {
		if (xmlNames == null) {
			xmlNames = new ArrayList();
		}
		xmlNames.add(xmlName);
	}

	/**
	 * Returns "" rather than null when no setter is mapped; getBeanProperty does the same, while
	 * getRefRule returns null.
	 */
	public String getBeanSetter(String xmlName) {
		if (beanSettersMap == null) {
			return "";
		}
		Object obj = beanSettersMap.get(xmlName);
		if (obj == null) {
			return "";
		}
		return (String) obj;
	}

	public void setBeanSetter(String xmlName, String setter) {
		if (beanSettersMap == null) {
			beanSettersMap = new HashMap();
		}
		beanSettersMap.put(xmlName, setter);
	}

	public String getBeanProperty(String xmlName) {
		if (beanPropertysMap == null) {
			return "";
		}
		Object obj = beanPropertysMap.get(xmlName);
		if (obj == null) {
			return "";
		}
		return (String) obj;
	}

	public void setBeanProperty(String xmlName, String property) {
		if (beanPropertysMap == null) {
			beanPropertysMap = new HashMap();
		}
		beanPropertysMap.put(xmlName, property);
	}

	public String getRefRule(String xmlName) {

		if (refRules == null) {
			return null;
		}
		Object obj = refRules.get(xmlName);
		if (obj == null) {
			return null;
		}
		return (String) obj;
	}

	public void setRefRule(String xmlName, String refRule) {
		if (refRules == null) {
			refRules = new HashMap();
		}
		refRules.put(xmlName, refRule);
	}

}
