/*
 * Converts text to standard Base64 and back, as one implementation of CryptApi. Encoding turns the
 * string into bytes in a charset (UTF-8 unless another is given), then Base64-encodes them on one
 * line. Decoding uses the MIME decoder, so line-wrapped input is accepted, and rebuilds the string
 * in the chosen charset. Null input gives null, and any decoding or charset failure is swallowed
 * and also returned as null. validate re-encodes the plain text with the default charset and
 * compares strings, so no key or shared state is involved.
 */
package com.solririx.utils.crypt;

import java.io.UnsupportedEncodingException;

public class Base64CryptImpl implements CryptApi {

	/**
	 * Default charset name for both directions when no usable charset is given.
	 */
	private static String UTF_8 = "UTF-8";
	public Base64CryptImpl(){
		
	}
	
	@Override
	public String decrypt(String secret) {
		if(secret == null)
			return null;
		// The MIME decoder skips line separators and other characters outside the Base64 alphabet
		// instead of rejecting them, so wrapped input or input with whitespace still decodes.
		java.util.Base64.Decoder  decoder   =   java.util.Base64.getMimeDecoder();    
		try{
			byte[]  b  =  decoder.decode(secret);
			return new String(b,UTF_8);
		}catch(Exception e){
			return null;
		}
	}
	public String decrypt(String secret,String coding) {
		if(secret == null)
			return null;
		// A null, empty or whitespace-only charset name falls back to UTF-8, so coding "  "
		// decodes as UTF-8. An unknown name makes the String constructor throw, and the method
		// then returns null below.
		coding = (coding == null || "".equals(coding.trim()))?UTF_8:coding;
		java.util.Base64.Decoder  decoder   =   java.util.Base64.getMimeDecoder();    
		try{
			byte[]  b  =  decoder.decode(secret);
			return new String(b,coding);
		}catch(Exception e){
			return null;
		}
	}
	@Override
	public String encrypt(String plain) {
		if(plain == null)
			return null;
		try{
			// The basic encoder writes one unbroken line with '=' padding; for example "Hi" is
			// bytes 0x48 0x69, which split into 6-bit values 18, 6 and 36, giving "SGk=".
			java.util.Base64.Encoder  encoder   =   java.util.Base64.getEncoder();    
	        return encoder.encodeToString(plain.getBytes(UTF_8));
		}catch(UnsupportedEncodingException e){
			return null;
		}
	}
	public String encrypt(String plain,String coding) {
		if(plain == null)
			return null;
		try{
			java.util.Base64.Encoder  encoder   =   java.util.Base64.getEncoder();
	        // Same fallback as the decoding overload; a charset name that is not supported makes
	        // getBytes throw, and the method returns null.
	        coding = (coding == null || "".equals(coding.trim()))?UTF_8:coding;
	        return encoder.encodeToString(plain.getBytes(coding));
		}catch(UnsupportedEncodingException e){
			return null;
		}
	}
	@Override
	public boolean validate(String plain, String secret) {
		// Two nulls count as a match, and a null secret with a non-null plain is a mismatch; a
		// non-null secret with a null plain fails because encrypt returns null.
		if(secret == null){
			if(plain == null){
				return true;
			}else{
				return false;
			}
		}
		// The comparison is on exact text from the UTF-8 encoding. A secret made with another
		// charset through the two-argument encrypt, or one split over lines, will not match even
		// if it decodes to the same text.
		return secret.equals(encrypt(plain));
	}
	
