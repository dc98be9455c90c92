package com.galveren.flippedjxb.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the app holds the storage permission the books need. Returns "" when all is well, else the reason.
 */
public class SDKUtils {
    public static String checkPermission(Context context) {
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return "缺少存储权限";
        }
        return "";
    }
}
