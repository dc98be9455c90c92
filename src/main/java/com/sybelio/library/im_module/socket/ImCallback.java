package com.sybelio.library.im_module.socket;

import com.sybelio.library.im_module.kodec.MsgType;
import com.sybelio.library.im_module.kodec.ResponseMessage;

/**
 * 连接状态回调
 */

public interface ImCallback {

    void onError(int type, String errorMsg);

    void onResponse(String data, MsgType msgType, int result, String msg);

    void onMessage(String message, MsgType msgType, ResponseMessage msg);

    void onClosed();
}
