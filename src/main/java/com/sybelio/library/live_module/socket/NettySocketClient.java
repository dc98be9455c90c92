/*
 * A TCP client that keeps one Netty NIO channel at a time and, after each failure, schedules a
 * reconnect on a Timer until close is called. It registers itself with SocketManager on
 * construction and, as a SocketListener, passes response, received-byte, idle and active callbacks
 * on to an optional listener. connect, close and the timer task share the channel, the event loop
 * group and the closed flag, and the reconnect runs on the timer's own thread. sendPackage encodes
 * a request, compresses it when large, frames it, and hands the result to sendBytes.
 */
package com.sybelio.library.live_module.socket;

import com.sybelio.library.live_module.kodec.RequestPackage;
import com.sybelio.library.live_module.kodec.ResponsePackage;
import com.sybelio.library.live_module.util.PacketCodec;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.StringUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.Timer;
import java.util.TimerTask;

public class NettySocketClient implements NettyClient, SocketListener {

    private final static int MILLIS_PER_SECOND = 1000;
    private final static String ERROR_TIMEOUT = "ETIMEDOUT";
    private final static String ERROR_NET_UNREACH = "NETUNREACH";

    public Channel channel;
    private NioEventLoopGroup eventLoopGroup;
    private String host;
    private int port;
    /**
     * Set by close and cleared by connect; the send paths and the reconnect task check it, so no
     * traffic or retries happen after close.
     */
    private boolean closed = false;
    private Timer reconnectTimer = null;
    /**
     * Counts reconnects scheduled since the last onActive or close.
     */
    private int retryCount = 0;
    /**
     * Null when the no-argument constructor is used; every forward checks for null.
     */
    private SocketListener listener;


    public NettySocketClient() {
        register();
    }

    public NettySocketClient(SocketListener listener) {
        this.listener = listener;
        register();
    }

