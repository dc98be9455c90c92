package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Wire numbers are not contiguous. Nothing is defined for 5 through 9, and TEACHER_KICK_REASON is
 * 10.
 */
public enum LeaveReason implements WireEnum {
    DEFAULT_REASON(0),
    UNEXCEPTION_REASON(1),
    KICK_OUT_REASON(2),
    READ_ERROR_REASON(3),
    WRITE_ERROR_REASON(4),
    TEACHER_KICK_REASON(10);

    public static final ProtoAdapter<LeaveReason> ADAPTER = ProtoAdapter.newEnumAdapter(LeaveReason.class);

    private final int value;

    LeaveReason(int value) {
        this.value = value;
    }

    /**
     * Returns null for 5 through 9 and for any other number not listed, so callers must handle
     * null.
     */
    public static LeaveReason fromValue(int value) {
        switch (value) {
            case 0:
                return DEFAULT_REASON;
            case 1:
                return UNEXCEPTION_REASON;
            case 2:
                return KICK_OUT_REASON;
            case 3:
                return READ_ERROR_REASON;
            case 4:
                return WRITE_ERROR_REASON;
            case 10:
                return TEACHER_KICK_REASON;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }
}
