/*
 * Callback for a task that either succeeds without data or fails with a message.
 */
package com.galveren.flippedjxb.sdk.Listener;

/**
 * 任务回调
 *
 */
public interface RequestListener {
    void onSuccess();
    void onError(String message);
}
