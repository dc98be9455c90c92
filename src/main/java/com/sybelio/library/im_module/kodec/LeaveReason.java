/*
 * Enumerates three leave reasons with wire numbers 0, 1 and 2, which ADAPTER decodes through
 * fromValue.
 */
package com.sybelio.library.im_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 离开原因
 */
public enum LeaveReason implements WireEnum {
    DEFAULT_REASON(0),

    UNEXCEPTION_REASON(1),

    /**
     * 踢出
     */
    KICK_OUT_REASON(2);

    public static final ProtoAdapter<LeaveReason> ADAPTER = ProtoAdapter.newEnumAdapter(LeaveReason.class);

    private final int value;

    LeaveReason(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static LeaveReason fromValue(int value) {
        // fromValue(2) gives KICK_OUT_REASON. Any number outside 0 to 2 returns null, which the
        // enum adapter rejects with an exception when decoding.
        switch (value) {
            case 0:
                return DEFAULT_REASON;
            case 1:
                return UNEXCEPTION_REASON;
            case 2:
                return KICK_OUT_REASON;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
