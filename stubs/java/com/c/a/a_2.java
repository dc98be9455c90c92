// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): BitmapUtils.
package com.c.a;

import android.content.Context;

import com.c.a.a.c_2;

public class a_2 extends com.lidroid.xutils.BitmapUtils {
    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, String diskCachePath) {
        super(context, diskCachePath);
    }

    public void a(c_2 config) {
        this.config = config;
    }
}
