package com.solririx.utils.convertor;

public class ConverterFactory {

	public final static int BEAN = 1;

	/**
	 * 1 (BEAN) gives a BeanConverter; any other type null.
	 */
	public static Converter getConverter(int type) {
		if (type == BEAN) {
			return new BeanConverter();
		}
		return null;
	}
}
