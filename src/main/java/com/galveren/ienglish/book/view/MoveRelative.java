/*
 * A RelativeLayout that hosts an inflated text panel showing the stored translation and lets the
 * panel be dragged around the screen. On attach it inflates the panel and fills in the text. After
 * layout it places the panel at the left edge, 60 dp plus its own height above the screen bottom.
 * As a touch listener it moves the panel by rewriting its margins, clamped to the screen, and on
 * release it reports the final margins to layoutParamsListener. setTranlate must come before
 * attach or moveInvalidate for the new text to show.
 */
package com.galveren.ienglish.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galveren.flippedjxb.utils.FlippedjxbUtils;
import com.galveren.ienglish.book.R;

public class MoveRelative extends RelativeLayout implements View.OnTouchListener {
	private Context context;
	private String tranlate = "";
	private TextView textView;
	/**
	 * _xDelta and _yDelta hold the offset between the raw finger position and the panel margins at
	 * ACTION_DOWN. dx and dy are the last clamped margins.
	 */
	private int dx, dy, _yDelta, _xDelta = 0;
	private View view;
	private int screenWidth, screenHeight;
	private layoutParamsListener layoutParamsListener;

	public MoveRelative(Context context) {
		super(context);
		this.context = context;
	}

	public MoveRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setLayoutParamsListener(layoutParamsListener layoutParamsListener) {
		this.layoutParamsListener = layoutParamsListener;
	}

	public String getTranlate() {
		return tranlate;
	}

	public void setTranlate(String tranlate) {
		this.tranlate = tranlate;
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removes the panel from an earlier attach so that re-attaching does not stack a second
		// copy.
		removeView(view);
		view = View.inflate(context, R.layout.ienglish_move_relative, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		init();
	}

	private void init() {
		textView = (TextView) view.findViewById(R.id.ienglish_move_relative_tv);
		textView.setText(tranlate);
		screenWidth = FlippedjxbUtils.getScreenWidth(context);
		screenHeight = FlippedjxbUtils.getScreenHeight(context);
		// This is posted so it runs after the panel is laid out, because getHeight() is 0 before
		// that. Example: screen 1920 px, 60 dp converting to 180 px and a 200 px panel give a top
		// margin of 1540.
		view.post(new Runnable() {
			@Override
			public void run() {
				setPosition(view, 0, screenHeight - FlippedjxbUtils.dip2px(context, 60.0F) - view.getHeight());
			}
		});
		addView(view);
	}

	/**
	 * Needs init to have run so that textView and view exist. The post defers positioning until
	 * the new text's height is known.
	 */
	public void moveInvalidate() {
		textView.setText(tranlate);
		view.post(new Runnable() {
			@Override
			public void run() {
				setPosition(view, 0, screenHeight - FlippedjxbUtils.dip2px(context, 60.0F) - view.getHeight());
			}
		});
	}

	/**
	 * The cast relies on the RelativeLayout.LayoutParams assigned when the panel was inflated.
	 */
	private void setPosition(View view, final int left, final int top) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		layoutParams.topMargin = top;
		layoutParams.leftMargin = left;
		view.setLayoutParams(layoutParams);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Records how far the finger is from the panel's top-left margins, so the panel
				// keeps that offset while it is dragged.
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				_yDelta = Y - lParams.topMargin;
				_xDelta = X - lParams.leftMargin;
				break;
			case MotionEvent.ACTION_UP:
				// Negative margins become 1 and the upper limit keeps the whole panel on screen.
				// Example: screenHeight 1920 and a 200 px panel with Y − _yDelta = 1800 clamps dy
				// to 1720.
				dy = Y - _yDelta;
				dx = X - _xDelta;
				if (dy < 0) {
					dy = 1;
				}
				if (dy > screenHeight - view.getHeight()) {
					dy = screenHeight - view.getHeight();
				}
				if (dx < 0) {
					dx = 1;
				}
				if (dx > screenWidth - view.getWidth()) {
					dx = screenWidth - view.getWidth();
				}
				setPosition(view, dx, dy);
				// The listener must be set before any drag ends. It receives the clamped margins.
				layoutParamsListener.onLayoutParams(dx, dy);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				// Same clamping as on release, but the listener is not notified while moving.
				dy = Y - _yDelta;
				dx = X - _xDelta;
				if (dy < 0) {
					dy = 1;
				}
				if (dy > screenHeight - view.getHeight()) {
					dy = screenHeight - view.getHeight();
				}
				if (dx < 0) {
					dx = 1;
				}
				if (dx > screenWidth - view.getWidth()) {
					dx = screenWidth - view.getWidth();
				}
				setPosition(view, dx, dy);
				break;
		}
		// Returning true for every action consumes ACTION_DOWN, so the later MOVE and UP events
		// keep arriving.
		return true;
	}

	public interface layoutParamsListener {
		void onLayoutParams(int leftMargin, int topMargin);
	}
}
