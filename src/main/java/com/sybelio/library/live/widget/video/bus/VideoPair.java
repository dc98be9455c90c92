/*
 * Holds one mutable pairing of a channel user's stream source with its live state, and both halves
 * can be read or replaced after construction.
 */
package com.sybelio.library.live.widget.video.bus;

import com.sybelio.library.live.model.LiveState;

public class VideoPair {

    private ChannelUserState source;//频道信息
    private LiveState info;//状态对象

    public VideoPair(ChannelUserState source, LiveState info) {
        this.source = source;
        this.info = info;
    }

    public ChannelUserState getSource() {
        return source;
    }

    public void setSource(ChannelUserState source) {
        this.source = source;
    }

    public LiveState getInfo() {
        return info;
    }

    public void setInfo(LiveState info) {
        this.info = info;
    }
}
