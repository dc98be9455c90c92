package com.sybelio.library.live_module.socket;

import com.sybelio.library.live_module.kodec.RequestPackage;

/**
 * The live socket client: connects, sends framed requests or raw frames, closes.
 */
public interface NettyClient {

    void connect(String host, int port);

    void close();

    void sendPackage(RequestPackage request);

    void sendBytes(byte[] frame);

    /** Reconnect attempts made since the last successful connection. */
    int getStatus();
}
