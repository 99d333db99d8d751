package com.solririx.utils.convertor;

/**
 * Each call makes a new converter; nothing is cached or shared.
 */
public class ConverterFactory {

	/**
	 * 1 gives a BeanConverter; any other type null.
	 */
	public static Converter getConverter(int type) {
		if (type == 1) {
			return new BeanConverter();
		}
		return null;
	}
}
