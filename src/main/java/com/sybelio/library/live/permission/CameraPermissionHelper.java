/*
 * Requests the microphone, both storage permissions and the camera as one batch with code 7, then
 * reports the outcome. requestPermission tells an activity that implements PermissionResultHandler
 * at once if the permissions are already held, or else starts the system request. The activity
 * must hand the result to handleResult. On success handleResult notifies the handler; on refusal
 * it names the refused permissions in a dialog that can open this app's settings page.
 * checkPermission works with any Context.
 */
package com.sybelio.library.live.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sybelio.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public class CameraPermissionHelper {
    /**
     * All four go into one system request and one rationale check.
     */
    private static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final int REQUEST_CODE = 7;

    /**
     * Takes a plain Context, so it can run where no Activity is at hand.
     */
    public static boolean checkPermission(Context context) {
        return PermissionUtils.hasPermissions(context, PERMISSIONS);
    }

    /**
     * A granted batch reaches the activity only if it implements PermissionResultHandler; both
     * other branches issue the same request with code 7.
     */
    public static void requestPermission(Activity activity) {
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
     * permissionSters is placed in front of the fixed text as the subject of the message, such as
     * the label list built by handleResult.
     */
    public static void showPermissionDeniedDialog(final Activity activity, String permissionSters) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(permissionSters + "被禁用。开启请点击 \"去设置\"-\"权限\"-打开所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CameraPermissionHelper.openAppSettings(activity);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Codes other than 7 are ignored. On success, the inner break ends the switch after the
     * handler is told; an activity that is not a handler reaches the outer break with no call.
     */
    public static void handleResult(Activity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.isGranted(grantResults)) {
                    if (activity instanceof PermissionResultHandler) {
                        ((PermissionResultHandler) activity).onPermissionGranted();
                        break;
                    }
                } else {
                    // Builds the refused labels in a fixed order (storage, camera, microphone)
                    // joined by 、; for example, camera and microphone refused gives "照相机权限、麦克风权限".
                    // Storage is judged by write access only, so a refusal of read access alone
                    // leaves the string empty, and the message then starts with no label.
                    String permissionString = "";
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        permissionString = permissionString + "SD卡读写权限";
                    }
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        // The separator is added only when a label is already present, so the list
                        // never begins with 、.
                        if (permissionString.length() > 0) {
                            permissionString = permissionString + "、";
                        }
                        permissionString = permissionString + "照相机权限";
                    }
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        if (permissionString.length() > 0) {
                            permissionString = permissionString + "、";
                        }
                        permissionString = permissionString + "麦克风权限";
                    }
                    showPermissionDeniedDialog(activity, permissionString);
                    break;
                }
                break;
        }
    }

    /**
     * Holds the activity weakly; both methods skip their work once it has been collected.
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
                // The literal 7 equals REQUEST_CODE and must stay equal, or handleResult will
                // ignore the result.
                ActivityCompat.requestPermissions(activity, CameraPermissionHelper.PERMISSIONS, 7);
            }
        }

        @Override
        public void onDenied() {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                // Passes a generic label instead of the per-permission list that handleResult
                // builds.
                CameraPermissionHelper.showPermissionDeniedDialog(activity, "所需权限被禁用");
            }
        }
    }
}
