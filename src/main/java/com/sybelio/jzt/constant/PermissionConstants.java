/*
 * Names the Android runtime permissions and the request codes used when asking for them.
 * REQUIRED_PERMISSIONS gathers four of these permissions into one array.
 */
package com.sybelio.jzt.constant;

import android.Manifest;

public class PermissionConstants { //权限

    /**
     * Two neighbouring codes, 910 and 911, let a permission result handler tell which of two
     * requests it is answering.
     */
    public static final int PERMISSION_REQUEST_CODE = 910;
    public static final int PERMISSION_REQUEST_CODE_ALT = 911;
    public static final String WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String ACCESS_FINE_LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String READ_PHONE_STATE_PERMISSION = "android.permission.READ_PHONE_STATE"; // 读取手机状态权限
    public static final String MOUNT_UNMOUNT_FILESYSTEMS_PERMISSION = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"; //挂载外部存储权限
    public static final String WRITE_SETTINGS_PERMISSION = "android.permission.WRITE_SETTINGS"; //设置写权限

    /**
     * Holds phone state, fine and coarse location, and external storage writing. Coarse location
     * comes straight from Manifest.permission, and the mount and write-settings permissions
     * declared above are not part of the array.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]
            {
                    PermissionConstants.READ_PHONE_STATE_PERMISSION,
                    PermissionConstants.ACCESS_FINE_LOCATION_PERMISSION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    PermissionConstants.WRITE_EXTERNAL_STORAGE_PERMISSION
            };

}
