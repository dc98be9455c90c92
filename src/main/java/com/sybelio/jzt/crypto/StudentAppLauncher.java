package com.sybelio.jzt.crypto;

import android.app.Activity;

import com.sybelio.jzt.analytics.AppJumpHelper;

/**
 * Opens the student app for a child (by its scheme, with the page to show as redirect type), or
 * its download page when it is not installed.
 */
public class StudentAppLauncher {

    public static void openStudentApp(Activity activity, boolean fromRegister, int redirectType) {
        openStudentAppOrInstall(activity, fromRegister, redirectType, "");
    }

    public static void openStudentAppOrInstall(Activity activity, boolean fromRegister, int redirectType, String from) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AppJumpHelper.openStudentApp(activity, redirectType, fromRegister ? from : "");
    }
}
