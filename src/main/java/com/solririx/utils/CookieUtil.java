/*
 * Reads, writes and expires cookies through a request and response kept on the instance, given to
 * the two-argument constructor or the setters. readCookie searches the request's cookies by name,
 * while writeCookie and clearCookie add a cookie to the response. The max age comes from the
 * cookieTime field, the path from getCookiePath, and a domain is set only when cookieDomain was
 * assigned. Each method returns null or does nothing when the request or response it needs is
 * absent.
 */
package com.solririx.utils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: CookieUtil</p>
 * <p>Description: 操作cookies的类</p>
 */
public class CookieUtil {

    public CookieUtil() {
    }

    private HttpServletRequest request = null;
    private HttpServletResponse response = null;
    private String cookieDomain = null;
    private String cookiePath = null;
    /**
     * The default -1 is passed to Cookie.setMaxAge, which makes the browser keep the cookie only
     * until it exits, not store it.
     */
    private int cookieTime = -1;

    public int getCookieTime() {
        return cookieTime;
    }

    public void setCookieTime(int cookieTime) {
        this.cookieTime = cookieTime;
    }

    /**
     * The first call on an unset path stores "/" in the field, so every later call and cookie uses
     * the same value.
     */
    public String getCookiePath() {
        if (cookiePath == null)
            cookiePath = "/";
        return cookiePath;
    }

    public void setCookiePath(String cookiePath) {
        this.cookiePath = cookiePath;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public void setResponse(HttpServletResponse response) {
        this.response = response;
    }

    public CookieUtil(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    /**
     * writeCookie and clearCookie read the cookieDomain field directly, so this "localhost"
     * default is never put on the cookies they send.
     */
    public String getCookieDomain() {
        if (cookieDomain == null)
            cookieDomain = "localhost";
        return cookieDomain;
    }

    public void setCookieDomain(String cookieDomain) {
        this.cookieDomain = cookieDomain;
    }


    public static void main(String[] args) {

    }

    /**
     * Returns the value of the first cookie whose name equals cookieName. A null cookieName never
     * matches, so the result is null.
     */
    public String readCookie(String cookieName) {
        if (getRequest() == null)
            return null;
        Cookie cookie[] = getRequest().getCookies();
        if (cookie == null)
            return null;
        for (int i = 0; i < cookie.length; i++) {
            Cookie myCookie = cookie[i];
            if (myCookie.getName().equals(cookieName)) {
                return myCookie.getValue();
            }

        }
        return null;
    }

    public void writeCookie(String cookieName, String cookieValue) {
        if (getResponse() == null)
            return;
        Cookie cookie = new Cookie(cookieName, cookieValue);
        cookie.setMaxAge(getCookieTime());
        // Domain and path as clearCookie sets them, so that clearCookie can remove this cookie.
        if (cookieDomain != null)
            cookie.setDomain(cookieDomain);
        cookie.setPath(getCookiePath());
        getResponse().addCookie(cookie);
    }

    public void clearCookie(String cookieName) {
        if (getResponse() == null)
            return;
        // A cookie is only deleted if this one matches its domain and path, so both are set as
        // writeCookie sets them: the domain only when one is set, the path "/" by default.
        Cookie cookie = new Cookie(cookieName, "");
        // A max age of 0 tells the browser to discard the stored cookie at once. The empty value
        // is only a placeholder.
        cookie.setMaxAge(0);
        if (cookieDomain != null)
            cookie.setDomain(cookieDomain);
        cookie.setPath(getCookiePath());
        getResponse().addCookie(cookie);
    }

}
