/*
 * getName and getLanguage return the same code, and setLanguage changes it on the shared constant
 * for every user.
 */
package com.lansalix.eval.oral.sdk.engine.util;

public enum Channel {
    OnlineCH("cn"), OnlineUS("en");

    private String code;

    public String getName() {
        return code;
    }

    public String getLanguage() {
        return code;
    }

    public void setLanguage(String language) {
        this.code = language;
    }

    Channel(String code) {
        this.code = code;
    }

}
