package com.velvalix.common.data.report;

import android.util.Log;

/**
 * Reports a finished book download (to the log).
 */
public class DataReporter {
    public static void report(String event, String key) {
        Log.i("DataReporter", event + " " + key);
    }
}
