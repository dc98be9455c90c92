/*
 * Draws a switch whose track image slides horizontally behind a fixed mask and toggles by tap or
 * drag. The bottom bitmap is drawn offset by thumbOffset into an offscreen bitmap, the mask is
 * drawn over it with DST_IN so only pixels under the mask's opaque area remain, and that result is
 * copied to the screen. Touch events move thumbOffset between offPosition and onPosition; on
 * release a ValueAnimator glides it to one end, and its AnimationEndListener sets checked and
 * notifies the listener. Touches are ignored while an animation runs.
 */
package com.sybelio.library.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.sybelio.library.R;

public class SlideSwitch extends View {

	private Bitmap maskBitmap;

	private Bitmap bottomBitmap;

	private Bitmap resultBitmap;

	private Canvas canvas;

	private Paint paint;

	private int width;

	private int height;

	/**
	 * With onPosition 0 and offPosition -35dp, a 2.0 density screen gives a range of 0 to -70px
	 * and midPosition -35px.
	 */
	private float onPosition;// 打开时的位置

	private float offPosition;// 关闭时的位置

	private float midPosition;// 上面两个值的中间值，判定触屏抬起时，开关的状态

	private float horizontalSlop;// 最小识别距离

	private float verticalSlop;// 与最小识别距离相对应

	/**
	 * Pixels per millisecond; at density 2 it is 0.4, so a full 70px slide lasts 175ms.
	 */
	private float speed;// 自动滑动速度

	private float thumbOffset;// 拖动时X轴的距离

	private float lastTouchX;

	private float deltaX;

	private float horizontalMove = 0;

	private float lastTouchY;

	private float deltaY;

	private float verticalMove = 0;

	private boolean tapPending;

	private boolean checked;// 开关状态

	private boolean animating = false; // 动画进行中时忽略触摸

	private OnSwitchListener listener = null;

	public SlideSwitch(Context context) {
		this(context, null);
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Size comes from the mask bitmap plus padding; the measure specs are ignored, so the
		// parent's constraints never resize it.
		setMeasuredDimension(width  
                + getPaddingLeft() + getPaddingRight(), height
                + getPaddingTop() + getPaddingBottom());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (animating) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every gesture starts as a possible tap, with movement totals restarted from zero.
			tapPending = true;
			horizontalMove = 0;
			verticalMove = 0;

			lastTouchX = event.getX();
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE: {
			deltaX = event.getX() - lastTouchX;
			lastTouchX = event.getX();
			// Travel is summed as absolute steps, so moving right and then back left still counts
			// toward the slop.
			horizontalMove += Math.abs(deltaX);
			thumbOffset += deltaX;

			deltaY = event.getY() - lastTouchY;
			lastTouchY = event.getY();
			verticalMove += Math.abs(deltaY);

			// Once either axis passes its slop the gesture is a drag, and release decides by
			// position instead of toggling.
			if (horizontalMove > horizontalSlop || verticalMove > verticalSlop) {
				tapPending = false;
			}

			if (thumbOffset < offPosition) {
				thumbOffset = offPosition;
			}

			if (thumbOffset > onPosition) {
				thumbOffset = onPosition;
			}

			postInvalidate();
			break;
		}

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			// The two conditions exclude each other and one always holds, so each release starts
			// exactly one animation. A tap flips the current state; a drag snaps to the nearer
			// end, so an offset of -20px at density 2 lies above -35 and goes to on.
			if ((tapPending && !checked) || (!tapPending && thumbOffset > midPosition)) {
				// false --> true
				ValueAnimator offInAni = ValueAnimator.ofFloat(thumbOffset, onPosition);
				// Duration is proportional to remaining distance: from -20px at 0.4 px/ms it is
				// 50ms.
				offInAni.setDuration((long) ((onPosition - thumbOffset) / speed));
				offInAni.setInterpolator(new DecelerateInterpolator());
				offInAni.addUpdateListener(updateListener);
				offInAni.addListener(new AnimationEndListener(true));
				offInAni.start();
			}

			if ((tapPending && checked) || (!tapPending && thumbOffset <= midPosition)) {
				// true --> false
				ValueAnimator onOutAni = ValueAnimator.ofFloat(thumbOffset, offPosition);
				onOutAni.setDuration((long) ((thumbOffset - offPosition) / speed));
				onOutAni.setInterpolator(new DecelerateInterpolator());
				onOutAni.addUpdateListener(updateListener);
				onOutAni.addListener(new AnimationEndListener(false));
				onOutAni.start();
			}
			break;
		}
		default:
			break;

		}
		return true;
	}

	@Override
	protected void onDraw(Canvas c) {
		// The offscreen canvas draws into resultBitmap, so each frame is composed there first and
		// then copied at the padding offset.
		canvas.drawBitmap(bottomBitmap, thumbOffset, 0, null);

		canvas.drawBitmap(maskBitmap, 0, 0, paint);
		c.drawBitmap(resultBitmap, getPaddingLeft(), getPaddingTop(), null);
	}

	private void initView() {
		bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_slideswitch_bottom);
		maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.base_slideswitch_mask);

		width = maskBitmap.getWidth();
		height = maskBitmap.getHeight();

		onPosition = 0;
		// Distances scale with density so they stay the same in dp.
		offPosition = -35 * getResources().getDisplayMetrics().density;
		midPosition = (onPosition + offPosition) / 2;
		horizontalSlop = 1 * getResources().getDisplayMetrics().density;
		verticalSlop = 2 * getResources().getDisplayMetrics().density;
		speed = 0.2f * getResources().getDisplayMetrics().density;

		resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(resultBitmap);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		// Starts off, with the track at offPosition.
		setChecked(false);
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.listener = listener;
	}

	public void setChecked(boolean checked) {
		// Jumps straight to an end position without animation and without calling the listener.
		this.checked = checked;
		thumbOffset = checked ? onPosition : offPosition;

		postInvalidate();
	}

	public interface OnSwitchListener {

		public void onCheckedChanged(View v, boolean isChecked);
	}

	private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			thumbOffset = (Float) animation.getAnimatedValue();
			postInvalidate();
		}
	};

	public class AnimationEndListener implements Animator.AnimatorListener {

		final boolean targetChecked;

		final boolean notifyListener;

		AnimationEndListener(boolean targetChecked) {
			this.targetChecked = targetChecked;
			// Records at creation whether the target differs from the current state, so a drag
			// that ends on the side it started from does not notify.
			notifyListener = (checked != targetChecked);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			// Cancelling is treated as finishing, so checked and animating are still updated.
			onAnimationEnd(animation);
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			checked = targetChecked;
			animating = false;
			if (notifyListener && listener != null) {
				listener.onCheckedChanged(SlideSwitch.this, checked);
			}
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationStart(Animator animation) {
			animating = true;
		}
	}

}
