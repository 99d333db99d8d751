/*
 * Sorts the browser named in the request's User-Agent header into one of the string constants and
 * answers yes-or-no questions about it. setRequest must be called before the first query, because
 * getBrowseInfo() reads the header from that request. The first non-blank result is cached in
 * browseInfo and reused by every is... method.
 */
package com.solririx.utils;

import javax.servlet.http.HttpServletRequest;

public class BrowseHelper {
	private HttpServletRequest request;

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public static String IE6 = "IE6";
	public static String IE7 = "IE7";
	public static String IE8 = "IE8";
	public static String IE9 = "IE9";
	public static String IE10 = "IE10";

	public static String FF = "FF";
	public static String MAXTHON = "MAXTHON";
	public static String OPERA = "OPERA";
	public static String GOOGLE = "GOOGLE";
	public static String TT = "TT";
	public static String _360 = "360";
	private String browseInfo = null;

	/**
	 * Only a non-blank result is cached. When the header matches no rule the result is null, so
	 * the header is read again on the next call.
	 */
	public String getBrowseInfo() {
		if (browseInfo != null && !"".equals(browseInfo.trim())) {
			return browseInfo;
		}
		String userAgent = request.getHeader("user-agent");
		this.browseInfo = getBrowseInfo(userAgent);
		return this.browseInfo;
	}

	public boolean isTT() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return TT.equals(browser);
		}
		return false;
	}

	public boolean is360() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return _360.equals(browser);
		}
		return false;
	}

	public boolean isOpera() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return OPERA.equals(browser);
		}
		return false;
	}

	/**
	 * Covers IE6 through IE10, while only IE6 to IE9 have checks of their own.
	 */
	public boolean isIE() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return IE6.equals(browser) || IE7.equals(browser) || IE8.equals(browser) || IE9.equals(browser)
					|| IE10.equals(browser);
		}
		return false;
	}

	public boolean isIE6() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return IE6.equals(browser);
		}
		return false;
	}

	public boolean isIE7() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return IE7.equals(browser);
		}
		return false;
	}

	public boolean isIE8() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return IE8.equals(browser);
		}
		return false;
	}

	public boolean isIE9() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return IE9.equals(browser);
		}
		return false;
	}

	public boolean isFirefox() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return FF.equals(browser);
		}
		return false;
	}

	public boolean isMaxthon() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return MAXTHON.equals(browser);
		}
		return false;
	}

	public boolean isGOOGLE() {
		String browser = getBrowseInfo();
		if (browser != null && !"".equals(browser.trim())) {
			return GOOGLE.equals(browser);
		}
		return false;
	}

	/**
	 * Rules are tried in order and the first substring found wins, so the order settles overlaps.
	 * A header with both "360SE" and "MSIE 8" gives 360. One with "Maxthon" and "Chrome" gives
	 * MAXTHON, and one with "Chrome" and "Opera" gives GOOGLE. A header with none of the markers,
	 * such as one naming only Safari, yields null.
	 */
	public String getBrowseInfo(String userAgent) {

		if (userAgent == null || "".equals(userAgent.trim())) {
			return null;
		}
		if (userAgent.indexOf("360SE") != -1) {
			return _360;
		} else if (userAgent.indexOf("TencentTraveler") != -1) {
			return TT;
		} else if (userAgent.indexOf("MSIE 6") != -1) {
			return IE6;
		} else if (userAgent.indexOf("MSIE 7") != -1) {
			return IE7;
		} else if (userAgent.indexOf("MSIE 8") != -1) {
			return IE8;
		} else if (userAgent.indexOf("MSIE 9") != -1) {
			return IE9;
		} else if (userAgent.indexOf("MSIE 10") != -1) {
			return IE10;
		} else if (userAgent.indexOf("Firefox") != -1) {
			return FF;
		} else if (userAgent.indexOf("Maxthon") != -1 || userAgent.indexOf("MAXTHON") != -1) {
			return MAXTHON;
		} else if (userAgent.indexOf("Chrome") != -1) {
			return GOOGLE;
		} else if (userAgent.indexOf("Opera") != -1) {
			return OPERA;
		}else{
			return null;
		}

	}

	public void main(String[] args) {
	}

}
