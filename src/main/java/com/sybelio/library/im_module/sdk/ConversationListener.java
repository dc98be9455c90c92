/*
 * Callback interface that receives a single conversation whenever it changes.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMConversation;

public interface ConversationListener {
    void onConversationChanged(YIMConversation conversation);
}
