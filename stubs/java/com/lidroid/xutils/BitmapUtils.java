// Stand-in for the xUtils 2 library: BitmapUtils under its readable name.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils extends com.c.a.a_2 {
    public BitmapUtils(Context context) {
        super(context);
    }
}
