package com.sybelio.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the analytics SDK for the app: its key, debug mode and channel.
 */
public class AnalyticsAgent {

	private static boolean debug;

	public static void init(Context context, String appKey, boolean debugMode, String channel) {
		debug = debugMode;
		UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
	}

	public static boolean isDebug() {
		return debug;
	}
}
