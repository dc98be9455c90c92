/*
 * Glide transformation that crops a bitmap to its centered square and paints that square through a
 * shader as an anti-aliased circle onto a pooled or newly created ARGB_8888 bitmap.
 */
package com.sybelio.jzt.view.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleBitmapTransformation extends BitmapTransformation {

    public CircleBitmapTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }


    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output side is the shorter source side, not outWidth or outHeight. For a 200x100
        // source, size is 100, x is 50 and y is 0, so the middle 100x100 is kept and drawn with
        // radius 50.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result); // 创建画布
        Paint paint = new Paint(); // 创建画笔
        BitmapShader shader = new BitmapShader(squared,  BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    /**
     * The class name alone is the cache key, which is enough because instances hold no settings.
     */
    @Override public String getId() {
        return getClass().getName();
    }
}
