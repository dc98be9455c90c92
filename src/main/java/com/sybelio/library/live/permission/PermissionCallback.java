package com.sybelio.library.live.permission;

/**
 * Implemented by each helper's requester: onRequest issues the system request, onDenied shows the
 * settings dialog.
 */
public interface PermissionCallback {
    void onDenied();

    void onRequest();
}
