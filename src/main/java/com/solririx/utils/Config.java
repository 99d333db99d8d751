package com.solririx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Config {

	private static final String FILE_NAME="config.properties";
	private static Properties config=null;
	/**
	 * Loads config.properties from the classpath once. If the file is missing or reading fails,
	 * config stays null, so the lookup returns null and the next one retries.
	 */
	private static void load(){
		if(config==null){
		   Properties properties=new Properties();
		   try (InputStream inputStream = Config.class.getClassLoader().getResourceAsStream(FILE_NAME)) {
			if (inputStream == null) {
				return;
			}
			properties.load(inputStream);
			config=properties;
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
		System.out.println(Config.class.getResource("/").getPath());
	}

	
	
}
