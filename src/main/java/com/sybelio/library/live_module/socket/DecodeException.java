package com.sybelio.library.live_module.socket;

/**
 * Live socket failure: a frame could not be decoded or encoded.
 */
public class DecodeException extends Throwable {

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
