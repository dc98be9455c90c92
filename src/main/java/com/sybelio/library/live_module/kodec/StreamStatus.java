/*
 * Maps the two stream states to their protobuf enum numbers, 0 and 1, and back.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum StreamStatus implements WireEnum {
    DISCONNECTED(0),
    PUBLISHED(1);
    
    public static final ProtoAdapter<StreamStatus> ADAPTER = ProtoAdapter.newEnumAdapter(StreamStatus.class);
    private final int value;

    StreamStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    public static StreamStatus fromValue(int value) {
        switch (value) {
            case 0:
                return DISCONNECTED;
            case 1:
                return PUBLISHED;
            default:
                // Any other number, such as 2, returns null; the enum adapter then reports it as
                // unknown instead of returning a constant.
                return null;
        }
    }
}
