package com.sybelio.download;

import java.util.HashSet;
import java.util.Set;

/**
 * 一个下载/解压/上传任务的状态：等待结果的观察者和当前进度
 */
public class TaskState {
	private Set<GetResourcesObserver> mObservers = new HashSet<GetResourcesObserver>();
	private int mProgress;

	public Set<GetResourcesObserver> getObservers() {
		return mObservers;
	}

	public void setObservers(Set<GetResourcesObserver> observers) {
		mObservers = observers;
	}

	public int getProgress() {
		return mProgress;
	}

	public void setProgress(int progress) {
		mProgress = progress;
	}
}
