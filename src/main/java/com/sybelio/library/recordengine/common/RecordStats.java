package com.sybelio.library.recordengine.common;

import com.sybelio.logcore.Logger2;

import java.util.Arrays;

/**
 * Usage events of the recording component, written to the log.
 */
public class RecordStats {

    private static final String TAG = "RecordStats";

    public static void logEvent(String module, String op, String... values) {
        Logger2.debug(TAG, module + ":" + op + " " + Arrays.toString(values));
    }

    public static void logEventWithInfo(String module, String op, String info) {
        Logger2.debug(TAG, module + ":" + op + " " + info);
    }

    public static void logEventWithStages(String module, String op, String[] stages) {
        logEvent(module, op, stages);
    }
}
