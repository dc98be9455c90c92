/*
 * Lays out child views left to right in rows, starting a new row when the next child plus its
 * margins would pass the measured width. onMeasure works out one rectangle per child, in child
 * order, stores them in the shared rects list and sizes the view. onLayout then places each child
 * from that list by index, so layout depends on a measure pass having run over the same children.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonTagLayoutView extends ViewGroup {
	/**
	 * Holds {left, top, right, bottom} for each child in this view's own coordinates, filled by
	 * onMeasure and read by index in onLayout.
	 */
	private List<int[]> rects = new ArrayList<int[]>();

	public CommonTagLayoutView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CommonTagLayoutView(Context context) {
		super(context);
	}

	public CommonTagLayoutView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childcount = this.getChildCount();
		for (int i = 0; i < childcount; i++) {
			final View childView = this.getChildAt(i);
			final int[] rect = rects.get(i);
			childView.layout(rect[0], rect[1], rect[2], rect[3]);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure sets a provisional measured width, and the wrap test below compares
		// against it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// Cleared each pass so the list index always matches the child index.
		rects.clear();
		int width = 0;
		int height = 0;

		int lengthX = 0;
		int lengthY = 0;

		final int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = this.getChildAt(i);
			final LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) child.getLayoutParams();
			if (i == 0) {
				height = lParams.topMargin + child.getMeasuredHeight() + lParams.bottomMargin;
			}

			// Example: measured width 300 and children 100 wide with margins of 10. The first
			// child spans 10-110 and the second 130-230. The third needs 10+240+100+10 = 360 >
			// 300, so it starts a new row at x 10, one child's full height lower.
			if (lParams.leftMargin + lengthX + child.getMeasuredWidth() + lParams.rightMargin > this.getMeasuredWidth()) {
				lengthX = 0;
				lengthY += lParams.topMargin + child.getMeasuredHeight() + lParams.bottomMargin;
				height += lParams.topMargin + child.getMeasuredHeight() + lParams.bottomMargin;
			}

			rects.add(new int[] { lParams.leftMargin + lengthX, lParams.topMargin + lengthY, lParams.leftMargin + lengthX + child.getMeasuredWidth(),
					lParams.topMargin + lengthY + child.getMeasuredHeight() });

			lengthX += lParams.leftMargin + child.getMeasuredWidth() + lParams.rightMargin;
			width = lengthX > width ? lengthX : width;

		}
		// An EXACTLY spec wins. Otherwise the width is the widest row, and the height is the first
		// child's height plus one child height for each wrap.
		width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : width;
		height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height;
		this.setMeasuredDimension(width, height);

	}
}
