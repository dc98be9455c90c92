/*
 * Base type for parsed responses, holding one error code where 0 means valid data; the no-argument
 * constructor starts at 2004, so a parser must set 0 for BaseRequest to report success.
 */
package com.sybelio.network.request;

public class ApiResponse implements Cloneable {

	private int mErrorCode;

	public ApiResponse() {
		this(2004);
	}

	public ApiResponse(int code) {
		mErrorCode = code;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
	}

	public boolean isDataValidate() {
		return (mErrorCode == 0);
	}
	
	@Override
	public Object clone() {
		ApiResponse response = null;
		
		try {
			response = (ApiResponse)super.clone();
			response.mErrorCode = mErrorCode;
		}catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		return response;
	}
}
