package com.example.kingsunlibrary.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures for the reader: pages keep the 747 x 1046 proportion of the book; a screen
 * wider than that proportion gets a narrower, centred page.
 */
public class ScreenHelper {

	private final int width;
	private final int height;

	public ScreenHelper(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	/** A size given as a fraction of the screen width. */
	public float getScaledSize(float fraction) {
		return width * fraction;
	}

	public float dipToPx(float fraction) {
		return getScaledSize(fraction);
	}

	public boolean fitsScreen() {
		return width * 1046f <= height * 747f;
	}

	public int getPageWidth() {
		return (int) (height * 747f / 1046f);
	}

	public int getTopMargin() {
		return 0;
	}
}
