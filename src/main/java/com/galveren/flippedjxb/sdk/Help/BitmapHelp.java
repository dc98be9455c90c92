package com.galveren.flippedjxb.sdk.Help;

import android.content.Context;
import android.graphics.Bitmap;

import com.c.a.a.c_2;
import com.c.a.a_2;
import com.galveren.flippedjxb.sdk.R;

/**
 * Static holder for one shared image loader; the private constructor blocks instances.
 */
public class BitmapHelp {
    private static a_2 bitmapUtils;
    private BitmapHelp() {
    }

    /**
     * 图片加载
     */
    public static a_2 getBitmapUtils(Context context) {
        // Built once from the first context. Later calls reuse it.
        if (bitmapUtils == null) {
            bitmapUtils = new a_2(context);
            c_2 defaultDisplayConfig = new c_2();
            defaultDisplayConfig.a(Bitmap.Config.RGB_565);
            // The application context's resources are used, so no activity is held for the
            // drawable.
            defaultDisplayConfig.a(context.getApplicationContext().getResources().getDrawable(R.drawable.ienglish_fail_img));
            defaultDisplayConfig.b(context.getApplicationContext().getResources().getDrawable(R.drawable.ienglish_fail_img));
            bitmapUtils.a(defaultDisplayConfig);
        }
        return bitmapUtils;
    }

}
