// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
package org.xwalk.core;

import java.util.HashMap;
import java.util.Map;

public class XWalkCookieManager {
    private final Map<String, String> cookies = new HashMap<String, String>();
    private boolean accept = true;

    public void setAcceptCookie(boolean accept) {
        this.accept = accept;
    }

    public void setCookie(String url, String value) {
        if (accept) {
            cookies.put(url, value);
        }
    }

    public String getCookie(String url) {
        return cookies.get(url);
    }

    public void removeAllCookie() {
        cookies.clear();
    }

    public void flushCookieStore() {
    }
}
