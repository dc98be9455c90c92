/*
 * Parses the raw body with the shared Gson into a MyInfoItem and wraps it in a response. The error
 * code is 0 when parsing succeeds and 2002 when it throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class MyInfoResponse2 extends ApiResponse {
	private MyInfoItem data;

	private static Logger2 logger = new Logger2(
			"VarifyMessageApiResponseData");

	public static MyInfoResponse2 parseRawData(String rawData) {
		// The body is logged before the empty check, so null is logged too.
		logger.info(rawData);
		// Empty or null input yields null instead of a response.
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		MyInfoResponse2 response = new MyInfoResponse2();
		// Any exception is caught, leaving data null while the response is still returned.
		try {
			MyInfoItem mVerifyMessageResult = GsonHolder.getGson().fromJson(
					rawData, MyInfoItem.class);
			response.setData(mVerifyMessageResult);
			response.setErrorCode(0);
		} catch (Exception e) {
			response.setErrorCode(2002);
			e.printStackTrace();
		}
		return response;
	}

	public MyInfoItem getData() {
		return data;
	}

	public void setData(MyInfoItem data) {
		this.data = data;
	}}
