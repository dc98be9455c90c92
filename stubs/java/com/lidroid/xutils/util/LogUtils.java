// Stand-in for the xUtils 2 library: LogUtils.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("xUtils", msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e("xUtils", msg, e);
    }

    public static void e(String msg) {
        Log.e("xUtils", msg);
    }
}
