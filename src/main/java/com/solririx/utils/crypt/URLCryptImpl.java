/*
 * Encodes text for URLs with URLEncoder and reverses it with URLDecoder, using the platform
 * default charset of the one-argument methods; no key is used, and null input gives null.
 */
package com.solririx.utils.crypt;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class URLCryptImpl implements CryptApi {

	@Override
	public String decrypt(String secret) {
		if(secret == null)
			return null;
		return URLDecoder.decode(secret);
	}

	@Override
	public String encrypt(String plain) {
		if(plain == null)
			return null;
		return URLEncoder.encode(plain);
	}

	@Override
	public boolean validate(String plain, String secret) {
		if(secret == null){
			if(plain == null){
				return true;
			}else{
				return false;
			}
		}
		// Matches only a secret in URLEncoder's exact form, which writes spaces as '+' and other
		// escapes as uppercase %XX; for example "a+b" matches "a b" but "a%20b" does not, though
		// both decode the same.
		return secret.equals(encrypt(plain));
	}
	
	public static void main(String args[]){
		URLCryptImpl uc = new URLCryptImpl();
		String plain = "是的 iamyd iyi好的";
		System.out.println("plain="+plain);
		String secret = uc.encrypt(plain);
		System.out.println("secret="+secret);
		plain = uc.decrypt(secret);
		System.out.println("plain="+plain);
		boolean result = uc.validate(plain, secret);
		System.out.println("result="+result);
	}

	@Override
	public void setKey(String key) {
		
	}
}
