/*
 * Enum singleton holding one shared ImCallback: null until first set, replaceable afterwards, and
 * never cleared because setListener ignores null.
 */
package com.sybelio.library.im_module.socket;

/**
 * 持有需要回调的 ImCallback 引用
 */

public enum CallbackManager {

    INSTANCE;

    private ImCallback listener;

    public void setListener(ImCallback imCallback) {
        if (imCallback != null) {
            this.listener = imCallback;
        }
    }

    public ImCallback getListener() {
        return listener;
    }


}
