/*
 * Holds an int error code and a message text; named code constants sit alongside, and both fields
 * default to zero and empty until the constructor sets them.
 */
package com.sybelio.library.live_module.common;

public class LiveError {


    public static final int CODE_FIRST = 31000;
    public static final int CODE_SECOND = 31001;
    public static final int CODE_THIRD = 31002;
    public static final int CODE_FOURTH = 31003;
    public static final int CODE_FIFTH = 3004;

    public int code = 0;
    public String message = "";

    public LiveError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
