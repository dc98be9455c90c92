/*
 * Callback for phone authentication ending in success or error, each with a message, or in
 * cancellation.
 */
package com.galveren.flippedjxb.sdk.Listener;

/**
 * 手机认证回调
 */

public interface PhoneAuthListener {
    void onPhoneAuthSuccess(String message);
    void onPhoneAuthError(String message);
    void onPhoneAuthCancle();
}
