/*
 * Builds the pipeline for each new channel: a length-based frame decoder, an idle-state handler
 * driven by the heartbeat interval, then ClientInboundHandler.
 */
package com.sybelio.library.live_module.socket;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * chanel 数据初始化设置
 */
public class ClientChannelInitializer extends ChannelInitializer {
    /**
     * 设置 channel 中数据处理流程
     *
     * @param channel
     * @throws Exception
     */
    @Override
    protected void initChannel(Channel channel) throws Exception {
        // The cast assumes a SocketChannel, which matches the NioSocketChannel chosen in
        // NettySocketClient.
        configurePipeline((SocketChannel) channel);
    }


    protected void configurePipeline(SocketChannel ch) throws Exception {
        // The IdleStateHandler below uses this value in seconds as both the writer-idle and
        // all-idle time. Its reader-idle time of 0 turns reader checks off.
        int heartbeatInterval = SocketConfig.getHeartbeatInterval();
        ChannelPipeline pipeline = ch.pipeline();
        //用于分包粘包处理，解决从已连接socket读取可能出现的分包现象
        pipeline.addLast("frameDecoder", new LengthFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
        //用于发送ping包
        pipeline.addLast(new IdleStateHandler(0, heartbeatInterval, heartbeatInterval));
        // Added last so that it receives decoded frames and the IdleStateEvents raised by the
        // handler before it.
        pipeline.addLast("handler", new ClientInboundHandler());
    }
}
