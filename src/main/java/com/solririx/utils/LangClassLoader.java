/*
 * Contains only an empty main method, so running it does nothing.
 */
package com.solririx.utils;

public class LangClassLoader {

	public static void main(String[] args) {
	}
}
