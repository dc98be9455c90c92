/*
 * Callbacks a message item raises to its host for resend, avatar, item click, menu action and
 * revoke; onMenuAction returns a boolean result.
 */
package com.sybelio.jzt.yiqixue.chat;

import android.view.View;

import com.sybelio.library.im_module.sdk.bean.YIMMessage;

public interface MessageActionListener {

    void onResendClick(YIMMessage message);

    void onAvatarClick(YIMMessage message);

    void onItemClick(View clickView, YIMMessage message);

    boolean onMenuAction(YIMMessage message, String action);

    void onRevokeClick(YIMMessage message);
}
