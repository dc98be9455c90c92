package com.example.kingsunlibrary.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The reader's bars: a RelativeLayout. */
public class PerRelativeLayout extends RelativeLayout {

	public PerRelativeLayout(Context context) {
		super(context);
	}

	public PerRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
