/*
 * Parses the parent list response into ParentMainListInfo using the GsonHolder Gson, setting error
 * code 0 on success or 2002 when the conversion throws.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.ParentMainListInfo;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

/**
 * 家长列表Api接口返回数据
 * 
 *
 */
public class ParentMainListResponseData extends ApiResponse {

	/**
	 * The tag string matches the one in ParentMainExpListResponseData, so log lines from both
	 * parsers carry the same tag.
	 */
	private static Logger2 logger = new Logger2(
			"ParentMainListExpApiResponseData");

	private ParentMainListInfo mainListInfo;

	/**
	 * 家长列表数据解析
	 * @param resultData
	 * @return
	 */
	public static ParentMainListResponseData parseRawData(String resultData) {
		// Logs the full response at error level on every call, then returns null for empty input
		// before any parsing.
		logger.error(resultData);
		if (StringUtils.isEmpty(resultData)) {
			return null;
		}
		ParentMainListResponseData responseData = new ParentMainListResponseData();
		try {
			Gson gson = GsonHolder.getGson();
			ParentMainListInfo listInfo = gson.fromJson(resultData,ParentMainListInfo.class);
			responseData.setMainListInfo(listInfo);
			responseData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			responseData.setErrorCode(2002);
		}
		return responseData;

	}

	public ParentMainListInfo getMainListInfo() {
		return mainListInfo;
	}

	public void setMainListInfo(ParentMainListInfo mainListInfo) {
		this.mainListInfo = mainListInfo;
	}

}
