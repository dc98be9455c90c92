/*
 * Deprecated callback for opening a book, reporting success or an error code with message.
 */
package com.galveren.flippedjxb.sdk.Listener;

/**
 * 下载回调
 *
 */
@Deprecated
public interface OpenBookListener {
    void onSuccess();
    void onError(int errorcode,String message);
}