	/**
	 * Manual demo: prints a sample markup string and its encoding, then decodes a second, fixed
	 * literal and prints the result, which shows null if decoding fails.
	 */
	public static void main(String args[]){
		Base64CryptImpl uc = new Base64CryptImpl();
		String plain = "<psrule name=\"convertRule\" xmlPath=\"D:/Projects/BdmtProjects/MyEclipseWorkSpace/connector/WebRoot/config/bean-convert-rule.xml\"  beanClass=\"com.solririx.converter.EXRule\" beanNode=\"root/exrule\" resultType=\"map\" keyName=\"ruleName\">"+
				"\t\t\t\t<mrule xmlName=\"name\" setter=\"setRuleName\" />                                                                                                                                                                                                 "+
				"\t\t<mrule xmlName=\"sourceClass\" setter=\"setSourceClass\" />                                                                                                                                                                                       "+
				"\t\t<mrule xmlName=\"targetClass\" setter=\"setTargetClass\"/>                                                                                                                                                                                        "+
				"\t\t<mrule xmlName=\"resultType\"  setter=\"setResultType\"/>                                                                                                                                                                                         "+
				"\t\t<mrule xmlName=\"mapkey\"  setter=\"setMapkey\"/>                                                                                                                                                                                                 "+
				"\t\t<mrule xmlName=\"exprop/source,exprop/target\"  setter=\"setProp2Maps\"/>                                                                                                                                                                         "+
				"\t</psrule>                                                                                                                                                                                                                                           ";
		System.out.println("plain="+plain);
		String secret = uc.encrypt(plain);
		System.out.println("\n\n\n\n secret="+secret);
		
		secret = "PHRhYmxlIGlkPSJOTU5IS0pFTk9MSEVGSE9CTExNTkFHR0ZJS0ZCQk9MRUJNRkJLSkNOQkJLS0VDQk5MSE1MQUpQRktMS0FQSUpLIiB3aWR0aD0iMTAwJSIgaGVpZ2h0PSIxMDAlIiBzdHlsZT0iYm9yZGVyOjA5cLTeN5naZmI7wRYmVXbiIbvrU3JgxRsDcZPcgO2wHsI4B7ExqPEmABCtqot7VEs2fFA8pWhcWPRnD9zdcKspvHrhAUVkZwG+SLSqQKraOAR2QmchAFLPKMe8M0ShQHEOPPgsaxaFD4olX4HnJwG6fMEFCBGRdEKmILVbRQquGugnMesvkdOBP0ffmkStw6MXKiCliGJcvy8vpBLNJYegTq57tUVwe54eeYdcex3pUUC6i5T4PDAriVjhHONtX1dmK5uEtGCwGI06TRKyfCWkHpBveVW8CmO1ENNjKSBdGdRKBGwbDXH5FcErd5EclFWWmBTLBCtITJkvZ5R3c7BUA6AuWxFlJM0nHYCXh8S1lozaCnPPV2NlLRBaGLOrPMGveL9orTmhOPGyDbrKZRJddClhWRmlLASqWFF5TWHwWIVmrCktGQSfrXsedMHxuoPdjSkrZFU6k9EmCMKhdYXmUS55RgZlXNHoj2XdYT72FzJvXotqr0J5mO5pmDRxWHHhrTYkaE6phDF4SSDduMPwBK7iaJ3gzIroJQDzlm6au3FlLaevk1K9uFNiSQ4vaxBzJF7rwRZ6v0S3MJEvOHVsiPEmIKWRBO9IW3rOHr1EUMIDGX0DLAdEQyBHV4SUN3PECv1IWSRGEeSGXrOJGyAMH3MYSo0LEJ7ITJnASzeXM9OPWOyDMp31E1pkvHanNOSiaL0iVIplaMneRNApxDQcET9hJZZ5qkn1DEQqQELdgUCcIJUOJPCJnVxxiuxgH1ISQ9NrHXOZHhfcpOIMB0R3W7XrZfC6tN26k3gjRgrFHWQTjsZuz3RPH0dUMKunFjOuCOdEMq05G0dxfQgqLGWflQ59J0nczWqhbeWbbGHmPdmmkRF+LMTkFK8uU1hmA0x0JkohmE42nZAwk6mvqfBaYrBwsRQqFJkjrWApkSw9dSygYVjdXIiiYKJeyEGIFRTUE4yoMrBaWWj0ShHccOZ6oJDITibvqO6WP98koaYuaOImW1G8S8BBGwFiHZCGNACfYrmUWkhsB7GmHoAoyGEibe4pVhruJAbgfrM7PBGcERXAQPgbSnQ9tAO8tW9bEWKvPtLxkHuvbx1yghrvbICuIPJmoStmqw0yxW6nAyQve6ajmADjIIZmTkRds0ssrBRpFJFvZj90ozFvEuavL9w6TCTuNol6o4l9XmFxoVXiJKPeH5J4RsVcpSAGg6MjWSPikoGtLe63hwDbLpQhxiMqVP8qcMO5UlzhlD07kCgxZiV5YKv0CR7tLs1PBXoEYQ2UBGkYBivXHjdNNZ4OF5pAGHuFYfPEKVMLPSJUS6fLKpEFX9zJR1KCQFxAARVUQGYDCHxFNWvFIrW+HO5mj0B0fZSgJW0+ZWqyd1B3mVGaEE3fubYzPB0olN9vyLtxCyJ1ZYv6GW2tUbFrXSVeWDL9GXHXMLTHQ3rTFGddGTT5H5MOhrJUDDySW6s3Q8aqjZakz5EjXPEMAtBBK8UWVJKGKhNPCgDgQrU+TA7ml5N5oGFcEU2+PS9wj0F6cF6cmMJzTA80Z7KuFhmnmSK+JHUwKCcrSMUjkiG6OTMoljLrA9Q5WGNqbqBiO9d5RyKZRgR4ERrmH9S3cqYdJ10za1ZdZcXztOFMCuTXYrsKBQz4tC9Mrtb5TeQxrVYqed1rhTGGUBtiVs43dQLid26ttFepxt2zFUZ7j8D1MVCraIztMIZpI9wcR5iVrOKgRZ50IKUivJQxGbPwkVP4Uf1mxJuqKUnwWVFDWQeYXNODNBwxfSSNSeb2BMJTOYvNtROJVRynZ6QFpEeRSJFQB1E5M6u5XATtJV0Vl9vLEBJvZBYfSOZuBJAzeW4okUteOFUoZrpGYRBwcCbrNUgyCCBbLRJ6HFWiCFApdRaiFZMpsVobnFWthcHapRtfRWO4r8ChTOTntBTgBD04GqRvCNYpe8QhAP89OqEoCjyyi1O5nY1fbEImBDHbrJJmpB2utRP5HCZmuMJrDQ3luX6zgSqyIWKqxq9lt9AiUvfxs4W0jBEzJW7kosExRR5anBT5w4Z6GSUwVZDvhICeGTYVRN4CP5sHEh1BOWKURJ5RCAhQBwYLC5ORD7INVa5ZBFFZQuESXiZTZmIJR3DXVk6BXY6HISlPJakEU3LZZAnAQu71W8zevZtaBGVpdZ3hWJqqvAjcKRHksIPuRU0jXJS0ept4LEUtMSNhkDKsVIBMLgL2PGB5UFB3TFE5FNC5H2D9y3GQJ244AkU6CXA1CPL8IEMui0oUXDAPT84rB3ZxFNhTw8QkA9DcBQiDZQduHe87J2yogTvtWARjdE86L5vjcEljzcBurRXfMyhlfRK+TGTkPV0jS7npZ4v2FrogzK98cTGio1ttnkYbSwOdiNZpWBcfvZAosDj6lQrwAAhqAVjrTJJICXIikGGsSJGxBJhbVS5XLXBOI9QGkWKEVoQcR1pCsGbpBdGWPjVvQ9ETMaWYQwkvQYHdoTOpN2yQDOgHPDLwAlBvjGJlbj6uAbskMWuliuB5JLVuUNWRBPuxVzJ4pQB9mR4fEOTlNjUirQextz1bnlmozYMmBSWwnBofnz2rmY2iXnAtm9hooZPlJBFgTiHzw8oojQZaTPSbCi50ymVuPbstT2h4ARDiAef5z6i1RjTfaKWmKCNuG2Q1DuKtvRSMq1CaPHDwphWkTx31yhPgJuImskChSO5fsLN5DgkanM95xUrxAgA4MRm9QG0zWq9DUJmLLK2MZHiKQpdTZwzNVX5RA0jUHXsJXlHFYNPYAHLDV5dRQdEXR8kMU9DJUIoCIVKRINKYRUtLCFoIMaY+AR8xj3E8dBGbGZ2+THbul8J7oQHoXR8hamAkMB6jiD2ttMhmRyV8NFi8YZ4iD1w1uRT8kPIAUUm3t2INZM6cFPTXIPaeKcFHHGjdD3JPJdNHIREdIhMLM2urCnUUGzBIAlaMDTgFWCzuW9kGpJP+PE7mn3Q5kFToVD3+EJ2ww9E3vU8wkSCbJS81Z1KhXuuoaFH+WM40PQAqSN1=";
		plain = uc.decrypt(secret);
		System.out.println("\n\n\n\n\n plain="+plain);
	}

	/**
	 * No key is used, because output depends only on the text and charset; the method is left
	 * empty to meet CryptApi.
	 */
	@Override
	public void setKey(String key) {
		
	}
}
