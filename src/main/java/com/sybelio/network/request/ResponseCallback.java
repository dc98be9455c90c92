/*
 * Receives each outcome from RequestManager.executeRequest on whatever thread ran it.
 */
package com.sybelio.network.request;

/**
 * 响应回调接口,同步方式和异步方式回调都会引用本接口
 */
public interface ResponseCallback {
	public void onSuccess(ApiResult result);

	public void onFailure(ApiError apiError);
}
