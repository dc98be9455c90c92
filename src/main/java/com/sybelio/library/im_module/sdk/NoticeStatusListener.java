/*
 * Callback that is told a notice's new status, identified by its id.
 */
package com.sybelio.library.im_module.sdk;

import com.sybelio.library.im_module.sdk.bean.YIMNotice;

public interface NoticeStatusListener {
    void onNoticeStatusChanged(String id, YIMNotice.YIMNoticeStatus status);
}
