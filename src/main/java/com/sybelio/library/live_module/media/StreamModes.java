/*
 * Static stream settings: an app id, the RtcEngine SDK version read once at class load, default
 * scale and ratio, a table of levels, and mutable enabled, threshold and scale values.
 */
package com.sybelio.library.live_module.media;

import io.agora.rtc.RtcEngine;

public class StreamModes {
    /** 服务端分配的APPID */
    public static final String APP_ID = "YOUR_APP_ID";
    /** 媒体引擎版本号. */
    public static final String SDK_VERSION;
    public static final float DEFAULT_SCALE = 1.0f;
    public static final float DEFAULT_RATIO = 1.0f;
    static {
        String version = "undefined";
        try {
            version = RtcEngine.getSdkVersion();
        } catch (Throwable ignored) {
        }

        // If getSdkVersion throws any Throwable, the version stays "undefined" instead of class
        // loading failing.
        SDK_VERSION = version;
    }

    public static int[] VOLUME_LEVELS = new int[]{
            0, 10, 20, 30, 40, 50
    };
    /** The same levels, as the stage controls read them. */
    public static int[] modes = VOLUME_LEVELS;

    public static boolean enabled = true;

    public static float threshold = 0.65f;

    public static float scale = DEFAULT_SCALE;
}
