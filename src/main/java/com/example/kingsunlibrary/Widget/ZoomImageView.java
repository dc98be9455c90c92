package com.example.kingsunlibrary.Widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A page picture that zooms with two fingers (1x to 3x, around the fingers) and tells the
 * listener the new image matrix after every change, so the click-read overlay can follow.
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	public interface OnScaleChangeListener {
		void OnScaleChanged(ZoomImageView view, Matrix matrix);
	}

	private static final float MAX_SCALE = 3f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector detector;
	private OnScaleChangeListener listener;
	private float scale = 1f;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		detector = new ScaleGestureDetector(context, this);
	}

	public void setOnScaleChangeListener(OnScaleChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The page fills the view at scale 1.
		if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
			matrix.setScale(w / (float) getDrawable().getIntrinsicWidth(), h / (float) getDrawable().getIntrinsicHeight());
			scale = 1f;
			applyMatrix();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		return event.getPointerCount() > 1 || scale > 1f || super.onTouchEvent(event);
	}

	@Override
	public boolean onScale(ScaleGestureDetector d) {
		float factor = d.getScaleFactor();
		float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		factor = next / scale;
		scale = next;
		matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
		applyMatrix();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector d) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector d) {
	}

	private void applyMatrix() {
		setImageMatrix(matrix);
		if (listener != null) {
			listener.OnScaleChanged(this, new Matrix(matrix));
		}
	}
}
