/*
 * Defines seven wire constants numbered 0 to 6 in declaration order, with a Wire enum adapter that
 * writes getValue() and reads numbers back through fromValue.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChatType implements WireEnum {

    CHAT_TYPE_TEXT(0),


    CHAT_TYPE_PICTURE(1),


    CHAT_TYPE_VIDEO(2),


    CHAT_TYPE_AUDIO(3),


    CHAT_TYPE_NOTICE(4),


    CHAT_TYPE_PRIVATE(5),


    CHAT_TYPE_REVOKE(6);

    public static final ProtoAdapter<ChatType> ADAPTER = ProtoAdapter.newEnumAdapter(ChatType.class);

    /**
     * Wire number fixed per constant; it must match the case in fromValue, so renumbering a
     * constant means changing both.
     */
    private final int value;

    ChatType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 6, negatives included, return null; the enum adapter reports that as
     * EnumConstantNotFoundException, so a decoder of this type has to handle that case.
     */
    public static ChatType fromValue(int value) {
        switch (value) {
            case 0:
                return CHAT_TYPE_TEXT;
            case 1:
                return CHAT_TYPE_PICTURE;
            case 2:
                return CHAT_TYPE_VIDEO;
            case 3:
                return CHAT_TYPE_AUDIO;
            case 4:
                return CHAT_TYPE_NOTICE;
            case 5:
                return CHAT_TYPE_PRIVATE;
            case 6:
                return CHAT_TYPE_REVOKE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
