// Stand-in for the xUtils 2 library: BitmapUtils, shows a picture file in an ImageView (the
// shrunk-name BitmapUtils com.c.a.a_2 is the same class under its short names).
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.c.a.a.c_2;

public class BitmapUtils {
    private final Handler main = new Handler(Looper.getMainLooper());
    protected c_2 config = new c_2();

    public BitmapUtils(Context context) {
    }

    /** diskCachePath: where the library would cache pictures; files are read directly here. */
    public BitmapUtils(Context context, String diskCachePath) {
    }

    /** display under its short name. */
    public void a(ImageView view, String path) {
        display(view, path);
    }

    public void display(final ImageView view, final String path) {
        final c_2 cfg = config;
        if (cfg.loading != null) view.setImageDrawable(cfg.loading);
        com.c.a.c_2.b.execute(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = cfg.config;
            final Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
            main.post(() -> {
                if (bitmap != null) view.setImageBitmap(bitmap);
                else if (cfg.failed != null) view.setImageDrawable(cfg.failed);
            });
        });
    }
}
