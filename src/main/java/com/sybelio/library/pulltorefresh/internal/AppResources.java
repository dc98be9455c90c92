package com.sybelio.library.pulltorefresh.internal;

/**
 * Attribute namespace the pull-to-refresh views read their XML attributes from.
 */
public enum AppResources {
    name("http://schemas.android.com/apk/res-auto");

    private final String namespace;

    AppResources(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }
}
