// Stand-in for the xUtils 2 library: BitmapUtils, shows a picture file in an ImageView.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class BitmapUtils {
    private final Handler main = new Handler(Looper.getMainLooper());
    protected BitmapDisplayConfig config = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
    }

    /** diskCachePath: where the library would cache pictures; files are read directly here. */
    public BitmapUtils(Context context, String diskCachePath) {
    }

    public void display(final ImageView view, final String path) {
        final BitmapDisplayConfig cfg = config;
        if (cfg.loading != null) view.setImageDrawable(cfg.loading);
        HttpUtils.EXECUTOR.execute(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = cfg.config;
            final Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
            main.post(() -> {
                if (bitmap != null) view.setImageBitmap(bitmap);
                else if (cfg.failed != null) view.setImageDrawable(cfg.failed);
            });
        });
    }

    public void configDefaultDisplayConfig(BitmapDisplayConfig config) {
        this.config = config;
    }
}
