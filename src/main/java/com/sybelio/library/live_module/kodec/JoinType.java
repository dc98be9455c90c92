/*
 * Wire enum for a join type, pairing each constant with its protobuf number and giving message
 * fields a varint ADAPTER.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum JoinType implements WireEnum {
    NORMAL_JOIN(0),
    KICKOUT_JOIN(1);

    public static final ProtoAdapter<JoinType> ADAPTER = ProtoAdapter.newEnumAdapter(JoinType.class);

    private final int value;

    JoinType(int value) {
        this.value = value;
    }

    public static JoinType fromValue(int value) {
        switch (value) {
            case 0:
                return NORMAL_JOIN;
            case 1:
                return KICKOUT_JOIN;
            default:
                // Any number other than 0 or 1 returns null.
                return null;
        }
    }

    public int getValue() {
        return value;
    }
}
