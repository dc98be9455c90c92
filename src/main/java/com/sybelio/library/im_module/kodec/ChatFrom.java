/*
 * Lists two wire numbers, 0 and 1, with a Wire enum adapter; getValue gives the number written and
 * fromValue maps it back.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChatFrom implements WireEnum {

    CHAT_FROM_GROUP(0),


    CHAT_FROM_PRIVATE(1);

    public static final ProtoAdapter<ChatFrom> ADAPTER = ProtoAdapter.newEnumAdapter(ChatFrom.class);

    private final int value;

    ChatFrom(int value) {
        this.value = value;
    }

    /**
     * Numbers other than 0 or 1 yield null rather than an exception.
     */
    public static ChatFrom fromValue(int value) {
        switch (value) {
            case 0:
                return CHAT_FROM_GROUP;
            case 1:
                return CHAT_FROM_PRIVATE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
