/*
 * Lists the three destination kinds with their wire numbers 0, 1 and 2. ADAPTER writes each
 * constant as its number, and fromValue maps a number back.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Destination Type
 */
public enum ToType implements WireEnum {
    RESPONSE(0),

    BROADCAST(1),

    P2P(2);

    public static final ProtoAdapter<ToType> ADAPTER = ProtoAdapter.newEnumAdapter(ToType.class);

    private final int value;

    ToType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ToType fromValue(int value) {
        // Any other number returns null, and ToMessage's decoder keeps such a number as an unknown
        // field.
        switch (value) {
            case 0:
                return RESPONSE;
            case 1:
                return BROADCAST;
            case 2:
                return P2P;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
