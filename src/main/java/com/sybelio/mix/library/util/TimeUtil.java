/*
 * Logs elapsed whole seconds at error level, regardless of LogUtil's debug switch, and formats the
 * current time.
 */
package com.sybelio.mix.library.util;

import android.util.Log;

import java.text.SimpleDateFormat;

public class TimeUtil {
    private static final String LOG_TAG = "CommonTimerUtil";

    public static void logElapsed(long startTime) {
        // Integer division truncates, so 2999 ms logs 2.
        Log.e(LOG_TAG, "" + (System.currentTimeMillis() - startTime) / 1000);
    }

    public static String formatNow(String dateFormat) {
        SimpleDateFormat sdf = null;
        // A null or empty pattern falls back to yyyyMMddHHmmss.
        if (null != dateFormat && !"".equals(dateFormat)) {
            sdf = new SimpleDateFormat(dateFormat);
        } else {
            sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        }
        return sdf.format(System.currentTimeMillis());
    }

    public static void logElapsedWithType(long startTime, String mergeType) {
        Log.e(LOG_TAG, "mergeType:" + mergeType + "time:" + (System.currentTimeMillis() - startTime) / 1000);
    }
}
