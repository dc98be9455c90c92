package com.galveren.flippedjxb.sdk.data;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.galveren.flippedjxb.sdk.Listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: granted ones are reported at once; when the system says a reason
 * should be shown first, the listener shows it and calls request() again with setIsPositive(true).
 */
public class PermissionManager {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];
    private PermissionListener listener;
    private boolean positive;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionManager permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager setPermissionsListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void setIsPositive(boolean positive) {
        this.positive = positive;
    }

    public PermissionManager request() {
        List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) listener.onGranted();
        } else if (rationale && !positive) {
            if (listener != null) listener.onShowRationale(missing.toArray(new String[0]));
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
        return this;
    }

    public void onPermissionResult(String[] permissions, int[] results) {
        boolean granted = results.length > 0;
        for (int r : results) granted &= r == PackageManager.PERMISSION_GRANTED;
        if (listener == null) return;
        if (granted) listener.onGranted();
        else listener.onDenied();
    }
}
