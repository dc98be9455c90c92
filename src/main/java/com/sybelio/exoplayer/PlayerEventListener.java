/*
 * State codes run from 101 to 109 and error codes from 20001, added to the callbacks inherited
 * from PlayerCallbacks.
 */
package com.sybelio.exoplayer;

public interface PlayerEventListener extends PlayerCallbacks {
    //播放器状态值
    
    static final int STATE_IDLE = 101;
    static final int STATE_PREPARING = 102;
    static final int STATE_BUFFERING = 103;
    /**
     * 104 is skipped, so the state codes are not contiguous.
     */
    static final int STATE_READY = 105;
    static final int STATE_ENDED = 106;
    static final int STATE_STOPPED = 107;
    static final int STATE_SEEKING = 108;
    static final int STATE_SUSPENDED = 109;

    //播放器常见的出错类型
    final static int ERROR_SOURCE = 20001;
    final static int ERROR_RENDERER = 20002;
    final static int ERROR_UNEXPECTED = 20003;
}
