/*
 * Callback for deleting a single file: onSuccess when done, or onError with a code and message.
 */
package com.galveren.flippedjxb.sdk.Listener;

/**
 *删除回调
 */
public interface DeleteSingleFileListener {
    void onSuccess();
    void onError(int errorcode,String message);
}
