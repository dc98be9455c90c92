package com.sybelio.library.im_module.sdk.bean;

/**
 * Stored numbers used by MsgTypeConverter; changing them changes how saved rows are read.
 */
public enum YIMMsgType {
    TEXT(0), // 文本消息
    IMAGE(1), // 图片消息
    AUDIO(2), // 语音消息
    VIDEO(3), // 视频消息
    NOTICE(4),// 公告消息
    REVOKE(5); // 撤销

    private final int value;

    private YIMMsgType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
