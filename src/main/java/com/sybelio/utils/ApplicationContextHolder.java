/*
 * Holds one process-wide Context in a static field so code without a Context can fetch it;
 * setAppContext must run before any getter, and an unset or null context throws
 * NullPointerException.
 */
package com.sybelio.utils;

import android.content.Context;

/**
 * 全局的Context，需要在Application的onCreate()中执行：<br>
 * ApplicationContextHolder.setAppContext(this); // 初始化ApplicationContext
 */
public final class ApplicationContextHolder {

	private static Context appContext = null;

	public static void setAppContext(Context context) {
		if (context == null)
			throw new NullPointerException("Can not use null initlialized application context");
		// A later call replaces the stored context for all callers.
		appContext = context;
	}

	public static Context getAppContext() {
		if (appContext == null)
			throw new NullPointerException("Global application uninitialized");

		return appContext;
	}

	public static Context getContext() {
		return getAppContext();
	}

	private ApplicationContextHolder() {
	}
}
