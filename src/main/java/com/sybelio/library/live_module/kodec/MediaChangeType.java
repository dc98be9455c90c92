/*
 * Wire enum for the kind of media change, mapping each constant to a fixed protobuf number that
 * its adapter reads and writes.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaChangeType implements WireEnum {

    MEDIA_CHANGE_UNKNOWN(0),

    MEDIA_CHANGE_STATUS(1),

    MEDIA_CHANGE_LOCATION(2);
    public static final ProtoAdapter<MediaChangeType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaChangeType.class);

    private final int value;

    MediaChangeType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; numbers other than 0, 1 and 2 return null instead
     * of throwing.
     */
    public static MediaChangeType fromValue(int value) {
        switch (value) {
            case 0: return MEDIA_CHANGE_UNKNOWN;
            case 1: return MEDIA_CHANGE_STATUS;
            case 2: return MEDIA_CHANGE_LOCATION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