    /**
     * 注册到 SocketManager
     */
    private void register() {
        try {
            // A failed registration is only printed, and construction still succeeds.
            SocketManager.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接
     *
     * @param host 主机
     * @param port 端口
     */
    @Override
    public void connect(String host, int port) {
        closed = false;
        // When a channel is already active, the call does nothing apart from clearing closed, and
        // the new host and port are ignored.
        if (channel == null || !channel.isActive()) {
            if (null == reconnectTimer) {
                reconnectTimer = new Timer();
            }
            this.host = host;
            this.port = port;
            try {
                // Each attempt shuts down the previous group and creates a new one.
                if (null != eventLoopGroup) {
                    eventLoopGroup.shutdownGracefully();
                }
                eventLoopGroup = new NioEventLoopGroup();
                // registered and kept before connecting: channelActive sends the join through it
                channel = new Bootstrap()
                        .group(eventLoopGroup)
                        .channel(NioSocketChannel.class)
                        .handler(new ClientChannelInitializer())
                        .register().sync()
                        .channel();
                // Blocks the calling thread until the connection succeeds or fails; a failure is
                // rethrown by sync and handled below.
                channel.connect(new java.net.InetSocketAddress(host, port)).sync();
            } catch (Exception e) {
                // A failed attempt shuts its group down and goes through onError, which schedules
                // the next try, so failures feed the retry loop.
                if (null != eventLoopGroup) {
                    eventLoopGroup.shutdownGracefully();
                }
                onError(e);
            }
        }
    }

    @Override
    public void close() {
        closed = true;
        // the channel is closed with its group, so a connect right after this one opens a new channel
        if (null != channel) {
            channel.close();
            // Setting the field to null makes the next connect build a new channel.
            channel = null;
        }

        if (null != eventLoopGroup) {
            eventLoopGroup.shutdownGracefully();
        }
        SocketConfig.reset();   //复位配置数据
        // Resetting the counter means a later connect starts counting failures from zero.
        retryCount = 0;
        if (null != reconnectTimer) {
            // Cancelling discards any pending reconnect; connect or scheduleReconnect create a new
            // Timer when one is needed.
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

    @Override
    public void sendPackage(RequestPackage request) {
        Logger2.debug("Netty", "request+" + closed);
        // The request is dropped silently when there is no active channel or after close.
        if (channel != null && channel.isActive() && !closed) {
            try {

                byte[] encoded = RequestPackage.ADAPTER.encode(request);
                byte[] body = encoded;
                // Encodings longer than 65 bytes are compressed. The frame is a 4-byte header
                // built for the length of data, then a flag byte (Byte.MIN_VALUE when compressed,
                // 0 otherwise), a second byte left at 0, then the body. Example: a 40-byte
                // encoding gives 42 bytes of data and a 46-byte frame with flag 0.
                if (encoded.length > 65) {
                    body = PacketCodec.compress(encoded);
                }

                // 首字节标记是否压缩，按压缩前的长度判断
                byte[] data = new byte[body.length + 2];
                if (encoded.length > 65) {
                    data[0] = Byte.MIN_VALUE;
                } else {
                    data[0] = 0;
                }

                System.arraycopy(body, 0, data, 2, body.length);
                byte[] headByte = PacketCodec.createHeader(data.length);
                byte[] sendData = new byte[4 + data.length];
                System.arraycopy(headByte, 0, sendData, 0, 4);
                System.arraycopy(data, 0, sendData, 4, data.length);
                sendBytes(sendData);
            } catch (Exception e) {
                // Encoding failures are wrapped in DecodeException and go through onError, which
                // also schedules a reconnect.
                onError(new DecodeException(e));
            }
        }
    }


    @Override
    public void sendBytes(byte[] frame) {
        if (null != channel && channel.isActive() && !closed) {
            try {
                // writeAndFlush takes ownership of the buffer and releases it once written.
                ByteBuf buf = ByteBufAllocator.DEFAULT.buffer(frame.length);
                buf.writeBytes(frame);
                channel.writeAndFlush(buf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(ResponsePackage response) {
        if (null != listener) {
            listener.onResponse(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // retryCount is checked before scheduleReconnect increments it. With a maximum of 3, the
        // fourth error in a row notifies the listener; retries keep being scheduled afterwards,
        // and later errors do not notify again until the count is reset.
        if (retryCount == SocketConfig.getMaxRetryCount() && null != listener) {
            //达到最大重试次数时通知断开
            listener.onInactive();
        }
        scheduleReconnect();
    }


    @Override
    public void onInactive() {
        // After close, a disconnect does not start retries.
        if (!closed) {
            onError(new ConnectionException(ERROR_TIMEOUT));
        }
    }

    @Override
    public void onActive() {
        // A successful connection resets the counter, so the next run of failures counts from
        // zero.
        retryCount = 0;

        if (null != listener) {
            listener.onActive();
        }
    }

    @Override
    public void onIdle(IdleStateEvent evt) {
        if (null != listener) {
            listener.onIdle(evt);
        }
    }

    @Override
    public void onReceive(byte[] data) {
        // An exception thrown while the listener handles the data becomes a DecodeException
        // through onError, which schedules a reconnect.
        try {
            if (null != listener) {
                listener.onReceive(data);
            }
        } catch (Exception e) {
            onError(new DecodeException(e));
        }
    }

    /**
     * 预定重新连接
     */
    private void scheduleReconnect() {
        // The delay from SocketConfig is in seconds; for example, 5 gives 5000 ms.
        retryCount++;

        if (null == reconnectTimer) {
            reconnectTimer = new Timer();
        }

        reconnectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // closed is checked again when the task runs, and connect, including its
                    // blocking sync, then runs on the Timer's thread.
                    if (!closed) {
                        connect(host,port);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, SocketConfig.getRetryDelay() * MILLIS_PER_SECOND);
    }

    /**
     * 获取重新链接计数数据
     */
    @Override
    public int getStatus() {
        // Returns the retry count, not a connection state.
        return retryCount;
    }

    /**
     * 根据网络状态包装异常
     * <p>
     * 服务器问题 检测网卡问题导致连接服务器异常
     */
    private Throwable wrapError(Throwable e) {
        // Messages containing NETUNREACH or ETIMEDOUT become a ConnectionException when
        // NetworkUtils reports a connected network, and a ConnectionClosedException otherwise. Any
        // other error, or one without a message, is returned unchanged.
        String message = e.getMessage();
        if (!StringUtils.isEmpty(message) && (message.contains(ERROR_NET_UNREACH) || message.contains(ERROR_TIMEOUT))) {
            if (NetworkUtils.isNetworkConnected()) {   //网络已经连接
                e = new ConnectionException(e);
            } else {
                e = new ConnectionClosedException(e);
            }
        }
        return e;
    }
}
