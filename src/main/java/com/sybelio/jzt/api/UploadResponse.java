/*
 * Parses an upload response body into a ParentReplyItem and also keeps the full body as raw data.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.api.ParentCommentResponseData.ParentReplyItem;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;

public class UploadResponse extends ApiResponse {

	private ParentReplyItem result;

	public static UploadResponse parseRawData(String responseString) {
		// Null or empty input returns null rather than a response carrying an error code.
		if (StringUtils.isEmpty(responseString)) {
			return null;
		}
		UploadResponse publishResponse = new UploadResponse();
		try {
			ParentReplyItem result=new ParentReplyItem();
			 result=ParentReplyItem.parseRawData(responseString);
			 publishResponse.setResult(result);
			 publishResponse.setRawData(responseString);
			publishResponse.setErrorCode(0);

		} catch (JSONException e) {
			e.printStackTrace();
			// A JSONException from the item parser leaves the result field null and sets the code
			// to 2002.
			publishResponse.setErrorCode(2002);
		}

		return publishResponse;
	}

	public ParentReplyItem getResult() {
		return result;
	}

	public void setResult(ParentReplyItem result) {
		this.result = result;
	}

}
