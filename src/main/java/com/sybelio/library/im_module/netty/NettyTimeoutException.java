package com.sybelio.library.im_module.netty;

/**
 * Socket failure: the connection timed out.
 */
public class NettyTimeoutException extends Exception {

    public NettyTimeoutException(Throwable cause) {
        super(cause);
    }
}
