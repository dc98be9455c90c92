/*
 * Maps a raw JSON string onto a single ParentGrowStudyInfo using Gson. Null is returned for empty
 * input, code 0 marks success and 2002 marks a parse exception.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentGrowStudyInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class GrowStudyResponse extends ApiResponse {

	private ParentGrowStudyInfo growStudyInfo;

	public static GrowStudyResponse parseRawData(String strRaw) {
		GrowStudyResponse mRet = null;
		if (!StringUtils.isNotEmpty(strRaw)) {
			return mRet;
		}
		mRet = new GrowStudyResponse();
		try {
			ParentGrowStudyInfo growStudyInfo = JsonUtils.getGson().fromJson(strRaw,
					ParentGrowStudyInfo.class);
			// If fromJson throws, neither the bean nor code 0 is set before the catch.
			mRet.setGrowStudyInfo(growStudyInfo);
			mRet.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			mRet.setErrorCode(2002);
		}

		return mRet;

	}

	public ParentGrowStudyInfo getGrowStudyInfo() {
		return growStudyInfo;
	}

	public void setGrowStudyInfo(ParentGrowStudyInfo growStudyInfo) {
		this.growStudyInfo = growStudyInfo;
	}

	
}
