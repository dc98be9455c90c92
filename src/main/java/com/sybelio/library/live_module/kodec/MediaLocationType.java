/*
 * Wire enum naming the media location actions, from unknown through move, minimise, resume, close,
 * full-screen enter and exit, to resize. Each constant is bound to a fixed protobuf number, and
 * its adapter reads and writes that number.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaLocationType implements WireEnum {

    MEDIA_LOCATION_UNKNOWN(0),

    MEDIA_LOCATION_MOVE(1),

    MEDIA_LOCATION_MINIMUM(2),

    MEDIA_LOCATION_RESUME(3),

    MEDIA_LOCATION_CLOSE(4),

    MEDIA_LOCATION_ENTER_FULLSCREEN(5),

    MEDIA_LOCATION_EXIT_FULLSCREEN(6),

    MEDIA_LOCATION_RESIZE(7);
    public static final ProtoAdapter<MediaLocationType> ADAPTER = ProtoAdapter.newEnumAdapter(MediaLocationType.class);

    private final int value;

    MediaLocationType(int value) {
        this.value = value;
    }

    /**
     * Translates a wire number into its constant, covering 0 through 7; any other number returns
     * null rather than throwing.
     */
    public static MediaLocationType fromValue(int value) {
        switch (value) {
            case 0: return MEDIA_LOCATION_UNKNOWN;
            case 1: return MEDIA_LOCATION_MOVE;
            case 2: return MEDIA_LOCATION_MINIMUM;
            case 3: return MEDIA_LOCATION_RESUME;
            case 4: return MEDIA_LOCATION_CLOSE;
            case 5: return MEDIA_LOCATION_ENTER_FULLSCREEN;
            case 6: return MEDIA_LOCATION_EXIT_FULLSCREEN;
            case 7: return MEDIA_LOCATION_RESIZE;
            default: return null;
        }
    }

    /**
     * Returns the number bound in the constant's declaration; this is the value written to the
     * wire, not the ordinal.
     */
    @Override
    public int getValue() {
        return value;
    }
}
