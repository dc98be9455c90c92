/*
 * Keeps one lazily built xUtils BitmapUtils whose default display decodes to RGB_565 and shows the
 * same placeholder drawable both while loading and after a failed load.
 */
package com.galveren.flippedjxb.sdk.Help;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.galveren.flippedjxb.sdk.R;

public class BitmapHelp {
    private static BitmapUtils bitmapUtils;
    private BitmapHelp() {
    }

    /**
     * 图片加载
     */
    public static BitmapUtils getBitmapUtils(Context context) {
        // Built once on the first call; later callers get the same instance even if they pass a
        // different context.
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(context);
            BitmapDisplayConfig defaultDisplayConfig = new BitmapDisplayConfig();
            // RGB_565 uses two bytes per pixel instead of four, halving image memory at the cost
            // of alpha.
            defaultDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
            defaultDisplayConfig.setLoadingDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.ienglish_fail_img));
            defaultDisplayConfig.setLoadFailedDrawable(context.getApplicationContext().getResources().getDrawable(R.drawable.ienglish_fail_img));
            bitmapUtils.configDefaultDisplayConfig(defaultDisplayConfig);
        }
        return bitmapUtils;
    }

}
