// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
package org.xwalk.core;

public class XWalkSettings {
    private String userAgent = "Mozilla/5.0 (Linux; Android) Crosswalk";

    public void setBuiltInZoomControls(boolean enabled) {
    }

    public void setSupportZoom(boolean support) {
    }

    public void setUseWideViewPort(boolean use) {
    }

    public void setTextZoom(int textZoom) {
    }

    public String getUserAgentString() {
        return userAgent;
    }

    public void setUserAgentString(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setJavaScriptEnabled(boolean enabled) {
    }

    public void setDomStorageEnabled(boolean enabled) {
    }

    public void setCacheMode(int mode) {
    }

    public void setAllowFileAccess(boolean allow) {
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
    }
}
