package com.sybelio.library.im_module.netty;

/**
 * Makes the chat socket client and registers it as the receiver of the channel handler's events.
 */
public class NettyClientFactory {

    public static NettyClient create(NettyListener listener) {
        NettyClient client = new NettyClient(listener);
        UploadImageInfo.getInstance().register(client);
        return client;
    }
}
