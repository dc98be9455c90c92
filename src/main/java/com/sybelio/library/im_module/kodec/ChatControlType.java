/*
 * Enumerates the two operation numbers, 0 and 1, that ChatControl carries at tag 2, and provides
 * the adapter ChatControl's codec uses to read and write them.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChatControlType implements WireEnum {

    CHAT_CONTROL_TYPE_ON(0),


    CHAT_CONTROL_TYPE_OFF(1);

    public static final ProtoAdapter<ChatControlType> ADAPTER = ProtoAdapter.newEnumAdapter(ChatControlType.class);

    private final int value;

    ChatControlType(int value) {
        this.value = value;
    }

    /**
     * Any other number returns null, which the enum adapter turns into
     * EnumConstantNotFoundException.
     */
    public static ChatControlType fromValue(int value) {
        switch (value) {
            case 0:
                return CHAT_CONTROL_TYPE_ON;
            case 1:
                return CHAT_CONTROL_TYPE_OFF;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
