/*
 * Provides a marquee text view that adds nothing to AlwaysMarqueeTextView beyond its two
 * constructors, a static map from string keys to typefaces, and constants for normal and bold font
 * file paths.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.sybelio.library.views.AlwaysMarqueeTextView;

import java.util.HashMap;

/**
 * 自定义TextView
 */
public class CustomTextView extends AlwaysMarqueeTextView {

	private static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	private static final String FONT_NORMAL_PATH = "font/font_family_normal.ttf";

	private static final String FONT_BOLD_PATH = "font/font_family_bold.ttf";

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTextView(Context context) {
		super(context);
	}
}
