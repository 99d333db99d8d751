/*
 * Checks the encoding helpers on tool and the CryptFactory lookup. Each test feeds fixed input and
 * compares the result with a known encoded value or with null.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solririx.utils.crypt.CryptFactory;

import org.junit.Test;

public class CryptTest {

	@Test
	public void base64RoundTripOfChineseText() {
		String secret = tool.base64Encode("你好，世界");
		// The expected Base64 is of the text's UTF-8 bytes, so decoding must also use UTF-8 to
		// give back the same characters.
		assertEquals("5L9v2jX986sN7VqL58JM", secret);
		assertEquals("你好，世界", tool.base64Decode(secret));
		// wrapped input, as older encoders wrote it, still decodes
		assertEquals("你好，世界", tool.base64Decode("5L2g5aW977yM\r\n5LiW55WM"));
	}

	@Test
	public void urlEncodeAndDecode() {
		String secret = tool.urlEncode("a b&c=你");
		// The encoding is form-style: the space becomes "+", "&" and "=" are escaped, and the
		// Chinese character becomes its three UTF-8 bytes.
		assertEquals("a+b%26c%3D%E4%BD%A0", secret);
		assertEquals("a b&c=你", tool.urlDecode(secret));
	}

	@Test
	public void md5EncodeAndValidate() {
		assertEquals("5d41402abc4b2a76b9719d911017c592", tool.md5Encode("hello"));
		assertTrue(tool.md5Validate("hello", "5d41402abc4b2a76b9719d911017c592"));
		assertFalse(tool.md5Validate("hello!", "5d41402abc4b2a76b9719d911017c592"));
		assertNotEquals(tool.md5Encode("你好"), tool.md5Encode("你"));
		// MD5 is one-way, so the factory's MD5 instance gives null from decrypt.
		assertNull(CryptFactory.getInstance("MD5").decrypt("5d41402abc4b2a76b9719d911017c592"));
	}

	@Test
	public void unknownCryptNameGivesNull() {
		assertNull(CryptFactory.getInstance("SHA-999"));
	}
}
