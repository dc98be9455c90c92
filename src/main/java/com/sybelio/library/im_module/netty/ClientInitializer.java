/*
 * Builds the pipeline of each new client channel: FrameDecoder first, then an IdleStateHandler
 * timed by HeartbeatConfig, then ClientHandler, so inbound data passes through them in that order.
 */
package com.sybelio.library.im_module.netty;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

public class ClientInitializer extends ChannelInitializer {
    @Override
    protected void initChannel(Channel ch) throws Exception {
        initPipeline((SocketChannel) ch);
    }

    protected void initPipeline(SocketChannel ch) throws Exception {
        int heartbeatInterval = HeartbeatConfig.getInterval();
        ChannelPipeline pipeline = ch.pipeline();

        pipeline.addLast("frameDecoder",
                new FrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
        // Reader idle is off (0), while writer-idle and all-idle events fire after
        // heartbeatInterval seconds without activity and reach ClientHandler.userEventTriggered.
        pipeline.addLast(new IdleStateHandler(0, heartbeatInterval,
                heartbeatInterval));
        pipeline.addLast("handler", new ClientHandler());
    }
}
