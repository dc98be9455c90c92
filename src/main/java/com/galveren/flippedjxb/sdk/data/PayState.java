/*
 * Two payment states with codes 0 and 1 and an int-to-constant lookup.
 */
package com.galveren.flippedjxb.sdk.data;

public enum PayState {


    NOPAY(0),
    WAITEAUTH(1);


    private int value = 0;

    private PayState(int value) {
        this.value = value;
    }

    /**
     * Only 0 gives NOPAY; every other code, including negatives, gives WAITEAUTH.
     */
    public static PayState valueOf(int value) {
        switch (value) {
            case 0:
                return NOPAY;

            case 1:
                return WAITEAUTH;
            default:
                return WAITEAUTH;
        }
    }

    public int value() {
        return this.value;
    }
}
