/*
 * Download callbacks keyed by URL: completion with its result, integer percent progress, or
 * failure with ErrorInfo.
 */
package com.sybelio.download;

import com.sybelio.error.ErrorInfo;

public interface GetResourcesObserver {
	/**
	 * 下载资源成功时回调该方法
	 */
	public void onResourcesCompleted(String url, CompletedResource result);

	public void onProgress(int progress, String url);

	public void onResourcesError(String url, ErrorInfo errorInfo);
}
