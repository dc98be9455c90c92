/*
 * Wire enum for the hands-up operation field, pairing each constant with its protobuf number;
 * ADAPTER reads and writes it as a varint.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HandsUpOperationType implements WireEnum {
    HANDS_DOWN(0),
    HANDS_UP(1);

    public static final ProtoAdapter<HandsUpOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(HandsUpOperationType.class);

    private final int value;

    HandsUpOperationType(int value) {
        this.value = value;
    }

    public static HandsUpOperationType fromValue(int value) {
        switch (value) {
            case 0:
                return HANDS_DOWN;
            case 1:
                return HANDS_UP;
            default:
                // Numbers with no constant, such as 2, yield null.
                return null;
        }
    }

    public int getValue() {
        return value;
    }
}
