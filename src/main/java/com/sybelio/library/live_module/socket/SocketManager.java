package com.sybelio.library.live_module.socket;

/**
 * Hands the channel handler's events to the registered live socket client.
 */
public class SocketManager {

    private static final SocketManager instance = new SocketManager();

    private NettySocketClient client;

    public static SocketManager getInstance() {
        return instance;
    }

    public void register(NettySocketClient client) {
        this.client = client;
    }

    public void dispatchData(byte[] data) {
        if (client != null) {
            client.onReceive(data);
        }
    }

    public void onConnected() {
        if (client != null) {
            client.onActive();
        }
    }

    public void onDisconnected() {
        if (client != null) {
            client.onInactive();
        }
    }

    public void onError(Throwable cause) {
        if (client != null) {
            client.onError(cause);
        }
    }

    public void onIdle(io.netty.handler.timeout.IdleStateEvent event) {
        if (client != null) {
            client.onIdle(event);
        }
    }
}
