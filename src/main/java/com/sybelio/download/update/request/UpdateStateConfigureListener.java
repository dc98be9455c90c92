package com.sybelio.download.update.request;

/**
 * 升级信息请求结束的回调
 */
public interface UpdateStateConfigureListener {
	void onDataReceived(int action, Object result);
}
