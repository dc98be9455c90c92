/*
 * Runs the microphone permission flow with request code 27. requestAudioPermission tells an
 * activity that implements PermissionResultHandler at once if the permission is already held;
 * otherwise it asks the system. The activity must pass the system result to handleResult. On
 * success handleResult notifies the handler. On refusal it shows a dialog whose positive button
 * opens this app's settings page.
 */
package com.sybelio.library.live.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.sybelio.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public class AudioPermissionHelper {
    private static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO"};
    /**
     * Tags the system request so handleResult can pick out its own result; the activity must pass
     * this code back unchanged.
     */
    private static final int REQUEST_CODE = 27;

    /**
     * Runtime permissions start at API 23, so older devices count as granted. The short-circuit
     * keeps checkSelfPermission, an API 23 method, from being called below that level.
     */
    public static boolean isGranted(Activity activity) {
        return Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When already granted, the activity is told only if it implements PermissionResultHandler;
     * otherwise nothing happens. Both other branches send the same system request with code 27,
     * the rationale branch by way of PermissionRequester, so no rationale text is shown.
     */
    public static void requestAudioPermission(Activity activity) {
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
     * Back and outside touches cannot dismiss the dialog, so the user must pick a button; cancel
     * only closes it.
     */
    public static void showAudioSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("麦克风权限修改。请点击 \"去设置\"-\"权限\"-设置所需权限。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AudioPermissionHelper.openSettings(activity);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The data URI package:<this app's package name> selects which app's details screen opens.
     */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Must be called from the activity's permission-result callback; codes other than 27 are
     * ignored. Refusal shows the settings dialog whether or not a rationale would still be shown.
     */
    public static void handleResult(Activity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE /* 27 */:
                if (PermissionUtils.isGranted(grantResults)) {
                    if (activity instanceof PermissionResultHandler) {
                        ((PermissionResultHandler) activity).onPermissionGranted();
                    }
                } else if (!PermissionUtils.shouldShowRationale(activity, PERMISSIONS)) {
                    showAudioSettingsDialog(activity);
                } else {
                    showAudioSettingsDialog(activity);
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so the requester does not keep it alive; each method does nothing
     * once the activity has been collected.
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
                ActivityCompat.requestPermissions(activity, AudioPermissionHelper.PERMISSIONS, AudioPermissionHelper.REQUEST_CODE);
            }
        }

        @Override
        public void onDenied() {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                AudioPermissionHelper.showAudioSettingsDialog(activity);
            }
        }
    }
}
