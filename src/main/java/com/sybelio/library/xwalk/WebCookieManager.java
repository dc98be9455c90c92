/*
 * Process-wide wrapper around one XWalkCookieManager, created eagerly when the class loads; each
 * method delegates straight to it. XWalkBaseWebView uses it to clear, rewrite and flush cookies
 * before each load.
 */
package com.sybelio.library.xwalk;

import org.xwalk.core.XWalkCookieManager;

/**
 * Manages setting and retrieving cookies from the {@code Webview}'s cookie jar.
 */
public class WebCookieManager {

    /**
     * Built during class initialisation, so getInstance never returns null and needs no locking.
     */
    private static WebCookieManager instance = new WebCookieManager();

    private XWalkCookieManager cookieManager = null;

    private WebCookieManager() {
         cookieManager = new XWalkCookieManager();
    }

    /**
     * Get singleton instance of {@link WebCookieManager}
     */
    public static WebCookieManager getInstance() {
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }

    public String getCookie(String url) {
        return cookieManager.getCookie(url);
    }

    public void removeAllCookies() {
        cookieManager.removeAllCookie();
    }

    /**
     * Writes pending cookie changes to persistent storage.
     */
    public void flushCookies() {
    	cookieManager.flushCookieStore();
    }
}
