package com.velvalix.stats.sdk.core;

import android.app.Application;
import android.util.Log;

/**
 * The book SDK's usage counter: events are written to the log.
 */
public class StatsAgent {
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    public static void init(Application application, String key, boolean enabled) {
        appKey = key;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void onEvent(String eventId, String value) {
        if (logEnabled) Log.i("StatsAgent", appKey + "/" + channel + ": " + eventId + " " + value);
    }
}
