/*
 * Conversation kinds with fixed integer codes, which ConversationConverter stores and matches when
 * reading rows back.
 */
package com.sybelio.library.im_module.sdk.bean;

/**
 * 会话类型
 */
public enum YIMConversationType {
    Invalid(0), // 无效会话
    C2C(1),     // 单聊会话
    Group(2),   // 群聊会话
    System(3);  // 系统会话

    private final int value;

    YIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
