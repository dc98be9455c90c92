package com.sybelio.library.im_module.netty;

/**
 * Socket failure: the connection was closed.
 */
public class UploadRequest extends Exception {

    public UploadRequest(Throwable cause) {
        super(cause);
    }
}
