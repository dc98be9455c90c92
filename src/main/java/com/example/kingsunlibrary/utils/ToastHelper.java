package com.example.kingsunlibrary.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/** A short toast shown at a distance from the bottom of the screen. */
public class ToastHelper {

	public static void show(Activity activity, String text, int yOffset) {
		Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
		toast.show();
	}
}
