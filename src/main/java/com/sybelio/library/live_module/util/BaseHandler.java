package com.sybelio.library.live_module.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its owner weakly and passes each message with the owner while it lives.
 */
public class BaseHandler<T> extends Handler {

    private final WeakReference<T> target;

    public BaseHandler(T target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    public BaseHandler(Looper looper, T target) {
        super(looper);
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = target.get();
        if (owner != null) {
            dispatchMessage(msg, owner);
        }
    }

    public void dispatchMessage(Message msg, T owner) {
        onHandleMessage(msg, owner);
    }

    public void onHandleMessage(Message msg, T owner) {
    }
}
