// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): BitmapDisplayConfig.
package com.c.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class c_2 {
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public Drawable loading;
    public Drawable failed;

    public void a(Bitmap.Config config) {
        this.config = config;
    }

    /** The picture shown while loading. */
    public void a(Drawable drawable) {
        this.loading = drawable;
    }

    /** The picture shown when loading fails. */
    public void b(Drawable drawable) {
        this.failed = drawable;
    }
}
