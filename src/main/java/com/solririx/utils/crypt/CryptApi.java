/*
 * Contract for text codecs: set a key, encode, decode, and check a plain/secret pair.
 */
package com.solririx.utils.crypt;

public interface CryptApi {
	
	public void setKey(String key);
	public String encrypt(String plain);
	public String decrypt(String secret);
	public boolean validate(String plain,String secret);

}
