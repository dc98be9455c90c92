/*
 * Playback states carried in MediaStatus.status, each tied to a fixed protobuf number that the
 * Wire enum adapter reads and writes.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaStatusType implements WireEnum {
    MEDIA_NOT_START(0),
    MEDIA_START(1),
    MEDIA_PAUSE(2),
    MEDIA_CONTINUE(3),
    MEDIA_SEEK(4),
    MEDIA_STOP(5);
    
    /**
     * Writes each constant's getValue number and reads numbers back through fromValue.
     */
    public static final ProtoAdapter<MediaStatusType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaStatusType.class);
    private final int value;

    private MediaStatusType(int i) {
        this.value = i;
    }

    /**
     * Returns null for any number outside 0 to 5; the Wire enum adapter reports that as an unknown
     * constant, which MediaStatus.decode stores as an unknown field.
     */
    public static MediaStatusType fromValue(int i) {
        if (i == 0) {
            return MEDIA_NOT_START;
        }
        if (i == 1) {
            return MEDIA_START;
        }
        if (i == 2) {
            return MEDIA_PAUSE;
        }
        if (i == 3) {
            return MEDIA_CONTINUE;
        }
        if (i == 4) {
            return MEDIA_SEEK;
        }
        if (i != 5) {
            return null;
        }
        return MEDIA_STOP;
    }

    public int getValue() {
        return this.value;
    }
}
