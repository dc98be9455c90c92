/*
 * Static helpers that build toasts through CustomToast using the application context, from either
 * a text or a string resource. The shorter overloads fill in defaults: Toast.LENGTH_SHORT for the
 * duration, with caching off for text toasts and on for resource toasts. Each helper returns the
 * toast it builds.
 */
package com.sybelio.regist.view;

import android.widget.Toast;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.ApplicationContextHolder;

public final class ToastUtils {

	public synchronized static Toast makeCustomToast(String text, int duration, boolean allowCache) {
		// Logs the text at debug level before each text toast is built.
		Logger2.debug("getCustomToast", text);
		return CustomToast.getCachedToast(ApplicationContextHolder.getAppContext(), text, duration, allowCache);
	}

	public synchronized static Toast makeCustomToast(String text, int duration) {
		return makeCustomToast(text, duration, false);
	}

	public synchronized static Toast makeCustomToast(String text, boolean allowCache) {
		return makeCustomToast(text, Toast.LENGTH_SHORT, allowCache);
	}

	public synchronized static Toast makeCustomToast(String text) {
		return makeCustomToast(text, Toast.LENGTH_SHORT);
	}

	public synchronized static Toast makeToast(int resId, int duration, boolean allowCache) {
		return CustomToast.getToastFromRes(ApplicationContextHolder.getAppContext(), resId, duration, allowCache);
	}

	public synchronized static Toast makeToast(int resId, int duration) {
		return makeToast(resId, duration, true);
	}

	public synchronized static Toast makeToast(int resId, boolean allowCache) {
		return makeToast(resId, Toast.LENGTH_SHORT, allowCache);
	}
	
	public synchronized static Toast makeToast(int resId) {
		return makeToast(resId, Toast.LENGTH_SHORT);
	}

	private ToastUtils() {
	}
}
