package com.sybelio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences access by (file, key). Works before init: the context then comes from
 * ApplicationContextHolder or the running application. An empty file name means the default file.
 */
public class PreferenceUtils {

	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	private static Context getContext() {
		if (context != null) {
			return context;
		}
		try {
			return ApplicationContextHolder.getAppContext();
		} catch (NullPointerException e) {
			try {
				return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			} catch (Exception ignored) {
				return null;
			}
		}
	}

	public static SharedPreferences getPreferences(String file) {
		Context ctx = getContext();
		if (StringUtils.isEmpty(file)) {
			return PreferenceManager.getDefaultSharedPreferences(ctx);
		}
		return ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static String getString(String file, String key, String defValue) {
		return getPreferences(file).getString(key, defValue);
	}

	public static String getSharePreference(String file, String key, String defValue) {
		return getString(file, key, defValue);
	}

	public static void putString(String file, String key, String value) {
		getPreferences(file).edit().putString(key, value).apply();
	}

	public static void setString(String file, String key, String value) {
		putString(file, key, value);
	}

	public static void saveString(String file, String key, String value) {
		putString(file, key, value);
	}

	public static boolean getBoolean(String file, String key, boolean defValue) {
		return getPreferences(file).getBoolean(key, defValue);
	}

	public static void putBoolean(String file, String key, boolean value) {
		getPreferences(file).edit().putBoolean(key, value).apply();
	}

	public static void setBoolean(String file, String key, boolean value) {
		putBoolean(file, key, value);
	}

	public static int getInt(String file, String key, int defValue) {
		return getPreferences(file).getInt(key, defValue);
	}

	public static void putInt(String file, String key, int value) {
		getPreferences(file).edit().putInt(key, value).apply();
	}

	public static long getLong(String file, String key, long defValue) {
		return getPreferences(file).getLong(key, defValue);
	}

	public static void putLong(String file, String key, long value) {
		getPreferences(file).edit().putLong(key, value).apply();
	}

	public static void put(String file, String key, String value) {
		putString(file, key, value);
	}

	public static void put(String file, String key, boolean value) {
		putBoolean(file, key, value);
	}

	public static void put(String file, String key, int value) {
		putInt(file, key, value);
	}

	public static void put(String file, String key, long value) {
		putLong(file, key, value);
	}

	public static boolean contains(String file, String key) {
		return getPreferences(file).contains(key);
	}
}
