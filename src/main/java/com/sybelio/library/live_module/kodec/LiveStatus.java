/*
 * Enum of five live states, each tied to a fixed wire integer from 0 to 4 that getValue returns;
 * ADAPTER, made by Wire's newEnumAdapter, reads and writes a state as that integer.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveStatus implements WireEnum {
    LIVE_STATUS_NOT_START(0),
    LIVE_STATUS_START(1),
    LIVE_STATUS_ONLINE(2),
    LIVE_STATUS_PAUSED(3),
    LIVE_STATUS_STOP(4);
    
    public static final ProtoAdapter<LiveStatus> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(LiveStatus.class);
    }

    private LiveStatus(int i) {
        this.value = i;
    }

    /**
     * Maps a wire integer back to its constant; any value outside 0 to 4 yields null, so callers
     * must check for null.
     */
    public static LiveStatus fromValue(int i) {
        switch (i) {
            case 0:
                return LIVE_STATUS_NOT_START;
            case 1:
                return LIVE_STATUS_START;
            case 2:
                return LIVE_STATUS_ONLINE;
            case 3:
                return LIVE_STATUS_PAUSED;
            case 4:
                return LIVE_STATUS_STOP;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
