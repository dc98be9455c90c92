/*
 * Callback that signals a session change for a uid, or a retry request.
 */
package com.sybelio.library.im_module.sdk;

public interface SessionListener {
    void onSessionChanged(String uid);
    void onRetry();
}
