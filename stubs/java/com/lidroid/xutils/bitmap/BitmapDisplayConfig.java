// Stand-in for the xUtils 2 library: BitmapDisplayConfig.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class BitmapDisplayConfig {
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public Drawable loading;
    public Drawable failed;

    public void setBitmapConfig(Bitmap.Config config) {
        this.config = config;
    }

    /** The picture shown while loading. */
    public void setLoadingDrawable(Drawable drawable) {
        this.loading = drawable;
    }

    /** The picture shown when loading fails. */
    public void setLoadFailedDrawable(Drawable drawable) {
        this.failed = drawable;
    }
}
