/*
 * Parses a response body with Gson into NewMessageInfo and wraps it. The wrapper also holds a text
 * field, which parsing leaves at its empty default.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.api.model.NewMessageInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentStatusTextData extends ApiResponse {

	/**
	 * The result code is kept in this class's own field, which stays at -1 until setResultCode
	 * writes it, and getResultCode reads that field.
	 */
	private int errorCode=-1;
	
	private String text="";
	private NewMessageInfo responseData;

	public static ParentStatusTextData parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}
		ParentStatusTextData statusData = new ParentStatusTextData();
		// Nothing here catches an exception from parsing, so such an exception propagates to the
		// caller instead of setting an error code.
		NewMessageInfo statusInfo = JsonUtils.getGson().fromJson(rawData, NewMessageInfo.class);
		statusData.setResponseData(statusInfo);
		statusData.setErrorCode(0);
		return statusData;
	}

	public NewMessageInfo getResponseData() {
		return responseData;
	}

	public void setResponseData(NewMessageInfo responseData) {
		this.responseData = responseData;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int getResultCode() {
		return errorCode;
	}

	@Override
	public void setResultCode(int resultCode) {
		this.errorCode = resultCode;
	}

}
