/*
 * String, process-name and private-directory helpers for the multidex loader.
 */
package com.sybelio.multidex.library.storage;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

public class DexFileUtils {

    /**
     * True for null, empty or whitespace-only strings; for example, " " is blank.
     */
    public static boolean isBlank(String src) {
        if (src == null || src.length() == 0 || src.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and a null against a non-null value is not.
     */
    public static boolean isEqual(String src, String dst) {
        if (src == null && dst == null) {
            return true;
        } else if (src != null && dst == null) {
            return src.equals(dst);
        } else if (dst != null && src == null) {
            return dst.equals(src);
        }
        return src.equals(dst);
    }

    /**
     * Finds this pid among the running processes and returns its name, or null when it is not
     * listed.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
    
    public static void createDir(Context context, String name) {
        File myDir = context.getDir(name, Context.MODE_PRIVATE);
        if (!myDir.exists()) {
            myDir.mkdir();
        }
    }

    /**
     * Checks the "app_"-prefixed folder that Context.getDir uses, without calling getDir, which
     * would create it.
     */
    public static boolean dirExists(Context context, String name) {
        File myDir = new File(context.getApplicationInfo().dataDir, "app_" + name);
        if (myDir.exists()) {
            return true;
        }
        return false;
    }

    public static void deleteDir(Context context, String name) {
        File myDir = context.getDir(name, Context.MODE_PRIVATE);
        if (myDir.exists()) {
            deleteRecursive(myDir);
        }
    }

    /**
     * Deletes children first because File.delete fails on a non-empty directory; listFiles returns
     * null for plain files, which ends the recursion.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

   
}
