package com.sybelio.library.live_module.webkit;

/**
 * 在 Android 里，实现监听 js call native 事件
 */
public interface JsMessageListener {

    /**
     * Both values come from optString, so they are empty strings rather than null when absent.
     */
    void onPptEvent(String msgType, String data);

}
