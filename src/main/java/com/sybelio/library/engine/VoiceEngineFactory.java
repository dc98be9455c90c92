package com.sybelio.library.engine;

import android.content.Context;

/**
 * Makes the app's own voice engine.
 */
public class VoiceEngineFactory {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static VoiceEngine createEngine(Context context) {
        return new OpusRecordEngine(context != null ? context : appContext);
    }
}
