/*
 * Callback that reports a message's progress as two integer values.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMMessage;

public interface MessageProgressListener {
    void onProgress(YIMMessage message, int current, int progress);
}
