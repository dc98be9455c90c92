package com.sybelio.jzt.activity.takeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.Scroller;

import com.sybelio.jzt.crypto.BitmapUtils2;
import com.sybelio.utils.StringUtils;

import java.io.File;

/**
 * 缩放动画的实现
 * */
public class ZoomImageView extends View {

	/** Default scale for fit-to-screen images. */
	private static final float DEFAULT_SCALE = 1f;

	/**
	 * Constant specifying the minimum scale.
	 */
	private static final float MIN_SCALE = 1f;

	/**
	 * Constant specifying the maximum scale for all images, regardless of size
	 * specified.
	 */
	private static final float MAX_SCALE = 3f;

	/** Minimum distance between two pointers in pinch to zoom. */
	private static final float MIN_PINCH_DISTANCE = 10f;

	/** Maximum duration for animations. */
	private static final int ANIMATION_DURATION = 300;

	/** Bitmaps wider or higher than this switch the view's layer type. */
	private static final int MAX_BITMAP_SIZE = 1024;

	/** Gesture listener used to react to pan/scroll and clicks. */
	private GestureListener gestureListener;

	/** GestureDetector used to delegate touch events. */
	private GestureDetector gestureDetector;

	/** Bitmap used to update in the UI thread. */
	private Bitmap bitmap;

	private int imageWidth;

	/** Custom drawable that allows us to change the rendering transform. */
	private ScalableBitmapDrawable drawable = new ScalableBitmapDrawable(null);

	/**
	 * The minimum scale allowed. It will be assigned with {@link #MIN_SCALE} or
	 * an image-specific value based on its size.
	 */
	private float minScale = MIN_SCALE;

	/**
	 * The scale that fits image to screen assuming default scaling.
	 */
	private float fitScale = DEFAULT_SCALE;

	/**
	 * The maximum scale allowed. It will be assigned with {@link #MAX_SCALE} or
	 * an image-specific value based on its size.
	 */
	private float maxScale = DEFAULT_SCALE;

	/** Optional listener to receive touch/click events. */
	private OnClickListener clickListener;

	/** Listener used to detect long clicks. */
	private OnLongClickListener longClickListener;

	/** Scroller used for scrolling and fling. */
	private Scroller scroller;

	/** Current animation data. */
	private ZoomAnimation zoomAnimation;

	/** If true, the view is currently animating pinch-to-zoom. */
	private boolean animating;

	/**
	 * If true, the view is considered 'fit to screen'. This is used to set its
	 * minimum scale and to handle its double-tap state.
	 */
	private boolean fitToScreen = true;

	/**
	 * Animation that is never attached to a view. It only interpolates a scale value from
	 * startScale to endScale, and onDraw reads that value on every frame.
	 */
	static class ZoomAnimation extends Animation {

		private final float startScale;

		private final float endScale;

		private float currentScale;

		private Transformation transformation;

		public ZoomAnimation(float startScale, float endScale) {
			super();
			this.currentScale = this.startScale = startScale;
			this.endScale = endScale;
		}

		public float getCurrentScale() {
			// Stepping the animation against wall-clock time is what calls applyTransformation;
			// without this call currentScale stays at startScale. The listener's start and end
			// callbacks also fire from inside this call.
			getTransformation(System.currentTimeMillis(), transformation);
			return currentScale;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			// Linear in the already-interpolated time, e.g. start 1, end 3, interpolatedTime 0.5
			// gives 2.
			currentScale = startScale
					+ (endScale - startScale) * interpolatedTime;
		}
	}

