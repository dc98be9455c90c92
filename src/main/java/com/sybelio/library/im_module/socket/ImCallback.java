/*
 * Callbacks for connection status: transport errors with a type code, per-message failure or
 * success tagged with a MsgType, and disconnection.
 */
package com.sybelio.library.im_module.socket;

import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.ResponseMessage;

/**
 * 连接状态回调
 */

public interface ImCallback {

    void onNettyError(int type, String errorMsg);

    void onFailure(String data, MsgType msgType, int result, String msg);

    void onSuccess(String message, MsgType msgType, ResponseMessage msg);

    void onDisconnected();
}
