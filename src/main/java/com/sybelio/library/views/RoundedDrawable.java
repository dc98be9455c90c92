package com.sybelio.library.views;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.widget.ImageView;

/**
 * Draws a bitmap clipped to rounded corners (or an oval) with an optional border, for
 * RoundedImageView.
 */
public class RoundedDrawable extends Drawable {

    private final Bitmap bitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private float[] cornerRadii = new float[8];
    private float borderWidth;
    private ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    private boolean oval;
    private Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    private Shader.TileMode tileModeY = Shader.TileMode.CLAMP;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        borderPaint.setStyle(Paint.Style.STROKE);
        updateShader();
    }

    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new RoundedDrawable(bitmap);
    }

    /** Bitmap drawables become rounded; layers are converted one by one; others stay as they are. */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            for (int i = 0; i < ld.getNumberOfLayers(); i++) {
                Drawable layer = fromDrawable(ld.getDrawable(i));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ld.setDrawable(i, layer);
                } else {
                    ld.setId(i, i);
                    ld.setDrawableByLayerId(i, layer);
                }
            }
            return ld;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        return drawable;
    }

    private void updateShader() {
        BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        super.onBoundsChange(bounds);
        shaderMatrix.reset();
        float sx = bounds.width() / (float) Math.max(1, bitmap.getWidth());
        float sy = bounds.height() / (float) Math.max(1, bitmap.getHeight());
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float s = Math.max(sx, sy);
            shaderMatrix.setScale(s, s);
            shaderMatrix.postTranslate((bounds.width() - bitmap.getWidth() * s) / 2f, (bounds.height() - bitmap.getHeight() * s) / 2f);
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            shaderMatrix.setScale(sx, sy);
        } else {
            float s = Math.min(sx, sy);
            shaderMatrix.setScale(s, s);
            shaderMatrix.postTranslate((bounds.width() - bitmap.getWidth() * s) / 2f, (bounds.height() - bitmap.getHeight() * s) / 2f);
        }
        shaderMatrix.postTranslate(bounds.left, bounds.top);
        updateShader();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        rect.inset(borderWidth / 2, borderWidth / 2);
        Path path = new Path();
        if (oval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        }
        canvas.drawPath(path, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor.getColorForState(getState(), Color.BLACK));
            canvas.drawPath(path, borderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public RoundedDrawable setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType == null ? ImageView.ScaleType.FIT_CENTER : scaleType;
        onBoundsChange(getBounds());
        return this;
    }

    public RoundedDrawable setCornerRadii(float[] radii) {
        if (radii != null) {
            this.cornerRadii = radii;
        }
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorderWidth(float width) {
        this.borderWidth = width;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setBorderColor(ColorStateList colors) {
        this.borderColor = colors != null ? colors : ColorStateList.valueOf(Color.TRANSPARENT);
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setTileModeX(Shader.TileMode mode) {
        this.tileModeX = mode == null ? Shader.TileMode.CLAMP : mode;
        updateShader();
        return this;
    }

    public RoundedDrawable setTileModeY(Shader.TileMode mode) {
        this.tileModeY = mode == null ? Shader.TileMode.CLAMP : mode;
        updateShader();
        return this;
    }
}
