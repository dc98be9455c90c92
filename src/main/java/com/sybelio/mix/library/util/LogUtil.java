/*
 * Debug-gated logging: nothing is written until setDebug(true), and every method then logs at
 * error level with the same fixed prefix, warnings included.
 */
package com.sybelio.mix.library.util;

import android.util.Log;

public class LogUtil {
    public static final String DEFAULT_TAG = "CommonLogFunction";
    public static boolean SUPPORT_LOG = false;

    public static void setDebug(boolean debug) {
        SUPPORT_LOG = debug;
    }

    public static boolean isDebug() {
        return SUPPORT_LOG;
    }

    public static void log(String log) {
        logError(DEFAULT_TAG, log);
    }

    public static void logError(String tag, String error) {
        if (isDebug()) Log.e(tag, "beginMergeMp4All\uff1a" + error);
    }

    public static void logWarning(String tag, String warning) {
        if (isDebug()) Log.e(tag, "beginMergeMp4All\uff1a" + warning);
    }

    public static void logException(String tag, Exception ex) {
        // A null exception message is appended as the text null.
        if (isDebug()) Log.e(tag, "beginMergeMp4All\uff1a" + ex.getMessage());
    }
}
