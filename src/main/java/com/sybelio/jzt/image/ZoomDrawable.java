/*
 * Draws one bitmap scaled by a single factor and shifted by an offset, and keeps that offset
 * within per-axis limits derived from the drawable's bounds. computeBounds centres an axis where
 * the scaled image is smaller than the bounds; where it is larger, it allows offsets from the
 * overflow up to zero. setTouchPoint records a screen point and the image point under it, so that
 * a later setScale keeps that image point under the finger, with clampOffset holding the result in
 * range. The owning view reads the offset and limits back to drive flings and scrollbars.
 */
package com.sybelio.jzt.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public class ZoomDrawable
		extends Drawable
{
	private static final Paint paint = new Paint( Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG );
	private Bitmap bitmap;
	private float scale;
	/**
	 * When true, draw passes a null Paint, dropping bitmap filtering and dithering.
	 */
	private boolean paintDisabled;
	private PointF touchPoint;
	/**
	 * Unscaled image coordinates of the point that lay under touchPoint when it was set.
	 */
	private PointF touchInImage;
	/**
	 * The offset is the screen position of the image's top-left corner, kept within minX..maxX and
	 * minY..maxY.
	 */
	private Bounds bounds;

	static class Bounds
	{
		float offsetX;
		float offsetY;
		float minX;
		float minY;
		float maxX;
		float maxY;
		float extraA;
		float extraB;
		float extraC;
		float extraD;
	}

	public ZoomDrawable( Bitmap bitmap )
	{
		this.bitmap = bitmap;
		this.scale = 1.f;
		this.paintDisabled = false;
		this.touchPoint = new PointF();
		this.touchInImage = new PointF();
		bounds = new Bounds();
	}

	@Override
	public synchronized void draw( Canvas canvas )
	{
		if ( bitmap == null || bitmap.isRecycled() )
		{
			return;
		}
		// A scale-then-translate matrix maps image pixel p to p*scale + offset, so the offset is
		// in screen pixels.
		final Matrix m = new Matrix();
		m.preScale( this.scale, this.scale );
		m.postTranslate( this.bounds.offsetX, this.bounds.offsetY );
		final int saved = canvas.save();
		final Paint paint2 = this.paintDisabled ? null : paint;
		canvas.drawBitmap( this.bitmap, m, paint2 );
		canvas.restoreToCount( saved );
	}

	@Override
	public void setAlpha( int alpha )
	{
	}

	@Override
	public void setColorFilter( ColorFilter cf )
	{
	}

	@Override
	public int getOpacity()
	{
		return 0;
	}

	@Override
	public int getIntrinsicWidth()
	{
		// Reports the scaled size, which the view uses as its scroll range.
		return bitmap == null ? 0 : (int) ( bitmap.getWidth() * this.scale );
	}

	@Override
	public int getIntrinsicHeight()
	{
		return bitmap == null ? 0 : (int) ( bitmap.getHeight() * this.scale );
	}

	@Override
	public void setBounds( int left, int top, int right, int bottom )
	{
		super.setBounds( left, top, right, bottom );
		if ( bitmap != null )
		{
			// The limits depend on the new size, so they are recomputed, which also resets the
			// offset to its default.
			computeBounds( bitmap, bounds );
		}
	}

	private void computeBounds( Bitmap bitmap, Bounds bounds )
	{
		final PointF diff = new PointF();
		final PointF offset = new PointF();
		final PointF min = new PointF();
		final PointF max = new PointF();
		if ( bitmap != null )
		{
			// A positive diff means the scaled image is smaller than the bounds. For example,
			// bounds width 1000 and bitmap 500 at scale 1 give diff 500, so min and max are 250
			// and the image is centred. A 2000-wide bitmap gives diff -1000, so min is -1000 and
			// max is 0.
			diff.x = this.getBounds().width() - bitmap.getWidth() * this.scale;
			diff.y = this.getBounds().height() - bitmap.getHeight() * this.scale;
		}
		else
		{
			diff.set( 0, 0 );
		}
		if ( diff.x > 0 )
		{
			min.x = max.x = diff.x / 2;
		}
		else
		{
			max.x = Math.max( 0, diff.x );
			min.x = Math.min( 0, diff.x );
		}
		if ( diff.y > 0 )
		{
			min.y = max.y = diff.y / 2;
		}
		else
		{
			max.y = Math.max( 0, diff.y );
			min.y = Math.min( 0, diff.y );
		}
		// The starting offset is the value in [min, max] closest to zero: centred when the image
		// is small, aligned left or top when it is larger.
		offset.x = Math.max( min.x, Math.min( max.x, 0 ) );
		offset.y = Math.max( min.y, Math.min( max.y, 0 ) );
		bounds.offsetX = offset.x;
		bounds.offsetY = offset.y;
		bounds.minX = min.x;
		bounds.minY = min.y;
		bounds.maxX = max.x;
		bounds.maxY = max.y;
	}

	public void setScale( final float scale )
	{
		if ( bitmap == null )
			return;
		this.scale = scale;
		computeBounds( bitmap, bounds );
		// Places the remembered image point back under touchPoint at the new scale, then clamps
		// it. For example, touchInImage.x 100, touchPoint.x 300 and scale 2 give offset 100 before
		// clamping. Before any setTouchPoint both points are 0,0, so the target offset is 0.
		this.clampOffset( this.touchPoint.x - this.touchInImage.x * this.scale, this.touchPoint.y - this.touchInImage.y * this.scale );
	}

	public void setTouchPoint( float x, float y )
	{
		touchPoint.set( x, y );
		// Inverts the draw mapping using the current offset and scale. Call it before setScale so
		// the zoom centres on this point.
		touchInImage.set( ( touchPoint.x - bounds.offsetX ) / scale, ( touchPoint.y - getOffsetY() ) / scale );
	}

	public void clampOffset( float x, float y )
	{
		// Each axis is clamped independently to its own limits.
		final float offsetX = Math.max( bounds.minX, Math.min( bounds.maxX, x ) );
		final float offsetY = Math.max( bounds.minY, Math.min( bounds.maxY, y ) );
		bounds.offsetX = offsetX;
		bounds.offsetY = offsetY;
	}

	public void setPaintDisabled( boolean paintDisabled )
	{
		this.paintDisabled = paintDisabled;
	}

	public float getScale()
	{
		return scale;
	}

	public float getOffsetX()
	{
		return bounds.offsetX;
	}

	public float getOffsetY()
	{
		return bounds.offsetY;
	}

	public float getMaxX()
	{
		return bounds.maxX;
	}

	public float getMaxY()
	{
		return bounds.maxY;
	}

	public float getMinX()
	{
		return bounds.minX;
	}

	public float getMinY()
	{
		return bounds.minY;
	}
}
