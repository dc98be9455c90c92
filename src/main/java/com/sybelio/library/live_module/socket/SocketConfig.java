package com.sybelio.library.live_module.socket;

/**
 * Timing of the live socket: heartbeat idle time, reconnect delay (seconds) and attempts.
 */
public class SocketConfig {

    private static final int DEFAULT_HEARTBEAT = 30;
    private static final int DEFAULT_RETRY_DELAY = 3;
    private static final int DEFAULT_MAX_RETRY = 5;

    public static int heartbeatInterval = Integer.getInteger("sybelio.live.heartbeat", DEFAULT_HEARTBEAT);
    private static int retryDelay = DEFAULT_RETRY_DELAY;
    private static int maxRetryCount = DEFAULT_MAX_RETRY;

    public static int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public static int getRetryDelay() {
        return retryDelay;
    }

    public static int getMaxRetryCount() {
        return maxRetryCount;
    }

    /** Back to the default reconnect timing. */
    public static void reset() {
        retryDelay = DEFAULT_RETRY_DELAY;
        maxRetryCount = DEFAULT_MAX_RETRY;
    }
}
