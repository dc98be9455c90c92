/*
 * Callback for a permission request: granted, denied, or onShowRationale with the permissions
 * concerned.
 */
package com.galveren.flippedjxb.sdk.Listener;

public interface PermissionListener {
    void onGranted();
    void onDenied();
    /**
     * 用户第一次拒绝了危险权限申请，可以弹出一个对话框说明申请这个权限的作用
     * 在仍然被拒绝，则调用此方法
     */
    void onShowRationale(String[] permission);
}
