/*
 * Checked exception with an integer code, thrown while BaseRequest builds request URIs and by
 * ResponseParser.parse; ApiErrorCode bundles preset codes with their messages.
 */
package com.sybelio.network.request;

public class ApiException extends Exception {
	private static final long serialVersionUID = 6887054417921564883L;
	/**
	 * Defaults to -1, the same number as API_ERR_PARSE_DEV, so constructors without a code can't
	 * be told apart from that preset by code alone.
	 */
	private int errorCode = -1;

	public enum ApiErrorCode {
		API_ERR_PARSE_DEV(-1, "API error parse device info error"), 
		API_ERR_PARSE_HEADER(-2, "API error parse header error"),
		API_ERR_PARSE_UPDATE_REQUIRED(-3, "API error update required");

		public int code;
		public String message;

		private ApiErrorCode(int code, String message) {
			this.code = code;
			this.message = message;
		}
	}

	public ApiException() {
		super();
	}

	public ApiException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}


	public ApiException(Exception e) {
		super(e);
	}

	public ApiException(String detailMessage) {
		super(detailMessage);
	}
	
	public ApiException(String detailMessage, int errorCode) {
		super(detailMessage);
		this.errorCode = errorCode;
	}

	public ApiException(String detailMessage, Exception e) {
		super(detailMessage, e);
	}

	public ApiException(String detailMessage, Exception e, int errorCode) {
		super(detailMessage, e);
		this.errorCode = errorCode;

	}

	public ApiException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ApiException(Throwable throwable) {
		super(throwable);
	}
	
	/**
	 * Delegates to the message-and-code constructor, e.g. API_ERR_PARSE_HEADER gives message "API
	 * error parse header error" and code -2.
	 */
	public ApiException(ApiErrorCode errorCode){
		this(errorCode.message, errorCode.code);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
