/*
 * Callback with no arguments that signals a refresh is needed.
 */
package com.sybelio.library.im_module.sdk;

public interface RefreshListener {
    void onRefresh();
}
