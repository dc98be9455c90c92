package com.sybelio.library.live_module.socket;

import com.sybelio.library.live_module.kodec.ResponsePackage;

import io.netty.handler.timeout.IdleStateEvent;

/**
 * Socket 监听，接收数据
 */

public interface SocketListener {

    /**
     * 接受到发送的数据包数据
     */
    void onResponse(ResponsePackage response);

    /**
     * 空闲事件（保持链接）
     */
    void onIdle(IdleStateEvent evt);

    /**
     * 错误
     */
    void onError(Throwable e);


    /**
     * 接受数据
     */
    void onReceive(byte[] data);

    /**
     * 断开链接
     */
    void onInactive();

    /**
     * 连接
     */
    void onActive();

}
