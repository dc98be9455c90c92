/*
 * Reads and changes the system brightness mode and level through Settings.System, and sets a
 * brightness override on a single Activity window. The read methods return a default instead of
 * throwing when a setting can't be read. The system writes need the app to be allowed to modify
 * system settings.
 */
package com.sybelio.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightness {

	/**
	 * 判断当前是否使用自动调节屏幕亮度模式
	 */
	public static boolean isAutoBrightness(Context c) {
		// Stays false when the mode setting is missing, so an unknown mode reads as manual.
		boolean autoBrightness = false;
		try {
			autoBrightness = Settings.System.getInt(c.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return autoBrightness;
	}

	/**
	 * 获取当前屏幕亮度
	 */
	public static int getBrightness(Context con) {
		// 0 is returned if the setting can't be read.
		int nowBrightnessValue = 0;
		ContentResolver resolver = con.getContentResolver();
		try {
			nowBrightnessValue = android.provider.Settings.System.getInt(resolver,
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nowBrightnessValue;
	}

	/**
	 * 设置当前Activity亮度
	 * 
	 * @param brightness
	 *            亮度值 (0-255)
	 * @param activity
	 *            目标Activity
	 */
	public static void setActivityBrightness(int brightness, Activity activity) {
		Window localWindow = activity.getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
		// Maps 0–255 onto the window's 0.0–1.0 scale, e.g. 128 gives about 0.502; only this window
		// changes, not the system setting.
		float f = brightness / 255.0F;
		localLayoutParams.screenBrightness = f;
		localWindow.setAttributes(localLayoutParams);
	}

	/**
	 * 停用自动亮度调整
	 */
	public static void disableAutoBrightness(Context c) {
		// Exceptions from putInt reach the caller here, unlike setBrightness, which catches them.
		Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	/**
	 * 启用自动亮度调整
	 */
	public static void enableAutoBrightness(Context c) {
		Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	/**
	 * 保存亮度设置状态
	 */
	public static void setBrightness(Context c, int brightness) {
		try {
			// Unlike setActivityBrightness, this changes the system-wide value and passes it
			// through unscaled.
			Settings.System.putInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
					brightness);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
