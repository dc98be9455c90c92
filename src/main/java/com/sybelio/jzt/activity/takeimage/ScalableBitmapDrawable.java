/*
 * Draws a bitmap at a chosen scale and pan offset inside the drawable's bounds. setBounds and
 * setScale recompute the allowed offset range in the shared Transform, translateTo clamps any
 * offset into that range, and draw applies scale first and then the offset. To keep one image
 * point fixed while the scale changes, call setTouchPoint before setScale: it records the point in
 * unscaled bitmap coordinates, and setScale then moves the offset so that point sits back under
 * the touch point.
 */
package com.sybelio.jzt.activity.takeimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public class ScalableBitmapDrawable extends Drawable {

  /**
   * Shared by every instance; setNoFilter(true) makes draw pass a null paint instead, which turns
   * off filtering, dithering and anti-aliasing.
   */
  private static final Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

  private Bitmap bitmap;
  private float scale;

  private Transform transform;

  private PointF touchPoint;
  private PointF imagePoint;

  private boolean noFilter;

  public ScalableBitmapDrawable(Bitmap bitmap) {
    this.bitmap = bitmap;
    this.scale = 1.0f;

    noFilter = false;


    touchPoint = new PointF();
    imagePoint = new PointF();
    transform = new Transform();
  }

  @Override
  public synchronized void draw(Canvas canvas) {
    if (bitmap != null && !bitmap.isRecycled()) {
      Matrix matrix = new Matrix();
      // Scaling is applied before translating, so the offsets are in view pixels and are not
      // multiplied by the scale.
      matrix.preScale(scale, scale);
      matrix.postTranslate(transform.offsetX, transform.offsetY);


      int restoreCount = canvas.save();
      Paint paint = noFilter?null: DEFAULT_PAINT;
      canvas.drawBitmap(bitmap, matrix, paint);
      canvas.restoreToCount(restoreCount);
    }
  }

  @Override
  public int getIntrinsicWidth() {
    // Follows the current scale and is truncated to int, so a 101-pixel bitmap at scale 0.5
    // reports 50.
    return bitmap == null ? 0 : (int) (bitmap.getWidth() * scale);
  }

  @Override
  public int getIntrinsicHeight() {
    return bitmap == null ? 0 : (int) (bitmap.getHeight() * scale);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);

    // Recomputing here also resets the offset to the value computeBounds chooses, so any earlier
    // pan is lost whenever the bounds change.
    if (bitmap != null) {
      computeBounds(bitmap,transform);
    }
  }


  @Override
  public void setAlpha(int alpha) {
    // Nothing to do here.
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    // Nothing to do here.
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  /**
   * For each axis the slack is the view size minus the scaled bitmap size. Positive slack (image
   * smaller than the view) pins min and max to half the slack, which centres it; otherwise the
   * range is slack..0, so the image can never pull in from a view edge. Example: view 1000 wide,
   * bitmap 400 at scale 2 gives slack 200, so the range is 100..100; at scale 4 the slack is -600,
   * so the range is -600..0. The offset is then reset to 0 clamped into that range.
   */
  private void computeBounds(Bitmap bitmap, Transform rect) {
    PointF bounds = new PointF();
    PointF offset = new PointF();
    PointF lower = new PointF();
    PointF upper = new PointF();

    if (bitmap != null) {
      bounds.x = getBounds().width() - bitmap.getWidth() * scale;
      bounds.y = getBounds().height() - bitmap.getHeight() * scale;
    } else {
      bounds.set(0, 0);
    }

    if (bounds.x > 0) {
      lower.x = upper.x = bounds.x / 2;
    } else {
      upper.x = Math.max(0, bounds.x);
      lower.x = Math.min(0, bounds.x);
    }

    if (bounds.y > 0) {
      upper.y = lower.y = bounds.y / 2;
    } else {
      upper.y = Math.max(0, bounds.y);
      lower.y = Math.min(0, bounds.y);
    }

    offset.x = Math.max(lower.x, Math.min(upper.x, 0));
    offset.y = Math.max(lower.y, Math.min(upper.y, 0));

    rect.offsetX = offset.x;
    rect.offsetY = offset.y;

    rect.minX = lower.x;
    rect.minY = lower.y;

    rect.maxX = upper.x;
    rect.maxY = upper.y;


  }

  public void setScale(float scale) {
    if (bitmap != null) {
      this.scale = scale;

      computeBounds(bitmap,transform);

      // Offset is touch minus image point times the new scale, then clamped. Example: touch x 300
      // and image x 100 at scale 2 give offset 100.
      translateTo(touchPoint.x - imagePoint.x * this.scale, touchPoint.y - imagePoint.y * this.scale);
    }
  }

  public void setTouchPoint(float x, float y) {
    this.touchPoint.set(x, y);
    // Inverts the draw transform, (screen - offset) / scale, using the scale in force before any
    // later setScale call.
    imagePoint.set((touchPoint.x - transform.offsetX) / scale, (touchPoint.y - getOffsetY()) / scale);
  }

  public void translateTo(float x, float y) {
    // Values outside the range from the last computeBounds snap to the nearest limit, so while the
    // image is smaller than the view it stays centred.
    x = Math.max(transform.minX, Math.min(transform.maxX, x));
    y = Math.max(transform.minY, Math.min(transform.maxY, y));

    transform.offsetX = x;
    transform.offsetY = y;
  }

  public void setNoFilter(boolean flag) {
      noFilter = flag;
  }

  public float getScale() {
    return scale;
  }

  public float getOffsetX() {
    return transform.offsetX;
  }

  public float getOffsetY() {
    return transform.offsetY;
  }

  public float getMaxX() {
    return transform.maxX;
  }

  public float getMaxY() {
    return transform.maxY;
  }

  public float getMinX() {
    return transform.minX;
  }

  public float getMinY() {
    return transform.minY;
  }
  /**
   * Current offset and its allowed range per axis, written by computeBounds and translateTo and
   * read by draw and the getters.
   */
  static class Transform {
    float offsetX;
    float offsetY;

    float minX;
    float minY;

    float maxX;
    float maxY;

    float reserved1;
    float reserved2;
    float reserved3;
    float reserved4;
  }
}
