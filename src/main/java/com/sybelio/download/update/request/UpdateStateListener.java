package com.sybelio.download.update.request;

/**
 * 检查升级的结果：2 请求失败，3 需要升级，4 不需要升级
 */
public interface UpdateStateListener {
	void onUpdateStateListener(int updateState, String updateMessage);
}
