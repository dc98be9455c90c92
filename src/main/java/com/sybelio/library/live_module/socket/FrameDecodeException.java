/*
 * An unchecked subtype of Netty's DecoderException for frame-decoding failures; each constructor
 * only forwards to its parent.
 */
package com.sybelio.library.live_module.socket;

import io.netty.handler.codec.DecoderException;

public class FrameDecodeException extends DecoderException {


    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the class stays the
     * same.
     */
    private static final long serialVersionUID = -1995801950698951640L;

    public FrameDecodeException() {
        super();
    }

    public FrameDecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public FrameDecodeException(String message) {
        super(message);
    }

    public FrameDecodeException(Throwable cause) {
        super(cause);
    }
}
