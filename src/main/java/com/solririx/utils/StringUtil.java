package com.solririx.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	public static final String defaultStr = "";

	public static final String ISO8859 = "ISO-8859-1";
	public static final String UTF8 = "UTF-8";
	public static final String GBK = "GBK";
	public static final String GB2312 = "GB2312";
	public static final String GB18030 = "GB18030";

	public static String encodeConvert(String string, String soureEncode,
			String targetEncode) {
		try {
			// Encodes with the source charset, then decodes those bytes as the target; e.g.
			// isoToUTF8 rebuilds text whose characters are raw UTF-8 bytes read as ISO-8859-1. A
			// null string throws NullPointerException; an unknown charset name returns the input
			// unchanged.
			return new String(string.getBytes(soureEncode), targetEncode);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			System.out.println("error in encode string :" + string);
			return string;
		}
	}

	public static String isoToGBK(String string) {
		return encodeConvert(string, ISO8859, GBK);
	}

	public static String isoToUTF8(String string) {
		return encodeConvert(string, ISO8859, UTF8);
	}

	public static String isoToGB2312(String string) {
		return encodeConvert(string, ISO8859, GB2312);
	}

	public static String isoToGB18030(String string) {
		return encodeConvert(string, ISO8859, GB18030);
	}

	public static String uft8ToISO8859(String string) {
		return encodeConvert(string, UTF8, ISO8859);
	}

	public static String uft8ToGBK(String string) {
		return encodeConvert(string, UTF8, GBK);
	}

	public static String uft8ToGB2312(String string) {
		return encodeConvert(string, UTF8, GB2312);
	}

	public static String uft8ToGB18030(String string) {
		return encodeConvert(string, UTF8, GB18030);
	}

	public static String gbkToGB2312(String string) {
		return encodeConvert(string, GBK, GB2312);
	}

	public static String gbkToUTF8(String string) {
		return encodeConvert(string, GBK, UTF8);
	}

	public static String gbkToISO8859(String string) {
		return encodeConvert(string, GBK, ISO8859);
	}

	public static String gbkToGB18030(String string) {
		return encodeConvert(string, GBK, GB18030);
	}

	public static String gb2312ToISO8859(String string) {
		return encodeConvert(string, GB2312, ISO8859);
	}

	public static String gb2312ToUTF8(String string) {
		return encodeConvert(string, GB2312, UTF8);
	}

	public static String gb2312ToGBK(String string) {
		return encodeConvert(string, GB2312, GBK);
	}

	public static String gb2312ToGB18030(String string) {
		return encodeConvert(string, GB2312, GB18030);
	}

	public static String unicodeToString(String str) {
		Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
		Matcher matcher = pattern.matcher(str);
		char ch;
		while (matcher.find()) {
			ch = (char) Integer.parseInt(matcher.group(2), 16);
			// replace swaps every copy of this escape at once, while the matcher keeps scanning
			// the original text, so a repeated escape only repeats a no-op replace.
			str = str.replace(matcher.group(1), ch + "");
		}
		return str;
	}

	/**
	 * 将字节数转换为 MB 或 KB 表示
	 * 
	 * @param str
	 *            byte 大小
	 * @return 带单位的大小字符串
	 */
	public static String bytes2kb(String str) {
		long bytes = Long.parseLong(str);
		BigDecimal filesize = new BigDecimal(bytes);
		BigDecimal megabyte = new BigDecimal(1024 * 1024);
		// Tries MB first with two decimals rounded up. For "1536", 0.0015 rounds up to 0.01, which
		// is not above 1, so the KB path gives 1.5 KB. Exactly 1048576 gives 1.0 and prints as
		// 1024.0 KB. A non-numeric string throws NumberFormatException.
		float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		if (returnValue > 1)
			return (returnValue + " MB");
		BigDecimal kilobyte = new BigDecimal(1024);
		returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
				.floatValue();
		return (returnValue + " KB");
	}

	/**
	 * 安全，防止空指针异常
	 * 
	 * @param obj
	 * @return
	 */
	public static String getStr(Object obj) {
		String str = defaultStr;
		if (obj != null)
			str = obj.toString();
		return str;
	}

	/**
	 * 查询字符串中是否包含测试字符
	 * 
	 * @param str
	 * @param c
	 * @return
	 */
	public static boolean contains(String str, String c) {
		// An empty c is found at index 0, so it always counts as contained.
		if (str.indexOf(c) >= 0)
			return true;
		else
			return false;
	}

	/**
	 * 截取字符串
	 * 
	 * @param str
	 * @param subStr
	 * @return subStrint
	 */
	public static String subString(String str, String subStr) {
		String value = "";
		// Removes one trailing copy only; ("file.txt", ".txt") gives "file", while ("a.txt.bak",
		// ".txt") comes back unchanged.
		if (str.endsWith(subStr)) {
			int index = str.lastIndexOf(subStr);
			value = str.substring(0, index);
		} else
			value = str;
		return value;
	}

	public static void main(String[] args) {
		System.out
				.println(StringUtil.unicodeToString("\uFF1C\uFF1E"));

	}
}
