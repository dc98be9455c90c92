/*
 * Deserializes a raw JSON response into one ParentGrowInteractInfo with Gson. Empty input returns
 * null; otherwise the response has error code 0, or 2002 when parsing throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentGrowInteractInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class GrowInteractResponse extends ApiResponse {

	private ParentGrowInteractInfo growInteractInfo;

	public static GrowInteractResponse parseRawData(String strRaw) {
		GrowInteractResponse mRet = null;
		if (!StringUtils.isNotEmpty(strRaw)) {
			return mRet;
		}
		mRet = new GrowInteractResponse();
		try {
			// The whole raw string is mapped onto the bean, not a nested field.
			ParentGrowInteractInfo growInteractInfo = JsonUtils.getGson()
					.fromJson(strRaw, ParentGrowInteractInfo.class);
			mRet.setGrowInteractInfo(growInteractInfo);
			mRet.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			mRet.setErrorCode(2002);
		}

		return mRet;

	}

	public ParentGrowInteractInfo getGrowInteractInfo() {
		return growInteractInfo;
	}

	public void setGrowInteractInfo(ParentGrowInteractInfo growInteractInfo) {
		this.growInteractInfo = growInteractInfo;
	}

	

}
