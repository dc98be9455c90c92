/*
 * Lifecycle hooks a whiteboard view exposes for registering and removing its event listeners.
 */
package com.sybelio.library.live.widget.whiteboard;

public interface WhiteboardLifecycle {

    //注册事件监听
    public void registerListeners();

    public void onPause2();

    //页面销毁时调用接口
    public void onDestroy2();

    //取消注册监听
    public void unregisterListeners();
}
