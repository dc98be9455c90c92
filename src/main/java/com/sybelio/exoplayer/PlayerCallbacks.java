package com.sybelio.exoplayer;

/**
 * 播放器事件回调：事件（PlayerEventListener 中的状态值或出错类型）、地址或消息、参数、附加数据
 */
public interface PlayerCallbacks {
    void onPlayerEvent(int eventCode, String message, int param, Object... data);
}
