/*
 * A Throwable subclass, not an Exception, so catch (Exception e) blocks do not catch it.
 * NettySocketClient passes it to onError, for example from onInactive.
 */
package com.sybelio.library.live_module.socket;

public class ConnectionException extends Throwable {

    public ConnectionException() {
        super();
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
