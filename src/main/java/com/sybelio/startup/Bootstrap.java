/*
 * Startup entry point: each shorter init overload fills in defaults and passes on to the
 * six-argument one. That one stores the app name for log paths, the application context and the
 * preferences, then starts the crash handler with the version name.
 */
package com.sybelio.startup;

import android.content.Context;

import com.sybelio.config.LogPaths;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.CrashHandler;
import com.sybelio.utils.PreferenceUtils;

public final class Bootstrap {

    private Bootstrap() {

    }

    public static void  init(Context context,String appName, boolean screenLandscape, String versionName) {
        // Passes no extra-info provider; the next overload then adds releaseMode true.
        init(context,appName, screenLandscape, null, versionName);
    }

    public static void init(Context context,String appName, boolean screenLandscape, CrashHandler.ExtraInfoProvider extraInfoProvider, String versionName ) {
        init(context,appName, screenLandscape, extraInfoProvider, versionName,true);
    }

    public static void init(Context context,String appName, boolean screenLandscape, CrashHandler.ExtraInfoProvider extraInfoProvider, String versionName, boolean releaseMode) {
        LogPaths.setAppName(appName);
        ApplicationContextHolder.setAppContext(context);
        PreferenceUtils.init(context);
        // Runs after the context holder and preferences are set up.
        CrashHandler.getInstance().initWithVersionName(context,extraInfoProvider, screenLandscape,versionName);


    }
}
