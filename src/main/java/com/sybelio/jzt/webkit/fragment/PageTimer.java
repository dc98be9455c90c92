/*
 * Records millisecond wall-clock marks at start and stop, plus a parsed server timestamp, and
 * reports the differences in seconds, returning 0 when a difference is negative.
 */
package com.sybelio.jzt.webkit.fragment;

import com.sybelio.utils.StringUtils;

/**
 * 页面计时器
 */

public class PageTimer {
    private long startTime = 0;
    private long stopTime = 0;
    private long serverTime = 0;

    public PageTimer() {
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        stopTime = System.currentTimeMillis();
    }

    public void setServerTime(String serverTimeStr) {
        if (!StringUtils.isEmpty(serverTimeStr)) {
            serverTime = Long.parseLong(serverTimeStr);
        }
    }

    public double getDuration() {
        long duration = stopTime - startTime;
        // For example, start 1000 and stop 3500 give 2.5; if stop was never called, the difference
        // is negative, giving 0.
        return (duration >= 0 ? duration/1000.0 : 0);
    }

    public double getServerDuration() {
        long duration = serverTime - startTime;
        return (duration >= 0 ? duration / 1000.0 : 0);
    }
}
