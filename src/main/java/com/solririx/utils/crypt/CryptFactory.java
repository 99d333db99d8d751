/*
 * Builds a CryptApi from configuration. The given name is looked up as a key in
 * crypt-conf.properties, and the class name found there is instantiated through InstanceCreator.
 * The result is returned only if it implements CryptApi; otherwise, or when no name is found, the
 * method returns null.
 */
package com.solririx.utils.crypt;

import com.solririx.utils.InstanceCreator;
import com.solririx.utils.PropertyLoader;

public class CryptFactory {
	
	private final static String CRYPT_CONF = "crypt-conf.properties";
	
	public final static String MD5 ="MD5";
	public final static String BASE64 ="BASE64";
	public final static String URL ="URL";
	
	public static CryptApi getInstance(String cryptName){
		String className = PropertyLoader.getProperty(CRYPT_CONF, cryptName);
		if(className == null||"".equals(className.trim()))
			return null;
		Object instance = InstanceCreator.createInstance(className);
		if(instance == null)
			return null;
		if(instance instanceof CryptApi ){
			return (CryptApi)instance;
		}else{
			return null;
		}
	}
	
	public static void main(String args[]){
		getInstance("");
	}
}
