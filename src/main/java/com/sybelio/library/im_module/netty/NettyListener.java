package com.sybelio.library.im_module.netty;

import com.sybelio.library.im_module.kodec.ResponsePackage;

import io.netty.handler.timeout.IdleStateEvent;

/**
 * Events of the chat socket, handed to the socket's owner.
 */
public interface NettyListener {

    void onActive();

    void onInactive();

    void onResponse(ResponsePackage result);

    void onError(Throwable cause);

    void onIdle(IdleStateEvent event);

    /** One frame without its length field: [h0][h1][body]. */
    void onBytes(byte[] bytes);
}
