/*
 * Maps two video operation states to the protobuf wire numbers 0 and 1, and exposes a Wire enum
 * adapter that converts between the constants and those numbers through getValue and fromValue.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoOperationType implements com.squareup.wire.WireEnum {
    VIDEO_ENABLE(0),
    VIDEO_FORBID(1);

    public static final ProtoAdapter<VideoOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoOperationType.class);

    private final int value;

    private VideoOperationType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static VideoOperationType fromValue(int value) {
        // Any number other than 0 or 1 yields null, so callers must check for null.
        switch (value) {
            case 0: return VIDEO_ENABLE;
            case 1: return VIDEO_FORBID;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
