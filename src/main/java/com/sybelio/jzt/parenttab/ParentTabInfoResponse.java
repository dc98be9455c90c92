/*
 * Turns navigation-tab JSON into a ParentTabInfoList wrapped in a response. Empty input returns
 * null; a parse failure returns error code 2002 with a null list. ParentTabManager and
 * ParentTabPopupManager also call parseRawData on JSON stored in preferences, not only on network
 * data.
 */
package com.sybelio.jzt.parenttab;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.jzt.bean.ParentTabInfoList;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

/**
 * 
 * 获取家长端APP导航配置
 */
public class ParentTabInfoResponse extends ApiResponse {
	private static Logger2 logger = new Logger2("ParentTabInfoResponseData");
	private ParentTabInfoList parentTabInfoList;

	public static ParentTabInfoResponse parseRawData(String jsonData) {
		// Logs every payload at error level, including the stored copies that are reparsed.
		logger.error(jsonData);
		if (!StringUtils.isNotEmpty(jsonData)) {
			return null;
		}
		ParentTabInfoResponse response = new ParentTabInfoResponse();
		try {
			response.setParentTabInfoList(GsonHolder.getGson().fromJson(jsonData, ParentTabInfoList.class));
			response.setErrorCode(0);
		} catch (Exception e) {
			response.setErrorCode(2002);
			e.printStackTrace();
		}
		return response;
	}

	public ParentTabInfoList getParentTabInfoList() {
		return parentTabInfoList;
	}

	public void setParentTabInfoList(ParentTabInfoList parentTabInfoList) {
		this.parentTabInfoList = parentTabInfoList;
	}
}
