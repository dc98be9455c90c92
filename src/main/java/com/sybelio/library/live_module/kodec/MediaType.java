/*
 * Media kinds carried in MediaStatus.type, each tied to a fixed protobuf number.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaType implements WireEnum {
    MEDIA_OTHER(0),
    MEDIA_VIDEO(1),
    MEDIA_AUDIO(2);
    
    public static final ProtoAdapter<MediaType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaType.class);
    private final int value;

    private MediaType(int i) {
        this.value = i;
    }

    /**
     * Returns null for any number other than 0, 1 or 2, which MediaStatus.decode then keeps as an
     * unknown field.
     */
    public static MediaType fromValue(int i) {
        if (i == 0) {
            return MEDIA_OTHER;
        }
        if (i == 1) {
            return MEDIA_VIDEO;
        }
        if (i != 2) {
            return null;
        }
        return MEDIA_AUDIO;
    }

    public int getValue() {
        return this.value;
    }
}
