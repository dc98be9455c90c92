/*
 * Parses the extended parent list response with the GsonHolder Gson into ParentMainExpListInfo,
 * and records error code 0 or, if the conversion throws, 2002.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.ParentMainExpListInfo;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ParentMainExpListResponseData extends ApiResponse {

	private static Logger2 logger = new Logger2(
			"ParentMainListExpApiResponseData");

	private ParentMainExpListInfo mainExpListInfo;
	

	public static ParentMainExpListResponseData parseRawData(String resultData){
		// The raw text is logged at error level before the empty check, so even empty input is
		// logged; empty input then returns null instead of a response.
		logger.error(resultData);
		if (StringUtils.isEmpty(resultData)) {
			return null;
		}
		
		ParentMainExpListResponseData responseData = new ParentMainExpListResponseData();
		try {
			Gson gson = GsonHolder.getGson();
			ParentMainExpListInfo listInfo = gson.fromJson(resultData, ParentMainExpListInfo.class);
			responseData.setMainExpListInfo(listInfo);
			responseData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			responseData.setErrorCode(2002);
		}
		return responseData;
		
	}

	public ParentMainExpListInfo getMainExpListInfo() {
		return mainExpListInfo;
	}

	public void setMainExpListInfo(ParentMainExpListInfo mainExpListInfo) {
		this.mainExpListInfo = mainExpListInfo;
	}
	
	
}
