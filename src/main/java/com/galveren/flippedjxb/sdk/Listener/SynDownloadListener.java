/*
 * Callback for a download run that reports start, progress as current and total counts, success,
 * or an error given as a string code.
 */
package com.galveren.flippedjxb.sdk.Listener;

public interface SynDownloadListener {
    /**
     * 开始
     */
    void onStart();

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 联网过程中数据实时回调
     */
    void onProgress(int current,int total);//比如：m/b当前文件/总文件

    /**
     * 错误
     */
    void onError(String errorcode);
}
