/*
 * Plain result holder with a numeric code and a text message, plus an optional message type and
 * payload; every field is public, so the getters and setters are a convenience only.
 */
package com.sybelio.library.im_module.socket;

import com.sybelio.library.im_module.kodec.MsgType;

/**
 * 通信的结果
 */
public class ImResult {

    public static final int CODE_31000 = 31000;

    public static final int CODE_31001 = 31001;

    public static final int CODE_31002 = 31002;

    public static final int CODE_31003 = 31003;

    public static final int CODE_31004 = 31004;

    public static final int CODE_31005 = 31005;

    public static final int CODE_31006 = 31006;

    public int code = 0;

    public String message = "";

    public MsgType msgType;

    public String payload;

    /**
     * The constructor overwrites the field defaults, and msgType and payload stay null until
     * assigned directly, since they have no setters.
     */
    public ImResult(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
