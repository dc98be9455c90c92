/*
 * Parses the "my info" response body into a MyInfoItem with GsonHolder's Gson, copies the raw body
 * onto that item, and records error code 0, or 2002 when any step throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class MyInfoResponse extends ApiResponse {
	
	public static final int TYPE_FIRST = 0;

	public static final int TYPE_SECOND = 1;
	
	public static final int TYPE_THIRD = 2;

	public static final int TYPE_FOURTH = 3;
	
	private static Logger2 logger = new Logger2("MyInfoApiResponseData");

	private MyInfoItem myInfoItem;

	public static MyInfoResponse parseRawData(String rawData) {
		logger.info(rawData);
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		MyInfoResponse response = new MyInfoResponse();
		try {
			MyInfoItem item = GsonHolder.getGson().fromJson(rawData, MyInfoItem.class);
			// If Gson yields null, for example for the body "null", this call throws and the catch
			// sets 2002.
			item.setRawData(rawData);
			response.setMyInfoItem(item);
			response.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			response.setErrorCode(2002);
		}
		return response;
	}

	public MyInfoItem getMyInfoItem() {
		return myInfoItem;
	}

	public void setMyInfoItem(MyInfoItem myInfoItem) {
		this.myInfoItem = myInfoItem;
	}

	/**
	 * Returns the raw data held by the ApiResponse base class.
	 */
	public String getRawResponse() {
		return getRawData();
	}
}
