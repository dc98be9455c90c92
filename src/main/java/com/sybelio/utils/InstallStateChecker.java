/*
 * Classifies this launch as first install, upgrade, unchanged or error. It compares the package's
 * install time, update time and version name with the values the previous call saved in
 * preferences, then saves the current values for the next call.
 */
package com.sybelio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 升级状态信息记录类
 */
public class InstallStateChecker {

	/** 安装错误 */
	public static final int STATE_ERROR = -1;
	/** 新安装 */
	public static final int STATE_FIRST_INSTALL = 0;
	/** 程序未改变 */
	public static final int STATE_UNCHANGED = 1;
	/** 升级安装 */
	public static final int STATE_UPGRADE = 2;

	public static int checkInstallState(Context context) {
		int state = STATE_UNCHANGED;

		if (context != null) {
			try {
				String packageName = context.getPackageName();
				PackageInfo info = context.getPackageManager()
						.getPackageInfo(packageName, 0);
				long last_first_install_time = info.firstInstallTime;
				long last_last_update_time = info.lastUpdateTime;
				String last_version_name = info.versionName;

				String last_time_update = PreferenceUtils.getString(
						"shared_preferences_set",
						"last_time_update_apk", "");
				String last_version = PreferenceUtils.getString(
						"shared_preferences_set",
						"apk_version_name", "");
				
				long last_last_time_update;
				if (StringUtils.isEmpty(last_time_update)) {
					last_last_time_update = -1;
				} else {
					last_last_time_update = Long.parseLong(last_time_update);
				}
				// Example outcomes: equal install and update times give first install; a changed
				// time and a new version name with a stored time give upgrade; a changed time with
				// the same name stays unchanged; an unchanged time, or a new name with nothing
				// stored, gives STATE_ERROR.
				if (last_last_update_time != last_last_time_update) { // 更新时间变化了
					if (last_first_install_time == last_last_update_time) {
						state = STATE_FIRST_INSTALL;
					} else {
						if (!last_version_name.equals(last_version)) {
							// 版本变化了
							if (last_last_time_update != -1) {
								state = STATE_UPGRADE;
							} else {
								state = STATE_ERROR;
							}
						}
					}
				} else {
					state = STATE_ERROR;
				}

				// Saved unless an exception was thrown, so a repeat call in the same install sees
				// an equal update time.
				PreferenceUtils.putString("shared_preferences_set",
						"last_time_update_apk", last_last_update_time + "");
				PreferenceUtils.putString("shared_preferences_set",
						"apk_version_name", last_version_name);

			} catch (PackageManager.NameNotFoundException e) {
				state = STATE_ERROR;
				e.printStackTrace();
			}
		}

		return state;
	}
}
