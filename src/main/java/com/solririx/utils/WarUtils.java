package com.solririx.utils;

/**
 * tool only keeps an instance of this class (tool.WarUtils); nothing calls a method on it.
 */
public class WarUtils {

}
