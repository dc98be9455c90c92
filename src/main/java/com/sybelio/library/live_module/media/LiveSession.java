package com.sybelio.library.live_module.media;

/**
 * Mutable record of a channel name, state, index and uid; clearLabel resets only the name.
 */
public class LiveSession {
    public String channelName;

    public int state;
    public int index;
    public int uid;

    public void clearLabel() {
        this.channelName = null;
    }
}
