package com.sybelio.library.live_module.socket;

/**
 * Makes the live socket client, reporting to the given listener.
 */
public class SocketClientFactory {

    public static NettyClient create(SocketListener listener) {
        return new NettySocketClient(listener);
    }
}
