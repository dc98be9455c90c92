package com.sybelio.library.live_module.socket;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * Splits the live stream into frames by their 4-byte length field; a broken frame is reported as
 * a FrameDecodeException.
 */
public class LengthFrameDecoder extends LengthFieldBasedFrameDecoder {

    public LengthFrameDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength,
                              int lengthAdjustment, int initialBytesToStrip) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip);
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
        try {
            return super.decode(ctx, in);
        } catch (Exception e) {
            throw new FrameDecodeException(e);
        }
    }
}
