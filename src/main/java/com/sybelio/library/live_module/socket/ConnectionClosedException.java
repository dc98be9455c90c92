package com.sybelio.library.live_module.socket;

/**
 * Live socket failure: the connection was closed while the network is down.
 */
public class ConnectionClosedException extends Throwable {

    public ConnectionClosedException(Throwable cause) {
        super(cause);
    }
}
