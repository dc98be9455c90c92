/*
 * Maps the wire numbers 0, 1 and 2 to three enum constants and back, with a Wire adapter created
 * from the class for encoding.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PptBoardStatus implements WireEnum {
    PPT_BOARD_STATUS_OTHER(0),

    PPT_BOARD_STATUS_PPT(1),

    PPT_BOARD_STATUS_BOARD(2);

    public static final ProtoAdapter<PptBoardStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PptBoardStatus.class);

    private final int value;

    PptBoardStatus(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0, 1 or 2, such as 3 or -1, yields null instead of throwing, so
     * callers must check the result.
     */
    public static PptBoardStatus fromValue(int value) {
        switch (value) {
            case 0:
                return PPT_BOARD_STATUS_OTHER;
            case 1:
                return PPT_BOARD_STATUS_PPT;
            case 2:
                return PPT_BOARD_STATUS_BOARD;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
