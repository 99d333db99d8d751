/*
 * Parses strings into numbers without throwing: null, empty or malformed input answers 0, or 0.0
 * for the boxed Double, so a 0 result cannot be told apart from a parsed zero.
 */
package com.solririx.utils;

public class PrimitiveParser {

    public static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return 0;
        }
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception ex) {
            return 0;
        }
    }

    public static Double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception ex) {
            return 0.0;
        }
    }
}
