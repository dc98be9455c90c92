/*
 * Decodes a response body into a ParentUserInfoDetail with the shared Gson instance and records
 * the outcome in the inherited error code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentUserInfoDetail;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ParentUserInfoDetailApiResponseData extends ApiResponse {

	private static Logger2 logger = new Logger2("ParentUserInfoDetailApiResponseData");
	private ParentUserInfoDetail detail;

	public ParentUserInfoDetailApiResponseData() {

	}

	/**
	 * Null or empty input yields null. Any exception from Gson is caught and leaves code 2002 with
	 * no detail set, while success sets code 0.
	 */
	public static ParentUserInfoDetailApiResponseData parseRawData(String rawData) {
		ParentUserInfoDetailApiResponseData result = null;
		logger.error(rawData);
		if (StringUtils.isNotEmpty(rawData)) {
			result = new ParentUserInfoDetailApiResponseData();
			try {
				result.setDetail(GsonHolder.getGson().fromJson(rawData,
						ParentUserInfoDetail.class));
				result.setErrorCode(0);
			} catch (Exception e) {
				e.printStackTrace();
				result.setErrorCode(2002);
			}
		}
		return result;
	}

	public ParentUserInfoDetail getDetail() {
		return detail;
	}

	public void setDetail(ParentUserInfoDetail detail) {
		this.detail = detail;
	}

}
