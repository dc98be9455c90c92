/*
 * Shows two text views side by side in a horizontal row, each filled from an HTML string; the left
 * one has its text aligned to its right edge.
 */
package com.galveren.ienglish.book.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class YuanWenLinearLayout extends LinearLayout{
	
	private TextView leftTextView;
	private TextView rightTextView;

	public YuanWenLinearLayout(Context context) {
		super(context);
		leftTextView = new TextView(context);
		leftTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		leftTextView.setGravity(Gravity.RIGHT);
		rightTextView = new TextView(context);
		rightTextView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		addView(leftTextView);
		addView(rightTextView);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Html.fromHtml renders markup such as bold or font colors as styled spans instead of showing
	 * the tags as text.
	 */
	public void setLeftText(String leftText){
		leftTextView.setText(Html.fromHtml(leftText));
	}
	
	public void setRightText(String rightText){
		rightTextView.setText(Html.fromHtml(rightText));
	}

	/**
	 * Only the left view is exposed, so callers can restyle it after construction.
	 */
	public TextView getLeftTextView() {
		return leftTextView;
	}
	
}
