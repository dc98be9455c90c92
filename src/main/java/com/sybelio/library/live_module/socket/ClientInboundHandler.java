/*
 * Sits at the end of the pipeline and forwards channel events to the SocketManager singleton: the
 * bytes of each frame, connect, disconnect, errors and idle events. Idle events reach it through
 * userEventTriggered rather than a channel callback.
 */
package com.sybelio.library.live_module.socket;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

public class ClientInboundHandler extends SimpleChannelInboundHandler {
    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, Object o) throws Exception {
        // The cast assumes the decoder ahead passes ByteBufs. SimpleChannelInboundHandler releases
        // the message after channelRead0 returns, so the bytes must be copied out here.
        handleFrame(channelHandlerContext, (ByteBuf) o);
    }

    /**
     * 解析的数据包
     *
     * @param ctx
     * @param buffer
     */
    protected void handleFrame(ChannelHandlerContext ctx, ByteBuf buffer) throws Exception {
        // Copies every readable byte into a new array, so dispatchData receives data that outlives
        // the buffer's release.
        byte[] data = new byte[buffer.readableBytes()];
        buffer.readBytes(data);
        SocketManager.getInstance().dispatchData(data);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        SocketManager.getInstance().onConnected();
        // SocketManager is told before the event moves on to later handlers.
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        SocketManager.getInstance().onDisconnected();
        super.channelInactive(ctx);
    }

    @Override
    public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {
        super.channelWritabilityChanged(ctx);
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        SocketManager.getInstance().onError(cause);

        // The parent implementation passes the cause on along the pipeline after SocketManager has
        // seen it.
        super.exceptionCaught(ctx, cause);
    }


    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // super is not called, so every user event stops here, whether it is an idle event or not.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent idleStateEvent = (IdleStateEvent) evt;
            SocketManager.getInstance().onIdle(idleStateEvent);
        }
    }


    /**
     * A one-byte array gives its unsigned value; otherwise the first four bytes are read
     * big-endian. Example: {0,0,1,2} gives 1*256+2 = 258.
     */
    private int bytesToInt(byte[] bytes) {
        if (bytes.length == 1) {
            return (bytes[0] & 0xff);
        } else {
            return (((bytes[0] & 0xff) << 8 | (bytes[1] & 0xff)) << 8 | (bytes[2] & 0xff)) << 8 | (bytes[3] & 0xff);
        }
    }
}
