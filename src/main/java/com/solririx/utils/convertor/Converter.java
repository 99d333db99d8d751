package com.solririx.utils.convertor;

/**
 * Converts an object (a bean, a List or a Map) by a rule.
 */
public interface Converter {

	/**
	 * Converts by a rule object given directly.
	 */
	public Object convert(Object source, EXRule rule);

	/**
	 * Converts by a rule looked up by name.
	 */
	public Object convert(Object source, String ruleName);
}
