// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): LogUtils.
package com.c.a.g;

import android.util.Log;

public class d_2 {
    public static void a(String msg) {
        Log.d("xUtils", msg);
    }

    public static void b(String msg, Throwable e) {
        Log.e("xUtils", msg, e);
    }

    public static void b(String msg) {
        Log.e("xUtils", msg);
    }
}
