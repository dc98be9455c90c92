package com.example.kingsunlibrary.utils;

import android.app.Activity;
import android.os.Build;

/** Colours an activity's status bar: with(activity).setColor(color).init(). */
public class StatusBarUtils {

	private final Activity activity;
	private int color;

	private StatusBarUtils(Activity activity) {
		this.activity = activity;
	}

	public static StatusBarUtils with(Activity activity) {
		return new StatusBarUtils(activity);
	}

	public StatusBarUtils setColor(int color) {
		this.color = color;
		return this;
	}

	public void init() {
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(color);
		}
	}
}
