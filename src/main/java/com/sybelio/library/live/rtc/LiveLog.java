/*
 * Static wrappers over Android logging that write debug, error and info lines under one shared tag
 * while enabled.
 */
package com.sybelio.library.live.rtc;

import android.util.Log;

public class LiveLog {
	private static boolean enabled = true;

	public static void debug(String s) {
		if (enabled)
			Log.d("======RTC LOG======", s);
	}

	public static void error(String s) {
		if (enabled)
			Log.e("======RTC LOG======", s);
	}

	public static void info(String s) {
		if (enabled)
			Log.i("======RTC LOG======", s);
	}
}
