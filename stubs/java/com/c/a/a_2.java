// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): BitmapUtils: shows a picture file in an ImageView.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.c.a.a.c_2;

public class a_2 {
    private final Handler main = new Handler(Looper.getMainLooper());
    private c_2 config = new c_2();

    public a_2(Context context) {
    }

    /** diskCachePath: where the library would cache pictures; files are read directly here. */
    public a_2(Context context, String diskCachePath) {
    }

    public void a(c_2 config) {
        this.config = config;
    }

    public void a(final ImageView view, final String path) {
        if (config.loading != null) view.setImageDrawable(config.loading);
        com.c.a.c_2.b.execute(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config.config;
            final Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
            main.post(() -> {
                if (bitmap != null) view.setImageBitmap(bitmap);
                else if (config.failed != null) view.setImageDrawable(config.failed);
            });
        });
    }

    public void display(ImageView view, String path) {
        a(view, path);
    }
}
