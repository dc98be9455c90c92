package com.sybelio.library.im_module.sdk;

/**
 *  连接接口
 */
public interface ConnectionListener {

    /**
     * 连接成功
     */
    void onConnected();

    /**
     * 连接失败
     *
     * @param code
     * @param desc
     */
    void onError(int code, String desc);
}