	public ZoomImageView(Context context) {
		super(context);
		init();
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private boolean fromFile;

	public void onBitmapChanged(Bitmap bitmap) {

	}

	/**
	 * A null bitmap is ignored and the current image stays. Otherwise the drawable is replaced and
	 * the scale limits are recomputed.
	 */
	public void showBitmap(Bitmap bitmap) {
		setBitmap(bitmap);
	}

	public void setFromFile(boolean fromFile) {
		this.fromFile = fromFile;
	}

	public void setBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			this.bitmap = bitmap;
			// If either side is larger than MAX_BITMAP_SIZE, the layer type is switched before
			// drawing.
			if (bitmap.getWidth() > MAX_BITMAP_SIZE
					|| bitmap.getHeight() > MAX_BITMAP_SIZE) {
				StringUtils.setLayerType(this, View.LAYER_TYPE_SOFTWARE);
			}
			// Stop any ongoing animation
			drawable.setCallback(null);
			unscheduleDrawable(drawable);
			// Create new drawable and assign according image size.
			imageWidth = bitmap.getWidth();
			// Bounds come from the current view size. Before layout this is 0x0, and onSizeChanged
			// sets the real bounds later.
			drawable = new ScalableBitmapDrawable(bitmap);
			drawable.setCallback(this);
			drawable.setBounds(0, 0, getWidth(), getHeight());
			// Must run after imageWidth is set, because fitScale is derived from it.
			updateScale();
		}
	}

	/**
	 * Decodes the file, then rotates the bitmap by the EXIF rotation read from the same path
	 * before showing it.
	 */
	public void setImageFile(File file) throws OutOfMemoryError, Exception {
		Bitmap bitmap = StringUtils.decodeBitmapFile(file.getAbsolutePath());
		if (bitmap != null) {
			if (file != null) {
				setBitmap(BitmapUtils2.rotateBitmapByDegrees(BitmapUtils2
						.readExifRotation(file.getPath()), bitmap));
			} else {
				setBitmap(bitmap);
			}

		}
	}

	/**
	 * Scale to fit the image on screen.
	 */
	public void setFitToScreen(boolean fitToScreen) {
		this.fitToScreen = fitToScreen;
		// Recomputes the limits and also resets the current scale to fitScale.
		updateScale();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The ZoomTouchListener set in init runs before this method. When it returns true (pinch
		// start and move), the event never reaches the gesture detector.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	/**
	 * Gesture listener class, used to handle pan/scroll and tap/double-tap
	 * events.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		/**
		 * If true, gesture events will be ignored while pinch-to-zoom is
		 * running. See {@link ZoomTouchListener}.
		 */
		private boolean ignoreGestures;

		/**
		 * Set to true by ZoomTouchListener when a second finger lands. Cleared on the next
		 * first-finger down.
		 */
		public void setIgnoreGestures(boolean ignoreGestures) {
			this.ignoreGestures = ignoreGestures;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Stop any ongoing scroll/fling animation
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			// A new first finger starts a new gesture, so suppression from the previous pinch ends
			// here.
			ignoreGestures = false;
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (!animating && !ignoreGestures) {
				// Fling the bitmap drawable
				resetState();
				// The fling is bounded by the drawable's offset limits. computeScroll then applies
				// each position. The resetState call before it also clears fitToScreen, so a later
				// updateScale pins all scale limits to 1.
				scroller.fling((int) drawable.getOffsetX(), // startX
						(int) drawable.getOffsetY(), // startY
						(int) (velocityX * 1), // velocityX
						(int) (velocityY * 1), // velocityY
						(int) drawable.getMinX(), // minX
						(int) drawable.getMaxX(), // maxX
						(int) drawable.getMinY(), // minY
						(int) drawable.getMaxY() // maxY
						);
				invalidate();
				return true;
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (!ignoreGestures && !ignoreGestures
					&& longClickListener != null) {
				longClickListener.onLongClick(ZoomImageView.this);
			}
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// Returning false while a pinch is active keeps a two-finger touch from counting as a
			// click.
			if (ignoreGestures) {
				return false;
			}
			if (!ignoreGestures && clickListener != null) {
				clickListener.onClick(ZoomImageView.this);
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (!ignoreGestures) {
				// Anchors the zoom at the tap position, then toggles between the fit scale and the
				// default scale.
				drawable.setTouchPoint(e.getX(), e.getY());
				animateZoom(false);
				return true;
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float dx, float dy) {
			if (!animating && !ignoreGestures) {
				// Translate the bitmap drawable
				float x = drawable.getOffsetX();
				float y = drawable.getOffsetY();
				// dx and dy are the distance scrolled since the last event, so they are
				// subtracted. The view redraws only if the offset actually changed.
				drawable.translateTo(drawable.getOffsetX() - dx,
						drawable.getOffsetY() - dy);
				if (x != drawable.getOffsetX() || y != drawable.getOffsetY()) {
					invalidate();
				}

				return true;
			}
			return false;
		}
	}

	/**
	 * Touch listener used to react to pinch gestures and scaling.
	 */
	class ZoomTouchListener implements OnTouchListener {

		/**
		 * If true, a pinch gesture started and this listener should react to
		 * move events.
		 */
		private boolean pinching;

		/** Reusable instance used to calculate the mid point of two pointers. */
		private final PointF midPoint = new PointF();

		/** Distance between fingers when pinch gesture starts. */
		private float startDistance = 1;

		/** Scale when pinch gesture starts. */
		private float startScale = 1;

		/**
		 * Returns true only while pinching. Single-finger events therefore fall through to
		 * onTouchEvent and the gesture detector.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			try {
				// ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
				// for any finger.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Lifting any finger ends the pinch and animates the scale back into
					// minScale..maxScale.
					if (pinching) {
						animateZoom(true);
					}
					pinching = false;
					break;
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// Ignore single taps or fails while in pinch-to-zoom
					gestureListener.setIgnoreGestures(true);
					startDistance = getPointerDistance(event);
					// If the fingers are 10 px apart or less, no pinch starts. This also keeps
					// startDistance, the divisor used in ACTION_MOVE, above 10.
					if (startDistance > MIN_PINCH_DISTANCE) {
						// Calculate event mid point and update drawable
						computeMidPoint(midPoint, event);
						drawable.setTouchPoint(midPoint.x, midPoint.y);
						startScale = drawable.getScale();
						pinching = true;
						return true;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (pinching) {
						// Update scale according to the new distance
						float newScale = (getPointerDistance(event)
								/ startDistance * startScale);
						// Example: fingers 200 px apart at scale 1.5, moved to 300 px, give 300 /
						// 200 * 1.5 = 2.25. The scale is not clamped here; release brings it back
						// within limits.
						drawable.setScale(newScale);
						invalidate();
						return true;
					}
					break;
				}
			} catch (ZoomException ex) {
				// Thrown only when fewer than two pointers are present. The event then returns
				// false.
				ex.printStackTrace();
			}
			return false;
		}

		/**
		 * Calculate the distance between the two first pointers from the given
		 * MotionEvent.
		 */
		private float getPointerDistance(MotionEvent event) throws ZoomException {
			// Only pointers 0 and 1 are measured; a third finger has no effect.
			int count = event.getPointerCount();
			if (count < 2) {
				throw new ZoomException(
						"It is one IllegalArgumentException, event.getPointerCount() < 2");
			}
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		/**
		 * Compute the mid point of the two first pointers from the given
		 * MotionEvent.
		 */
		private void computeMidPoint(PointF result, MotionEvent event) throws ZoomException {
			int count = event.getPointerCount();
			if (count < 2) {
				throw new ZoomException(
						"It is one IllegalArgumentException, event.getPointerCount() < 2");
			}
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			result.set(x / 2f, y / 2f);
		}
	}
	
	class ZoomException extends Exception {

		private static final long serialVersionUID = 4556373224624899856L;
		public ZoomException() {
			super();
		}
		
		public ZoomException(String msg, Throwable _throw) {
			super(msg, _throw);
		}
		
		public ZoomException(String msg) {
			super(msg);
		}
		
		public ZoomException(Throwable _throw) {
			super(_throw);
		}
		
	}

	/**
	 * super is not called. Clicks are delivered from GestureListener, not through View's own click
	 * handling.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Override to keep a reference to this listener
		clickListener = listener;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener listener) {
		// Override to keep a reference to this listener
		longClickListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each animated frame schedules the next one. animating turns false in onAnimationEnd,
		// which fires from inside getCurrentScale.
		if (animating) {
			// Force redraw if an animation is running
			invalidate();
			drawable.setScale(zoomAnimation.getCurrentScale());
		}
		// Draw the current frame
		drawable.draw(canvas);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		if (drawable != null) {
			drawable.setBounds(0, 0, width, height);
			updateScale();
		}
	}

	/**
	 * The bitmap is recycled here, so a new bitmap must be set before this view is shown again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		resetState();
		drawable.setCallback(null);
		// Ensure we recycle any bitmap
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		super.verifyDrawable(who);
		return true;
	}

	@Override
	public void computeScroll() {
		// noFilter is set only on frames where the scroll moved the offset. A resting frame is
		// drawn with it cleared.
		drawable.setNoFilter(false);
		if (scroller.computeScrollOffset()) {
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();
			if (newX != drawable.getOffsetX() || newY != drawable.getOffsetY()) {
				drawable.translateTo(newX, newY);
				drawable.setNoFilter(true);
				awakenScrollBars();
				postInvalidate();
			} else if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
		}
	}

	@Override
	protected int computeVerticalScrollOffset() {
		// Offsets go negative as the image moves left or up, so the scroll bar position is the
		// negation.
		return (int) -drawable.getOffsetY();
	}

	@Override
	protected int computeVerticalScrollRange() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return (int) -drawable.getOffsetX();
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return drawable.getIntrinsicWidth();
	}

	/** Basic initialisation. Called by constructors. */
	private void init() {
		scroller = new Scroller(getContext());
		gestureListener = new GestureListener();
		gestureDetector = new GestureDetector(gestureListener);
		setFitToScreen(true);
		setOnTouchListener(new ZoomTouchListener());
	}

	/**
	 * Update minScale, fitScale and maxScale based on the current conditions.
	 */
	private void updateScale() {
		// Only width is considered. Example: view 1080, image 540 gives fitScale 2, maxScale 3,
		// minScale 1. An image of 2160 gives fitScale 0.5, minScale 0.5, maxScale 3.
		if (fitToScreen) {
			// Calculate the minimum scale when image fits the screen
			fitScale = (float) getWidth() / imageWidth;
			if (fitScale > 1) {
				maxScale = Math.max(fitScale, MAX_SCALE);
				minScale = MIN_SCALE;
			} else {
				maxScale = MAX_SCALE;
				minScale = fitScale;
			}
		} else {
			// With fit-to-screen off, all limits are 1, so every pinch animates back to scale 1.
			minScale = MIN_SCALE;
			fitScale = MIN_SCALE;
			maxScale = MIN_SCALE;
		}
		drawable.setScale(fitScale);
		invalidate();
	}

	/** Reset the scroll and animation state around the drawable. */
	private void resetState() {
		drawable.setNoFilter(false);
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		zoomAnimation = null;
		animating = false;
		// Any fling drops fit-to-screen mode.
		fitToScreen = false;
	}

	/** Animate the scale of the drawable using the current touch point. */
	private void animateZoom(boolean setScaleToBounds) {
		float startScale = drawable.getScale();
		float endScale;
		if (setScaleToBounds) {
			// Place the scale in allowed bounds
			endScale = Math.max(minScale, Math.min(maxScale, startScale));
		} else {
			// Toggle between fit to screen and default scales
			if (startScale >= (fitScale + DEFAULT_SCALE) / 2f) {
				endScale = Math.min(fitScale, DEFAULT_SCALE);
			} else {
				endScale = Math.max(fitScale, DEFAULT_SCALE);
			}
		}
		// No animation starts when the scale is already at the target, so animating is never left
		// true with nothing to end it.
		if (endScale != startScale) {
			zoomAnimation = new ZoomAnimation(startScale, endScale);
			zoomAnimation.setInterpolator(new DecelerateInterpolator(
					DEFAULT_SCALE));
			zoomAnimation.setDuration(ANIMATION_DURATION);
			zoomAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					drawable.setNoFilter(true);
					animating = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					drawable.setNoFilter(false);
					animating = false;
				}
			});
			// Set before start because onAnimationStart only fires on the first getTransformation
			// inside onDraw. Gestures are ignored from this point.
			animating = true;
			zoomAnimation.start();
			// Force redraw to render first animation frame
			invalidate();
		}
	}
}
