/*
 * Lazily creates one shared ScreenUtils from the global application context. It throws
 * NullPointerException if ApplicationContextHolder has no context yet.
 */
package com.sybelio.event;

import android.content.Context;

import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.ScreenUtils;

public class HelperProvider {
	private static ScreenUtils utils;

	public static ScreenUtils getUtils() {
		if (utils == null) {
			Context appContext = ApplicationContextHolder.getAppContext();
			if (appContext == null) {
				throw new NullPointerException("Global application uninitialized");
			}
			utils = new ScreenUtils(appContext);
		}
		return utils;
	}

}
