/*
 * Callback that processes an Android Message passed to it.
 */
package com.g.a.a.a.a.listener;

import android.os.Message;

public interface MessageHandler {
    void handleMessage(Message msg);
}
