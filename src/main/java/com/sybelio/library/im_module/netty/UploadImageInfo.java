package com.sybelio.library.im_module.netty;

import io.netty.channel.ConnectTimeoutException;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.ReadTimeoutException;

import java.io.IOException;

/**
 * Hands the channel handler's events to the registered chat socket client.
 */
public class UploadImageInfo {

    private static final UploadImageInfo instance = new UploadImageInfo();

    private NettyClient client;

    public static UploadImageInfo getInstance() {
        return instance;
    }

    public void register(NettyClient client) {
        this.client = client;
    }

    public void onData(byte[] bytes) {
        if (client != null) {
            client.getListener().onBytes(bytes);
        }
    }

    public void onConnected() {
        if (client != null) {
            client.getListener().onActive();
        }
    }

    public void onDisconnected() {
        if (client != null) {
            client.getListener().onInactive();
        }
    }

    public void onIdle(IdleStateEvent event) {
        if (client != null) {
            client.getListener().onIdle(event);
        }
    }

    /** Sorts a channel failure into closed connection, timeout or decode error. */
    public void onError(Throwable cause) {
        if (client == null) {
            return;
        }
        Throwable error;
        if (cause instanceof DecoderException) {
            error = new ResourceUploader(cause);
        } else if (cause instanceof ConnectTimeoutException || cause instanceof ReadTimeoutException) {
            error = new NettyTimeoutException(cause);
        } else if (cause instanceof IOException) {
            error = new UploadRequest(cause);
        } else {
            error = cause;
        }
        client.getListener().onError(error);
    }
}
