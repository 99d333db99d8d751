package com.solririx.utils.crypt;

import java.security.MessageDigest;

public class MD5CryptImpl implements CryptApi {

	private static String UTF_8 = "UTF-8";

	/**
	 * A digest cannot be reversed, so there is nothing to decrypt.
	 */
	@Override
	public String decrypt(String secret) {
		return null;
	}

	/**
	 * The 32 lower-case hex digits of MD5 over the UTF-8 bytes.
	 */
	@Override
	public String encrypt(String plain) {
		if(plain == null)
			return null;
		try{
			byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(UTF_8));
			StringBuffer sb = new StringBuffer();
			for(int i = 0; i < digest.length; i++){
				// "& 0xff" turns a signed byte into 0..255, and %02x keeps the leading zero: byte
				// 10 gives "0a", not "a".
				sb.append(String.format("%02x", digest[i] & 0xff));
			}
			return sb.toString();
		}catch(Exception e){
			return null;
		}
	}

	@Override
	public boolean validate(String plain, String secret) {
		// A null secret matches only a null plain text.
		return secret == null ? plain == null : secret.equals(encrypt(plain));
	}

	/**
	 * A digest takes no key, so this does nothing.
	 */
	@Override
	public void setKey(String key) {
		
	}
}
