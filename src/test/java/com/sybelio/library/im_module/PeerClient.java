package com.sybelio.library.im_module;

import com.sybelio.library.im_module.kodec.Chat;
import com.sybelio.library.im_module.kodec.CommunicationFrame;
import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.RequestMessage;
import com.sybelio.library.im_module.kodec.RequestPackage;
import com.sybelio.library.im_module.kodec.ResponsePackage;
import com.sybelio.library.im_module.kodec.User;
import com.sybelio.stub.chat.StubFraming;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A second chat user in tests: a bare socket client that joins and sends like the app does. */
class PeerClient {

    final BlockingQueue<ResponsePackage> packages = new LinkedBlockingQueue<>();
    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private final Channel channel;
    private int msgNo = 100;
    String token;

    PeerClient(int port) throws Exception {
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                ch.pipeline().addLast(new SimpleChannelInboundHandler<ByteBuf>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf buf) throws Exception {
                        byte[] frame = new byte[buf.readableBytes()];
                        buf.readBytes(frame);
                        if (StubFraming.type(frame) == StubFraming.TYPE_PACKAGE) {
                            packages.add(ResponsePackage.ADAPTER.decode(StubFraming.body(frame)));
                        }
                    }
                });
            }
        }).connect("127.0.0.1", port).sync().channel();
    }

    ResponsePackage send(MsgType type, RequestMessage.Builder message) throws Exception {
        String no = String.valueOf(++msgNo);
        RequestPackage pkg = new RequestPackage(new CommunicationFrame.Builder().msg_type(type).msg_no(no).build(),
                message.token(token).build());
        channel.writeAndFlush(Unpooled.wrappedBuffer(StubFraming.frame(StubFraming.TYPE_PACKAGE, RequestPackage.ADAPTER.encode(pkg))));
        return next(MsgType.fromValue(type.getValue() + 1));
    }

    void join(String userId, String sign) throws Exception {
        token = send(MsgType.JOIN_REQ, new RequestMessage.Builder().join(new RequestMessage.Join(userId, 1L, sign))).logical_frame.join.token;
    }

    ResponsePackage sendGroupText(String groupId, String text) throws Exception {
        return send(MsgType.CHAT_REQ, new RequestMessage.Builder().chat(new Chat.Builder().group_id(groupId).content(text).build()));
    }

    ResponsePackage sendPrivateText(String toUserId, String text) throws Exception {
        return send(MsgType.PRIVATE_MSG_REQ, new RequestMessage.Builder().private_msg(
                new Chat.Builder().to_user(new User.Builder().user_id(toUserId).build()).content(text).build()));
    }

    /** The next package of the given type (others are dropped), running the app's main looper meanwhile; null after 10 s. */
    ResponsePackage next(MsgType type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            ResponsePackage p = packages.poll(20, TimeUnit.MILLISECONDS);
            if (p != null && p.head_frame.msg_type == type) {
                return p;
            }
        }
        return null;
    }

    void close() {
        channel.close();
        group.shutdownGracefully();
    }
}
