package com.sybelio.library.live_module.common;

import android.content.Context;

/**
 * Handles scheme URLs, reporting problems through a LiveError.
 */
public interface ActionHandler {
    /**
     * @return true, it hook the url
     */
    boolean handleScheme(String url, Context context);

    void start();

    void setListener(LiveError error);
}
