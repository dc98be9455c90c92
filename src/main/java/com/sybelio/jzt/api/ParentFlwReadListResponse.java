/*
 * Parses a response body into an AddChildMessageResult with GsonHolder's Gson and wraps it in a
 * new response object.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.AddChildMessageResult;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class ParentFlwReadListResponse extends ApiResponse {

	private static Logger2 logger = new Logger2("ParentFlwReadListApiResponseData");

	private AddChildMessageResult addChildResult;

	/**
	 * Returns null when StringUtils.isNotEmpty rejects the body; otherwise it always returns a
	 * response whose error code is 0 after a successful parse, or 2002 after an exception, with
	 * the result then left null.
	 */
	public static ParentFlwReadListResponse parseRawData(String rawData) {
		logger.info(rawData);
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}
		ParentFlwReadListResponse response = new ParentFlwReadListResponse();

		try {
			AddChildMessageResult result = GsonHolder.getGson().fromJson(rawData, AddChildMessageResult.class);
			response.setAddChildResult(result);
			response.setErrorCode(0);
		} catch (Exception e) {
			response.setErrorCode(2002);
			e.printStackTrace();
		}

		return response;
	}

	public AddChildMessageResult getAddChildResult() {
		return addChildResult;
	}

	public void setAddChildResult(AddChildMessageResult addChildResult) {
		this.addChildResult = addChildResult;
	}

}
