package com.example.kingsunlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The reader's preferences (current course path, reading mode, first-use guide, download times)
 * and the small text and page helpers the catalogue and reader share.
 */
public class PrefsHelper {

	private static final String PREFS = "kingsun_reading";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static int getInt(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	/** null when the flag was never stored. */
	public static Boolean getBoolean(Context context, String key) {
		return prefs(context).contains(key) ? prefs(context).getBoolean(key, false) : null;
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	/** null when the value was never stored. */
	public static String getPref(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void setPref(Context context, String key, String value) {
		putString(context, key, value);
	}

	/** Milliseconds from a "yyyy-MM-dd HH:mm:ss" time to the given date; 0 if it cannot be read. */
	public static long elapsedMillis(String start, Date end) {
		try {
			return end.getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	public static String formatPercent(double fraction) {
		return new DecimalFormat("0%").format(fraction);
	}

	/** Number of page folders ("page001", ...) in the current course. */
	public static int getPageCount(Context context) {
		File[] pages = new File(getString(context, "currCoursePath")).listFiles();
		int count = 0;
		if (pages != null) {
			for (File page : pages) {
				if (page.isDirectory() && page.getName().startsWith("page")) {
					count++;
				}
			}
		}
		return count;
	}

	public static String joinTitles(String first, String second) {
		return first + " " + second;
	}

	/** Splits a title at its first space into a prefix and the rest; with no space the prefix is "". */
	public static String[] splitTitle(String title) {
		String text = title == null ? "" : title.trim();
		int space = text.indexOf(' ');
		if (space < 0) {
			return new String[]{"", text};
		}
		return new String[]{text.substring(0, space), text.substring(space + 1).trim()};
	}
}
