/*
 * Wraps a BabyNotifyData parsed from the raw body, with error code 0 when parsing succeeds or 2002
 * when it throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.BabyNotifyData;

public class BabyNotifyResponse extends ApiResponse {
	/**
	 * Starts as an empty instance and is replaced by whatever the parse returns.
	 */
	private BabyNotifyData data = new BabyNotifyData();

	public static BabyNotifyResponse parseRawData(String rawData) {
		// Empty or null input returns null rather than a response.
		if (!com.sybelio.utils.StringUtils.isNotEmpty(rawData)) {
			return null;
		}
		BabyNotifyResponse response = new BabyNotifyResponse();
		try {
			BabyNotifyData mBabyNotifyData = new BabyNotifyData();
			mBabyNotifyData = BabyNotifyData.parseRawData(rawData);
			response.setData(mBabyNotifyData);
			response.setErrorCode(0);
		} catch (Exception e) {
			response.setErrorCode(2002);
		}
		return response;
	}

	public BabyNotifyData getData() {
		return data;
	}

	public void setData(BabyNotifyData data) {
		this.data = data;
	}

}
