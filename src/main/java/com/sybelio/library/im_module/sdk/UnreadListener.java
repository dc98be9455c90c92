/*
 * Callback that delivers a list of unread messages in one call.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMMessage;

import java.util.List;

public interface UnreadListener {
    void onUnreadMessages(List<YIMMessage> l);
}
