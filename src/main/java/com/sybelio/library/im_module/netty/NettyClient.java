package com.sybelio.library.im_module.netty;

import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.utils.CommonUtils;
import com.sybelio.logcore.Logger2;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.InetSocketAddress;

/**
 * Chat socket client: connects, frames requests as [length][h0][h1][protobuf] (gzip over 65
 * bytes) and writes raw frames.
 */
public class NettyClient {

    private final NettyListener listener;
    private volatile Channel channel;
    private NioEventLoopGroup eventLoopGroup;
    private boolean closed = false;

    public NettyClient(NettyListener listener) {
        this.listener = listener;
    }

    public NettyListener getListener() {
        return listener;
    }

    public void connect(String host, int port) {
        closed = false;
        if (channel == null || !channel.isActive()) {
            try {
                if (null != eventLoopGroup) {
                    eventLoopGroup.shutdownGracefully();
                }
                eventLoopGroup = new NioEventLoopGroup();
                // registered and kept before connecting: channelActive sends the join through it
                channel = new Bootstrap()
                        .group(eventLoopGroup)
                        .channel(NioSocketChannel.class)
                        .handler(new ClientInitializer())
                        .register().sync()
                        .channel();
                channel.connect(new InetSocketAddress(host, port)).sync();
            } catch (Exception e) {
                if (null != eventLoopGroup) {
                    eventLoopGroup.shutdownGracefully();
                }
                UploadImageInfo.getInstance().onError(e);
            }
        }
    }

    public void disconnect() {
        closed = true;
        if (channel != null) {
            channel.close();
        }
        if (null != eventLoopGroup) {
            eventLoopGroup.shutdownGracefully();
        }
        channel = null;
    }

    public void send(RequestPackage request) {
        try {
            byte[] encoded = RequestPackage.ADAPTER.encode(request);
            byte[] body = encoded.length > 65 ? CommonUtils.gzip(encoded) : encoded;
            byte[] data = new byte[body.length + 2];
            data[0] = encoded.length > 65 ? (byte) 0x80 : 0;
            System.arraycopy(body, 0, data, 2, body.length);
            byte[] pack = new byte[data.length + 4];
            System.arraycopy(CommonUtils.emptyBytes(data.length), 0, pack, 0, 4);
            System.arraycopy(data, 0, pack, 4, data.length);
            send(pack);
        } catch (Exception e) {
            UploadImageInfo.getInstance().onError(new FrameDecodeException(e));
        }
    }

    public void send(byte[] frame) {
        Logger2.debug("Netty", "send " + frame.length + " closed:" + closed);
        if (channel != null && channel.isActive() && !closed) {
            ByteBuf buf = ByteBufAllocator.DEFAULT.buffer(frame.length);
            buf.writeBytes(frame);
            channel.writeAndFlush(buf);
        }
    }
}
