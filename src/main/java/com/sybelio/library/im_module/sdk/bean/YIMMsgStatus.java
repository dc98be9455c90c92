package com.sybelio.library.im_module.sdk.bean;

/**
 * Message states with stable stored numbers; the database converters match on value(), so keep the
 * numbers unchanged.
 */
public enum YIMMsgStatus {

    EDIT(0), // 发送阶段
    SENDING(1), // 发送中阶段
    SENDFAIL(2), // 发送失败阶段
    SENDSUCCESS(3), // 发送成功阶段（未读/已读）
    UNREAD(4), // 未读(仅用于对方消息)
    REVOKE(5)// 撤销
    ;


    private final int value;

    YIMMsgStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
