// Stand-in for Fresco's entry point (the served Fresco loads Android native image libraries that cannot load on
// this JVM): initialize keeps the application context that the drawee views use.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean hasBeenInitialized() {
        return context != null;
    }
}
