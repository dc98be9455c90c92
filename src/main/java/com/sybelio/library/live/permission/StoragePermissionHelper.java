/*
 * Handles the camera permission alone, with request code 17. requestCameraPermission tells an
 * activity that implements PermissionResultHandler at once if the permission is already held, or
 * otherwise asks the system. handleResult, fed from the activity's result callback, notifies the
 * handler on success. On refusal it shows a dialog that cannot be cancelled, whose positive button
 * opens this app's settings page.
 */
package com.sybelio.library.live.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.sybelio.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public class StoragePermissionHelper {
    /**
     * The only permission this class asks for; it serves both the request and the rationale check.
     */
    private static final String[] PERMISSIONS = {"android.permission.CAMERA"};
    private static final int REQUEST_CODE = 17;

    /**
     * Uses the compat check, so no API-level guard is needed here.
     */
    public static boolean isGranted(Activity activity) {
        return ActivityCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A granted permission reaches the activity only if it implements PermissionResultHandler;
     * both other branches issue the same request with code 17.
     */
    public static void requestCameraPermission(Activity activity) {
        if (PermissionUtils.hasPermissions(activity, PERMISSIONS)) {
            if (activity instanceof PermissionResultHandler) {
                ((PermissionResultHandler) activity).onPermissionGranted();
            }
        } else if (PermissionUtils.shouldShowRationale(activity, PERMISSIONS)) {
            new PermissionRequester(activity).onRequest();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * Back and outside touches cannot dismiss the dialog; cancel just closes it, and the other
     * button calls openSettings.
     */
    public static void showCameraSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("照相机权限修改。请点击 \"去设置\"-\"权限\"-设置所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StoragePermissionHelper.openSettings(activity);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Points the settings intent at this app through a package: URI built from its own package
     * name.
     */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Only code 17 is handled. Both refusal branches show the same dialog, so the rationale check
     * does not change what the user sees.
     */
    public static void handleResult(Activity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE /* 17 */:
                if (PermissionUtils.isGranted(grantResults)) {
                    if (activity instanceof PermissionResultHandler) {
                        ((PermissionResultHandler) activity).onPermissionGranted();
                    }
                } else if (!PermissionUtils.shouldShowRationale(activity, PERMISSIONS)) {
                    showCameraSettingsDialog(activity);
                } else {
                    showCameraSettingsDialog(activity);
                }
                break;
        }
    }

    /**
     * The weak reference keeps the requester from holding the activity alive; onRequest and
     * onDenied do nothing once it is cleared.
     */
    private static final class PermissionRequester implements PermissionCallback {
        private final WeakReference<Activity> activityRef;

        private PermissionRequester(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onRequest() {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, StoragePermissionHelper.PERMISSIONS, StoragePermissionHelper.REQUEST_CODE);
            }
        }

        @Override
        public void onDenied() {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                StoragePermissionHelper.showCameraSettingsDialog(activity);
            }
        }
    }
}
