/*
 * Wire enum whose constants each carry the integer written on the wire. ADAPTER encodes through
 * getValue, and fromValue maps numbers back to constants.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VoteType implements WireEnum {
    OTHER(0),
    SIGNLE_RIGHT_FOUR_CHOICE(1),
    SIGNLE_RIGHT_MULTIPLE_CHOICE(2),
    MULTIPLE_CHOICE(3),
    NO_RIGHT_CHOICE(4),
    NO_RIGHT_CHOICE_MULTI(5);
    
    public static final ProtoAdapter<VoteType> ADAPTER = ProtoAdapter.newEnumAdapter(VoteType.class);
    private final int value;

    private VoteType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * This maps 0 through 5 to their constants and returns null for any other number, so callers
     * must handle null for unrecognized values.
     */
    public static VoteType fromValue(int value) {
        switch (value) {
            case 0:
                return OTHER;
            case 1:
                return SIGNLE_RIGHT_FOUR_CHOICE;
            case 2:
                return SIGNLE_RIGHT_MULTIPLE_CHOICE;
            case 3:
                return MULTIPLE_CHOICE;
            case 4:
                return NO_RIGHT_CHOICE;
            case 5:
                return NO_RIGHT_CHOICE_MULTI;
            default:
                return null;
        }
    }
}
