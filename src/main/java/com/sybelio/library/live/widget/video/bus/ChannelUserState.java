package com.sybelio.library.live.widget.video.bus;

/**
 * The RTC channel state of one user (uid as a string): offline, or online with its video stream
 * coming in (the same state, active, is what the video window shows).
 */
public class ChannelUserState {
    public static final int STATE_OFFLINE = 0;
    public static final int STATE_ONLINE = 1;
    public static final int STATE_ACTIVE = STATE_ONLINE;

    public String uid;
    public int state = STATE_OFFLINE;
    public boolean changed;

    public ChannelUserState copy() {
        ChannelUserState c = new ChannelUserState();
        c.uid = uid;
        c.state = state;
        c.changed = changed;
        return c;
    }
}
