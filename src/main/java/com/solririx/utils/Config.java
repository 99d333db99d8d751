package com.solririx.utils;

import java.io.IOException;
import java.util.Properties;

public class Config {

	private static final String FILE_NAME="config.properties";
	private static Properties config=null;
	/**
	 * Loads config.properties from the classpath once. If reading fails, config stays an empty
	 * non-null Properties, so later lookups return null without retrying.
	 */
	private static void load(){
		if(config==null){
		   config=new Properties();
		   try {
			config.load(Config.class.getClassLoader().getResourceAsStream(FILE_NAME));
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
		}
	}
	
	public static String getConfig(String name){
		if(config==null){
			load();
		}
		if(config==null){
			return null;
		}
		return config.getProperty(name);
	}
	
	public static void main(String args[]){
		System.out.println(Config.class.getClass().getResource("/").getPath());
	}

	
	
}
