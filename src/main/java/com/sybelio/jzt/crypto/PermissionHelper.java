package com.sybelio.jzt.crypto;

import android.Manifest;
import android.app.Activity;

/**
 * Names the runtime permissions a screen needs and asks for them through PermissionUtil.
 */
public class PermissionHelper {
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PERMISSION_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static String[] buildPermissions(String... permissions) {
        return permissions;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        PermissionUtil.requestPermissions2(activity, permissions, requestCode);
    }
}
