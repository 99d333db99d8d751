package com.solririx.utils.convertor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A conversion rule: which class is converted into which, what comes back ("map" for a map
 * keyed by mapkey) and which source property fills which target property. Rule files reach the
 * setters by name (the "convertRule" psrule).
 */
public class EXRule {

	private String ruleName;

	private String sourceClass;

	/**
	 * "java.util.Map" and "java.util.List" select the collection conversions instead of bean
	 * copying.
	 */
	private String targetClass;

	/**
	 * Only "map", with case ignored, changes the result; anything else gives a List.
	 */
	private String resultType;

	private String mapkey;

	/**
	 * source property ==> target property
	 */
	private Map<String, String> prop2Maps = new LinkedHashMap<String, String>();

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getSourceClass() {
		return sourceClass;
	}

	public void setSourceClass(String sourceClass) {
		this.sourceClass = sourceClass;
	}

	public String getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(String targetClass) {
		this.targetClass = targetClass;
	}

	public String getResultType() {
		return resultType;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getMapkey() {
		return mapkey;
	}

	public void setMapkey(String mapkey) {
		this.mapkey = mapkey;
	}

	/**
	 * The field itself is returned, so changes made through it reach the rule.
	 */
	public Map<String, String> getProp2Maps() {
		return prop2Maps;
	}

	/**
	 * Adds one pair; a rule file's "exprop/source,exprop/target" mrule calls it once an exprop.
	 */
	public void setProp2Maps(String source, String target) {
		// A repeated source property replaces its earlier target but keeps its first position.
		prop2Maps.put(source, target);
	}
}
