/*
 * Glide transformation that copies a bitmap onto a pooled or new ARGB_8888 bitmap of the same
 * size, painting it through a shader inside a rounded rectangle. The corners to round come from
 * cornerType and their size from radius. roundCorners prepares the target bitmap and paint,
 * drawRoundedCorners maps the corner choice to an eight-value radii array, and drawRoundRect adds
 * that shape to a path and draws it. getId folds both settings into the cache key.
 */
package com.sybelio.jzt.view.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * Per instance, so each transform draws and builds its key with the radius from its own
     * three-argument constructor.
     */
    private float radius;
    /**
     * Chooses which corners are rounded; only the three-argument constructor sets it, and the
     * other constructors leave it null and radius at 0.
     */
    private CornerPosition cornerType;

    public RoundedCornerTransform(BitmapPool pool) {
        super(pool);
    }

    public RoundedCornerTransform(Context context) {
        super(context);
    }

    /**
     * The int radius is stored as a float, so a radius of 12 rounds each chosen corner by 12
     * pixels in both x and y.
     */
    public RoundedCornerTransform(Context context, int radius, CornerPosition position) {
        super(context);
        this.radius = radius;
        this.cornerType = position;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The result always has the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) { //返回符合此规格的可重用位图，如果没有可用的位图，则返回null
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result); //创建画布
        Paint paint = new Paint();  //创建画笔

        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // A fresh Path per call means each bitmap gets exactly one rounded shape, with nothing
        // left from earlier transforms.
        Path path = new Path(); //创建路径
        // 根据位置绘制圆角
        drawRoundedCorners(canvas, paint, path, width, height);
        return result;
    }

    private void drawRoundedCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        // cornerType must be non-null, since switching on a null enum throws NullPointerException;
        // every CornerPosition constant has a case, so no current constant reaches the default
        // branch.
        switch (cornerType) {
            case ALL:
                // Radii arrays hold x,y pairs for the corners in Path order: top-left, top-right,
                // bottom-right, bottom-left. With radius 10, TOP gives {10,10,10,10,0,0,0,0}, and
                // BOTTOM_RIGHT sets indices 4 and 5 even though the enum lists BOTTOM_LEFT before
                // it.
                drawRoundRect(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                drawRoundRect(new float[]{radius, radius, 0, 0, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                drawRoundRect(new float[]{0, 0, radius, radius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, 0, 0, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                drawRoundRect(new float[]{0, 0, 0, 0, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP:
                drawRoundRect(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                drawRoundRect(new float[]{0, 0, 0, 0, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            case LEFT:
                drawRoundRect(new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case RIGHT:
                drawRoundRect(new float[]{0, 0, radius, radius, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radius, radius, 0, 0, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, radius, radius, 0, 0, radius, radius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                drawRoundRect(new float[]{radius, radius, radius, radius, radius, radius, 0, 0}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                drawRoundRect(new float[]{0, 0, radius, radius, radius, radius, radius, radius}, canvas, paint, path, width, height);
                break;
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    private void drawRoundRect(float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
        RectF rectF = new RectF(0, 0, width, height);
        // addRoundRect traces the rectangle clockwise with the per-corner radii, and drawing that
        // path with the shader paint shows the source only inside the shape.
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    // 圆角位置
    public enum CornerPosition {
        ALL, // 全部
        TOP_LEFT, // 左上第1个
        TOP_RIGHT, // 右上第2个
        BOTTOM_LEFT, // 左下第3个
        BOTTOM_RIGHT, // 右下第4个
        TOP, // 上
        BOTTOM, // 下
        LEFT, // 左
        RIGHT, // 右
        TOP_LEFT_BOTTOM_RIGHT, // 左上和右下
        TOP_RIGHT_BOTTOM_LEFT, // 左下和右上
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT, // 左上和右上和右下
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT // 右上和右下和左下
    }

    @Override
    public String getId() {
        // The radius and cornerType are appended so different radii or corner positions get
        // different cache keys.
        return getClass().getName().concat(String.valueOf(radius)).concat(String.valueOf(cornerType));
    }
}
