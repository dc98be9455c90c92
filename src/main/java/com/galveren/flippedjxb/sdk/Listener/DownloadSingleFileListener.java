/*
 * Base callback for one file's download and unzip. Only onError must be implemented; the other
 * stage hooks (waiting, progress, pause, unzip and success) are empty defaults that a subclass
 * overrides as needed. An optional userTag given at construction lets the caller tell listeners
 * apart through getUserTag.
 */
package com.galveren.flippedjxb.sdk.Listener;

/**
 * 下载状态回调
 */
public abstract class DownloadSingleFileListener {
    public abstract void onError(int errorcode, String message);
    public void onDownloadProgress(long total, long current, String downloadPerSpeed) {

    }

    protected Object userTag;

    public DownloadSingleFileListener() {
    }

    public DownloadSingleFileListener(Object userTag) {
        this.userTag = userTag;
    }

    public Object getUserTag() {
        return userTag;
    }

    /**
     * 等待
     */
    public void onDownloadWaite() {

    }

    /**
     * 开始下载
     */
    public void onDownloadStart() {
    }

    /**
     * 暂停
     */
    public void onPause() {

    }

    /**
     * 解压开始
     */
    public void onUnzipStart() {

    }

    /**
     * 解压中
     */
    public void onUnzipProgress() {

    }


    /**
     * 解压完成
     */
    public void onUnzipSuccess() {

    }

    /**
     * 下载完成
     */
    public void onDownloadSuccess() {

    }

    public void onMessage(String msg) {


    }
}
