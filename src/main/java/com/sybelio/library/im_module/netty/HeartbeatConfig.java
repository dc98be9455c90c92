package com.sybelio.library.im_module.netty;

/**
 * Idle time of the chat socket after which a ping is sent, in seconds.
 */
public class HeartbeatConfig {

    public static int interval = Integer.getInteger("sybelio.im.heartbeat", 30);

    public static int getInterval() {
        return interval;
    }
}
