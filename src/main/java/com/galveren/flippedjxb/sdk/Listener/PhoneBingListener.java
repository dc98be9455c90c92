/*
 * Callback for phone binding ending in success with a message, cancellation, or an error message.
 */
package com.galveren.flippedjxb.sdk.Listener;

/**
 * 手机绑定回调
 *
 */
public interface PhoneBingListener {
    /**
     *
     * @param message 验证码信息
     */
    void onSuccess(String message);
    void onCancle();
    void onError(String message);
}
