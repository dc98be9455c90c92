package com.sybelio.download.update.request;

/**
 * 下载进度和状态信息，由 UpdateVersionService 发给升级管理的 handler
 */
public class UpdateReturnInfo {
	private int mProgress;
	private String mUpdateStateInfo;

	public int getProgress() {
		return mProgress;
	}

	public void setProgress(int progress) {
		mProgress = progress;
	}

	public String getUpdateStateInfo() {
		return mUpdateStateInfo;
	}

	public void setUpdateStateInfo(String updateStateInfo) {
		mUpdateStateInfo = updateStateInfo;
	}
}
