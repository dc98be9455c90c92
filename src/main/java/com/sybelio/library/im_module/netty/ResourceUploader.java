package com.sybelio.library.im_module.netty;

/**
 * Socket failure: a frame could not be decoded.
 */
public class ResourceUploader extends Exception {

    public ResourceUploader(Throwable cause) {
        super(cause);
    }
}
