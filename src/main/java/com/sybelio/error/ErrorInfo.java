/*
 * Holds one error as a code, a message and an optional Exception or Error, defaulting to
 * UNKNOWN_ERROR (1000), an empty message and null causes. Each constructor sets a subset of these
 * fields, and getErrorCode and getErrorMessage return exactly what getCode and getMessage return.
 */
package com.sybelio.error;

public class ErrorInfo {

	/**
	 * 错误代码
	 */
	private int code = ErrorCodes.UNKNOWN_ERROR;
	/**
	 * 错误信息
	 */
	private String message = "";

	private Exception exception = null;
	
	private Error error = null;

	public ErrorInfo() {
	}

	public ErrorInfo(int code) {
		this.code = code;
	}

	/**
	 * Stores every argument as given, so a null message here replaces the empty-string default.
	 */
	public ErrorInfo(int code, String message, Exception exception,
			Error error) {
		super();
		this.code = code;
		this.message = message;
		this.exception = exception;
		this.error = error;
	}

	/**
	 * Leaves code at UNKNOWN_ERROR, so an error built from a message alone reports 1000.
	 */
	public ErrorInfo(String message) {
		super();
		this.message = message;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public int getErrorCode() {
		return getCode();
	}

	public String getErrorMessage() {
		return getMessage();
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

}
