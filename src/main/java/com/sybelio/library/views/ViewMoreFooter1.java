/*
 * Cycles the backgrounds of four child views from an inflated layout every 800 ms while the footer
 * is visible. rotateRunnable, posted on a main-looper Handler, shifts each background one slot and
 * reposts itself while visible. setVisibility starts or stops the cycle and records it in
 * rotating, which onAttachedToWindow uses to restart it; detaching cancels it.
 */
package com.sybelio.library.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybelio.library.R;
import com.sybelio.logcore.Logger2;

public class ViewMoreFooter1 extends RelativeLayout {

	public ViewMoreFooter1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ViewMoreFooter1(Context context) {
		super(context);
		initView();
	}

	private View firstButton;
	private View secondButton;
	private View thirdButton;
	private View fourthButton;
	private static final int SCROLL_DELAY_MS = 800;
	private Handler handler;
	private boolean rotating;
	private Logger2 logger = new Logger2("ViewMoreFooter1");

	Runnable rotateRunnable = new Runnable() {
		public void run() {
			logger.debug("move");
			// The fourth background is saved first because it is overwritten next; each slot then
			// takes the previous one's and the first gets the saved one, so the pattern moves one
			// step from first toward fourth.
			Drawable drawable = fourthButton.getBackground();
			fourthButton.setBackgroundDrawable(thirdButton.getBackground());
			thirdButton.setBackgroundDrawable(secondButton.getBackground());
			secondButton.setBackgroundDrawable(firstButton.getBackground());
			firstButton.setBackgroundDrawable(drawable);

			if (getVisibility() == View.VISIBLE) {
				// Removing before posting keeps at most one pending run.
				handler.removeCallbacks(this);
				handler.postDelayed(this, SCROLL_DELAY_MS);
			}

		};
	};

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// rotating stays false until setVisibility(VISIBLE) is called, so attaching alone never
		// starts the cycle.
		rotating = visibility == View.VISIBLE;
		switch (visibility) {
		case View.GONE:
		case View.INVISIBLE:
			handler.removeCallbacks(rotateRunnable);
			break;
		case View.VISIBLE:
			handler.removeCallbacks(rotateRunnable);
			handler.postDelayed(rotateRunnable, SCROLL_DELAY_MS);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (rotating && getVisibility() == View.VISIBLE) {
			handler.removeCallbacks(rotateRunnable);
			handler.postDelayed(rotateRunnable, SCROLL_DELAY_MS);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(rotateRunnable);
		super.onDetachedFromWindow();
	}

	private void initView() {
		// The main looper makes the background changes run on the UI thread.
		handler = new Handler(Looper.getMainLooper());
		LayoutInflater.from(getContext()).inflate(
				R.layout.base_view_more_footer, this);

		firstButton = findViewById(R.id.base_view_more_btn1);
		secondButton = findViewById(R.id.base_view_more_btn2);
		thirdButton = findViewById(R.id.base_view_more_btn3);
		fourthButton = findViewById(R.id.base_view_more_btn4);
	}

}
