/*
 * Lists two microphone operation codes, enable as 0 and forbid as 1, with a Wire adapter that
 * encodes each constant as its number.
 */
package com.sybelio.library.live_module.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MicOperationType implements WireEnum {
    MIC_ENABLE(0),
    MIC_FORBID(1);
    
    public static final ProtoAdapter<MicOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(MicOperationType.class);
    private final int value;

    private MicOperationType(int i) {
        this.value = i;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any number other than 0 or 1.
     */
    public static MicOperationType fromValue(int i) {
        switch (i) {
            case 0:
                return MIC_ENABLE;
            case 1:
                return MIC_FORBID;
            default:
                return null;
        }
    }
}
