/*
 * Converts a homework group-tab response into ParentHwDynaGroupTabInfoData with the JsonUtils
 * Gson, recording error code 0 on success and 2002 on any exception; empty input returns null.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.ParentHwDynaGroupTabInfoData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentHwDynaGroupTabResponseData extends ApiResponse{

	
	private ParentHwDynaGroupTabInfoData groupTabInfoData;
	
	/**
	 * 数据解析
	 * @param resultData
	 * @return
	 */
	public static ParentHwDynaGroupTabResponseData parseRawData(String resultData) {
		if (!StringUtils.isNotEmpty(resultData)) {
			return null;
		}

		ParentHwDynaGroupTabResponseData responseData = new ParentHwDynaGroupTabResponseData();
		// Any Exception is caught, so a JSON syntax error or a field type mismatch both leave
		// groupTabInfoData null with code 2002.
		try {
			Gson gson = JsonUtils.getGson();
			ParentHwDynaGroupTabInfoData groupTabInfoData = gson
					.fromJson(resultData,
							ParentHwDynaGroupTabInfoData.class);
			responseData.setGroupTabInfoData(groupTabInfoData);
			responseData.setErrorCode(0);
			
		} catch (Exception e) {
			e.printStackTrace();
			responseData
					.setErrorCode(2002);
		}
		return responseData;
	}

	public ParentHwDynaGroupTabInfoData getGroupTabInfoData() {
		return groupTabInfoData;
	}

	public void setGroupTabInfoData(ParentHwDynaGroupTabInfoData groupTabInfoData) {
		this.groupTabInfoData = groupTabInfoData;
	}
	
	
	

	/**
	 * Exposes the raw response text held by ApiResponse under another name; this class's
	 * parseRawData does not set it.
	 */
	public String getResponseString() {
		return getRawData();
	}
}
