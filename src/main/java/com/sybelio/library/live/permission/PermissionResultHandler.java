package com.sybelio.library.live.permission;

/**
 * Implemented by an activity so a helper can tell it the requested permissions are granted.
 */
public interface PermissionResultHandler {
    void onPermissionGranted();
}
