/*
 * Checked exception carrying an optional ApiResult and an integer code; BaseRequest and
 * RequestManager create it on failures and hand it to ResponseCallback.onFailure.
 */
package com.sybelio.network.request;

/**
 * 业务请求执行时可能遇到的异常,
 * 用来捕获网络，解析或者HTTP请求完成时所遇到的错误
 */
public class ApiError extends Exception {
	/**
	 * Stays 0 for constructors without a code; BaseRequest passes only this number to
	 * ApiListener.onApiError.
	 */
	private int errorCode;

	private final ApiResult result;

	public ApiError() {
		result = null;
	}

	public ApiError(ApiResult result) {
		this.result = result;
	}

	public ApiError(Throwable throwable) {
		super(throwable);
		result = null;
	}

	public ApiError(String detailMessage) {
		super(detailMessage);
		result = null;
	}

	public ApiError(String detailMessage, int errorCode) {
		super(detailMessage);
		result = null;
		this.errorCode = errorCode;
	}

	public ApiError(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		result = null;
	}

	public ApiError(ApiResult result, String detailMessage, int errorCode) {
		super(detailMessage);
		this.result = result;
		this.errorCode = errorCode;
	}

	public ApiError(ApiResult result, String detailMessage, Throwable throwable, int errorCode) {
		super(detailMessage, throwable);
		this.result = result;
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public ApiResult getResult() {
		return result;
	}
}
