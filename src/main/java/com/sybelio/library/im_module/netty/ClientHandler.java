/*
 * Receives each inbound message on a client channel, copies it into a byte array and hands it to
 * the object returned by UploadImageInfo.getInstance(), which also gets connection up and down
 * notices, caught exceptions and idle-state events. ClientInitializer adds it last in the
 * pipeline, after the frame decoder and the idle-state handler, so it receives whatever the
 * decoder emits and the idle events raised by the heartbeat timer.
 */
package com.sybelio.library.im_module.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

public class ClientHandler extends SimpleChannelInboundHandler {


    public ClientHandler() {
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The cast assumes every message reaching this handler is a ByteBuf; anything else throws
        // ClassCastException.
        ByteBuf newBuf = (ByteBuf) msg;

        handleFrame(ctx, newBuf);
    }

    protected void handleFrame(ChannelHandlerContext ctx, ByteBuf newBuf)
            throws Exception {
        // The bytes are copied out because SimpleChannelInboundHandler releases the buffer after
        // channelRead0 returns, so the ByteBuf must not be kept or passed on.
        byte[] bytes = new byte[newBuf.readableBytes()];
        newBuf.readBytes(bytes);

        UploadImageInfo.getInstance().onData(bytes);

    }


    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        UploadImageInfo.getInstance().onConnected();

        super.channelActive(ctx);
    }


    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {

        UploadImageInfo.getInstance().onDisconnected();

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
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
            throws Exception {

        UploadImageInfo.getInstance().onError(cause);

        super.exceptionCaught(ctx, cause);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt)
            throws Exception {

        // Only IdleStateEvent is handled, and other user events stop here because super is not
        // called.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;

            UploadImageInfo.getInstance().onIdle(e);
        }

    }


    private int decodeLength(byte[] lengthBytes) {
        if (lengthBytes.length == 1) {
            return lengthBytes[0] & 0xff;
        }
        int value = 0;
        for (int i = 0; i < 4; ++i) {
            value = (value << 8) | (lengthBytes[i] & 0xff);
        }
        return value;
    }
}
