package com.sybelio.library.live.util;

/**
 * Log of the small-class live screens; the same as live.rtc.LiveLog, with log() for debug lines.
 */
public class LiveLog extends com.sybelio.library.live.rtc.LiveLog {

    public static void log(String s) {
        debug(s);
    }
}
