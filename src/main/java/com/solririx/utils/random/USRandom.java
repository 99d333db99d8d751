/*
 * Declares an empty class whose constructor and main do nothing.
 */
package com.solririx.utils.random;

public class USRandom {
    public USRandom() {
    }

    public static void main(String[] args) {
    }
}
