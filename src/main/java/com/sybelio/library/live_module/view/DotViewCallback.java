package com.sybelio.library.live_module.view;

/**
 * Start and stop signals for an animated "..." suffix after a prefix text.
 */
public interface DotViewCallback {
    /**
     * 开始动画
     *
     * @param prefix     前缀 如 "等待老师上课"
     * @param intervalMs 间隔时间
     */
    void onStart(String prefix, long intervalMs);

    /**
     * 结束动画
     */
    void onStop();
}
