package com.galveren.ienglish.Listener;

/**
 * 打开模块操作回调接口
 * 
 */
public interface OpenListener {

	/**
	 * 打开成功执行
	 */
	void onSuccess();

	/**
	 * 打开失败执行
	 * 
	 * @param errorCode
	 *            ：状态码
	 * @param message
	 *            :描述
	 */
	void onError(int errorCode, String message);
}
