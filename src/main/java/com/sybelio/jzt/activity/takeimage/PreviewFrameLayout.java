/*
 * Sizes a relative layout so its long and short sides keep a set ratio, 4:3 by default, by
 * shrinking whichever side is too long. Children are then measured at that exact size. In portrait
 * the short side becomes the width, and otherwise it becomes the height.
 */
package com.sybelio.jzt.activity.takeimage;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PreviewFrameLayout extends RelativeLayout {
	private Context context = null;

	public PreviewFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Zero or negative ratios are rejected because onMeasure divides by the ratio, and an
	 * unchanged value skips the relayout.
	 */
	public void setAspectRatio(double ratio) {
		if (ratio <= 0.0)
			throw new IllegalArgumentException();

		if (aspectRatio != ratio) {
			aspectRatio = ratio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int previewWidth = MeasureSpec.getSize(widthSpec);
		int previewHeight = MeasureSpec.getSize(heightSpec);

		// Resize the preview frame with correct aspect ratio.
		boolean widthLonger = previewWidth >= previewHeight;
		int longSide = (widthLonger ? previewWidth : previewHeight);
		int shortSide = (widthLonger ? previewHeight : previewWidth);
		// Example at 4/3 with 1080x1920: the long side 1920 exceeds 1080*4/3=1440, so it becomes
		// 1440. With 1080x1200 the long side is not too long, so the short side becomes
		// 1200/(4/3)+0.5, truncated to 900.
		if (longSide > shortSide * aspectRatio) {
			longSide = (int) ((double) shortSide * aspectRatio + 0.5);
		} else {
			shortSide = (int) ((double) longSide / aspectRatio + 0.5);
		}

		// Ask children to follow the new preview dimension.
		if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			super.onMeasure(MeasureSpec.makeMeasureSpec(shortSide, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(longSide, MeasureSpec.EXACTLY));			
		}
		else
		{
			super.onMeasure(MeasureSpec.makeMeasureSpec(longSide, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(shortSide, MeasureSpec.EXACTLY));
		}
	}

	private double aspectRatio = 4.0 / 3.0;
}
