/*
 * A View that shows one bitmap through a ZoomDrawable and lets the user pan, fling, pinch and
 * double-tap to zoom. PinchListener, installed as the touch listener, sees each event first: it
 * handles two-finger scaling and locks GestureListener until the next down event. Events it does
 * not consume reach onTouchEvent and the GestureDetector, which handle scrolling, flinging and
 * taps. Flings run through a Scroller that computeScroll reads back. Zooms after a pinch or
 * double-tap run through a ZoomAnimation whose value onDraw applies each frame, and fitImage
 * derives the fit, minimum and maximum zoom from the view and bitmap widths.
 */
package com.sybelio.jzt.image;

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

import com.sybelio.utils.StringUtils;

import java.io.File;

public class ZoomImageView
		extends View
{
	private static final float DEFAULT_SCALE = 1.0f;
	private static final int ANIM_DURATION = 300;
	/**
	 * Minimum finger spacing, in pixels, for a second pointer to start a pinch.
	 */
	private static final float PINCH_THRESHOLD = 10.0f;
	private static final float MAX_SCALE = 3.0f;
	private static final float MIN_SCALE = 1.0f;
	/**
	 * Bitmaps wider or taller than this switch the view to a software layer.
	 */
	private static final int MAX_BITMAP_SIZE = 1024;

	/**
	 * Thrown by the PinchListener helpers when an event has fewer than two pointers; it is caught
	 * in onTouch.
	 */
	class ZoomException
			extends Exception
	{

		private static final long serialVersionUID = 4556373224624899856L;

		public ZoomException()
		{
		}

		public ZoomException( String detailMessage, Throwable throwable )
		{
			super( detailMessage, throwable );
		}

		public ZoomException( String detailMessage )
		{
			super( detailMessage );
		}

		public ZoomException( Throwable throwable )
		{
			super( throwable );

		}
	}

	/**
	 * Used only as a clock: it is never attached to a view, and onDraw pulls the interpolated
	 * scale from it.
	 */
	static class ZoomAnimation
			extends Animation
	{
		private final float endValue;
		private final float startValue;
		private float currentValue;
		private Transformation transformation;

		public ZoomAnimation( float startValue, float endValue )
		{
			this.currentValue = startValue;
			this.startValue = startValue;
			this.endValue = endValue;
		}

		public float getCurrentValue()
		{
			// getTransformation advances the animation by wall-clock time, fires the listener's
			// start and end callbacks, and calls applyTransformation, which ignores the
			// Transformation argument.
			getTransformation( System.currentTimeMillis(), transformation );
			return currentValue;
		}

		@Override
		protected void applyTransformation( float interpolatedTime, Transformation t )
		{
			// A linear blend by the interpolated fraction; for example, 1 to 3 at 0.5 gives 2.
			currentValue = startValue + ( ( endValue - startValue ) * interpolatedTime );
		}
	}

	class GestureListener
			extends GestureDetector.SimpleOnGestureListener
	{
		/**
		 * Set by PinchListener when a second finger lands. It suppresses scroll, fling and taps
		 * until onDown clears it on the next gesture.
		 */
		private boolean locked;

		public void setLocked( boolean locked )
		{
			this.locked = locked;
		}

		@Override
		public boolean onDown( MotionEvent e )
		{
			// A new touch stops any running fling so the finger takes over.
			if ( !scroller.isFinished() )
			{
				scroller.abortAnimation();
			}
			locked = false;
			return true;
		}

		@Override
		public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
		{
			if ( animating || locked )
			{
				return false;
			}
			stopAnimation();
			// The fling starts at the current offset and is bounded by the drawable's limits, all
			// cast to whole pixels.
			scroller.fling( (int) zoomDrawable.getOffsetX(), (int) zoomDrawable.getOffsetY(), 
					(int) ( velocityX * 1.0f ), (int) ( 1.0f * velocityY ),
					(int) zoomDrawable.getMinX(), (int) zoomDrawable.getMaxX(), (int) zoomDrawable.getMinY(), (int) zoomDrawable.getMaxY() );
			invalidate();
			return true;
		}

		@Override
		public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
		{
			if ( animating || locked )
			{
				return false;
			}
			float x = zoomDrawable.getOffsetX(), y = zoomDrawable.getOffsetY();
			// distanceX and distanceY are the old position minus the new one, so subtracting them
			// moves the image with the finger. The view redraws only if clamping let the offset
			// change.
			zoomDrawable.clampOffset( zoomDrawable.getOffsetX() - distanceX, zoomDrawable.getOffsetY() - distanceY );
			if ( x != zoomDrawable.getOffsetX() || y != zoomDrawable.getOffsetY() )
			{
				invalidate();
			}
			return true;
		}

		@Override
		public void onLongPress( MotionEvent e )
		{

		}

		@Override
		public boolean onDoubleTap( MotionEvent e )
		{
			if ( locked )
			{
				return false;
			}
			// Anchors the zoom at the tapped point before animateZoom picks the toggle target.
			zoomDrawable.setTouchPoint( e.getX(), e.getY() );
			animateZoom( false );
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed( MotionEvent e )
		{
			if ( locked )
			{
				return false;
			}
			// With no listener set, the tap is still consumed.
			if ( locked || clickListener == null )
				return true;
			clickListener.onClick( ZoomImageView.this );
			return true;
		}
	}

	class PinchListener
			implements View.OnTouchListener
	{
		private final PointF midPoint = new PointF();
		private float startDistance = 1.f;
		private float startZoom = 1.f;
		private boolean pinching;

		@Override
		public boolean onTouch( View v, MotionEvent event )
		{
			try
			{
				// Runs before onTouchEvent: returning true consumes the event so the
				// GestureDetector never sees it, while false passes it on.
				switch ( event.getAction() & MotionEvent.ACTION_MASK )
				{
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						// Any second finger locks the gesture listener, even one too close to
						// start a pinch.
						gestureListener.setLocked( true );
						startDistance = spacing( event );
						// Keeps startDistance, the divisor in ACTION_MOVE, away from tiny values.
						if ( startDistance > PINCH_THRESHOLD )
						{
							computeMidPoint( midPoint, event );
							zoomDrawable.setTouchPoint( midPoint.x, midPoint.y );
							startZoom = zoomDrawable.getScale();
							pinching = true;
							return true;
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_POINTER_UP:
						// Lifting any finger ends the pinch and animates the scale back into
						// [minZoom, maxZoom].
						if ( pinching )
						{
							animateZoom( true );
						}
						pinching = false;
						break;
					case MotionEvent.ACTION_MOVE:
						if ( pinching )
						{
							// Scale follows the ratio of finger spacings: 200 px at scale 1
							// growing to 300 px gives 1.5. No limit is applied here, so the scale
							// can overshoot until release.
							float zoom = spacing( event ) / startDistance * startZoom;
							zoomDrawable.setScale( zoom );
							invalidate();
							return true;
						}
						break;
					default:
						break;
				}
			}
			catch ( ZoomException e )
			{
				e.printStackTrace();
			}
			return false;
		}

		private float spacing( MotionEvent event ) throws ZoomException
		{
			// Uses pointer indices 0 and 1, so at least two pointers must be down.
			if ( event.getPointerCount() < 2 )
			{
				throw new ZoomException( "It is one IllegalArgumentException, event.getPointerCount() < 2" );
			}
			float x = event.getX( 0 ) - event.getX( 1 );
			float y = event.getY( 0 ) - event.getY( 1 );
			return (float) Math.sqrt( x * x + y * y );
		}

		private void computeMidPoint( PointF point, MotionEvent event ) throws ZoomException
		{
			if ( event.getPointerCount() < 2 )
			{
				throw new ZoomException( "It is one IllegalArgumentException, event.getPointerCount() < 2" );
			}
			float x = event.getX( 0 ) + event.getX( 1 );
			float y = event.getY( 0 ) + event.getY( 1 );
			point.set( x / 2, y / 2 );
		}
	}

	/**
	 * Starts with no bitmap, so draw and setScale do nothing until setBitmap replaces it.
	 */
	private ZoomDrawable zoomDrawable = new ZoomDrawable( null );
	private GestureDetector gestureDetector;
	private GestureListener gestureListener;
	private Scroller scroller;
	private float minZoom = 1.0f;
	/**
	 * The scale at which the bitmap width equals the view width, while fitToView is on.
	 */
	private float fitZoom = 1.0f;
	private float maxZoom = 1.0f;
	private int bitmapWidth;
	private boolean fitToView = true;
	private OnClickListener clickListener;
	private Bitmap bitmap;
	private ZoomAnimation zoomAnimation;
	private boolean animating;
	private boolean loadedFromFile;

	public ZoomImageView( Context context )
	{
		super( context );
		initView();
	}

	public ZoomImageView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		initView();
	}

	public ZoomImageView( Context context, AttributeSet attrs )
	{
		this( context, attrs, 0 );
	}

	public void onBitmapChanged( Bitmap bitmap )
	{
	}

	public void setLoadedFromFile( boolean loadedFromFile )
	{
		this.loadedFromFile = loadedFromFile;
	}

	public void setBitmap( Bitmap bitmap )
	{
		if ( bitmap == null )
			return;
		this.bitmap = bitmap;
		// Either dimension above MAX_BITMAP_SIZE switches the view to a software layer.
		if ( bitmap.getWidth() > MAX_BITMAP_SIZE || bitmap.getHeight() > MAX_BITMAP_SIZE )
		{
			StringUtils.setLayerType( this, View.LAYER_TYPE_SOFTWARE );
		}
		// The old drawable is detached from this view before it is replaced.
		zoomDrawable.setCallback( null );
		unscheduleDrawable( zoomDrawable );
		bitmapWidth = bitmap.getWidth();
		zoomDrawable = new ZoomDrawable( bitmap );
		zoomDrawable.setCallback( this );
		// Uses the current size. If the view is not laid out yet, onSizeChanged sets the bounds
		// again and refits.
		zoomDrawable.setBounds( 0, 0, getWidth(), getHeight() );
		fitImage();
	}

	public void setImageFile( File f ) throws OutOfMemoryError, Exception
	{
		// A null decode leaves the current bitmap in place.
		Bitmap bitmap = StringUtils.decodeBitmap( f.getAbsolutePath() );
		if ( bitmap != null )
		{
			setBitmap( bitmap );
		}

	}

	/**
	 * Resizes the image to fit the view, if {@code true}.
	 */
	public void setFitToView( boolean fitToView )
	{
		// Refits immediately; with false, the scale becomes 1 and both zoom limits become 1.
		this.fitToView = fitToView;
		fitImage();
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		if ( gestureDetector.onTouchEvent( event ) )
		{
			return true;
		}
		return super.onTouchEvent( event );
	}

	@Override
	public void setOnClickListener( OnClickListener l )
	{
		// The listener is kept for onSingleTapConfirmed instead of View's own click handling, so
		// taps that turn into double-taps or scrolls do not click.
		clickListener = l;
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		// While animating, each frame requests the next one and applies the animation's current
		// scale around the stored touch point.
		if ( animating )
		{
			invalidate();
			zoomDrawable.setScale( zoomAnimation.getCurrentValue() );
		}
		zoomDrawable.draw( canvas );
	}

	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		super.onSizeChanged( w, h, oldw, oldh );
		if ( zoomDrawable != null )
		{
			// A new size changes both the limits and the fit zoom, so the drawable gets new bounds
			// and the image is refit.
			zoomDrawable.setBounds( 0, 0, w, h );
			fitImage();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		stopAnimation();
		zoomDrawable.setCallback( null );
		// A bitmap loaded from file is recycled on detach. draw then skips it, so a reattached
		// view needs setBitmap again.
		if ( bitmap != null && loadedFromFile )
			bitmap.recycle();
	}

	@Override
	protected boolean verifyDrawable( Drawable who )
	{
		return true;
	}

	@Override
	public void computeScroll()
	{
		// Filtering is re-enabled on every pass and turned off only while a fling is still moving
		// the image.
		zoomDrawable.setPaintDisabled( false );
		if ( scroller.computeScrollOffset() )
		{
			int scrollX = scroller.getCurrX();
			int scrollY = scroller.getCurrY();
			// Scroller positions are ints and offsets are floats. When the fling's position
			// matches the current offset, the fling is ended early.
			if ( scrollX != zoomDrawable.getOffsetX() || scrollY != zoomDrawable.getOffsetY() )
			{
				zoomDrawable.clampOffset( scrollX, scrollY );
				zoomDrawable.setPaintDisabled( true );
				awakenScrollBars();
				postInvalidate();
			}
			else if ( !scroller.isFinished() )
			{
				scroller.abortAnimation();
			}
		}
	}

	@Override
	protected int computeVerticalScrollOffset()
	{
		// The offset is negative when the image is panned, so its negation is how far the view has
		// scrolled into the image.
		return (int) -zoomDrawable.getOffsetY();
	}

	@Override
	protected int computeVerticalScrollRange()
	{
		return zoomDrawable.getIntrinsicHeight();
	}

	@Override
	protected int computeHorizontalScrollOffset()
	{
		return (int) -zoomDrawable.getOffsetX();
	}

	@Override
	protected int computeHorizontalScrollRange()
	{
		return zoomDrawable.getIntrinsicWidth();
	}

	private void initView()
	{
		scroller = new Scroller( getContext() );
		gestureListener = new GestureListener();
		gestureDetector = new GestureDetector( gestureListener );
		setFitToView( true );
		// PinchListener is installed as the touch listener so it sees each event before
		// onTouchEvent.
		setOnTouchListener( new PinchListener() );
	}

	private void fitImage()
	{
		if ( fitToView )
		{
			// For example, a 1080-wide view and a 540-wide bitmap give fitZoom 2, so maxZoom is 3
			// and minZoom is 1; a 2160-wide bitmap gives fitZoom 0.5, minZoom 0.5 and maxZoom 3.
			// Before any bitmap, bitmapWidth is 0, and the float division gives Infinity or NaN
			// instead of throwing.
			fitZoom = (float) getWidth() / (float) bitmapWidth;
			if ( fitZoom > MIN_SCALE )
			{
				maxZoom = Math.max( fitZoom, MAX_SCALE );
				minZoom = MIN_SCALE;
			}
			else
			{
				maxZoom = MAX_SCALE;
				minZoom = fitZoom;
			}
		}
		else
		{
			// Without fitting, the image shows at natural size and the zoom limits are pinned to
			// 1.
			fitZoom = DEFAULT_SCALE;
			minZoom = MIN_SCALE;
			maxZoom = DEFAULT_SCALE;
		}
		zoomDrawable.setScale( fitZoom );
		invalidate();
	}

	private void stopAnimation()
	{
		zoomDrawable.setPaintDisabled( false );
		if ( !scroller.isFinished() )
		{
			scroller.abortAnimation();
		}
		zoomAnimation = null;
		animating = false;
		// Also turns fit mode off, so after a fling the next size change refits at scale 1 rather
		// than to the view width.
		fitToView = false;
	}

	private void animateZoom( boolean clampOnly )
	{
		final float currentScale = zoomDrawable.getScale();
		final float endValue;
		if ( clampOnly )
		{
			// Pulls the current scale into [minZoom, maxZoom]; for example, a pinch to 4 with
			// maxZoom 3 animates from 4 to 3.
			endValue = Math.max( minZoom, Math.min( maxZoom, currentScale ) );
		}
		else
		{

			// Toggles around the midpoint of fitZoom and 1. With fitZoom 0.5, scales at or above
			// 0.75 go to 0.5 and lower ones go to 1. With fitZoom 2, scale 1 goes to 2 and scale 2
			// goes back to 1.
			if ( currentScale >= ( fitZoom + MIN_SCALE ) / 2 )
			{
				endValue = Math.min( fitZoom, MIN_SCALE );
			}
			else
			{
				endValue = Math.max( fitZoom, MIN_SCALE );
			}
		}
		// No animation runs when the target equals the current scale, for example fitZoom 1 at
		// scale 1.
		if ( endValue != currentScale )
		{
			zoomAnimation = new ZoomAnimation( currentScale, endValue );
			zoomAnimation.setInterpolator( new DecelerateInterpolator( DEFAULT_SCALE ) );
			zoomAnimation.setDuration( ANIM_DURATION );
			zoomAnimation.setAnimationListener( new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart( Animation animation )
				{
					zoomDrawable.setPaintDisabled( true );
					animating = true;
				}

				@Override
				public void onAnimationEnd( Animation animation )
				{
					// The final frames are drawn with filtering again.
					zoomDrawable.setPaintDisabled( false );
					animating = false;
				}

				@Override
				public void onAnimationRepeat( Animation animation )
				{
				}
			} );
			// Set here as well, because onAnimationStart fires only once onDraw first pulls a
			// value; the invalidate below triggers that first frame.
			animating = true;
			zoomAnimation.start();
			invalidate();
		}
	}

}
