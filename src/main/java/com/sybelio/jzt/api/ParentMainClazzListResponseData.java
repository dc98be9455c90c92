/*
 * Wraps the class-list response. Non-empty JSON text becomes a ParentMainClazzListData through the
 * JsonUtils Gson, stored with error code 0; empty input returns null.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.main.ParentMainClazzListData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentMainClazzListResponseData extends ApiResponse{

	
	private ParentMainClazzListData clazzListData;
	
	/**
	 * 班级列表数据
	 * 
	 * @param resultData
	 * @return
	 */
	public static ParentMainClazzListResponseData parseRawData(String resultData){
		if (!StringUtils.isNotEmpty(resultData)) {
			return null;
		}

		ParentMainClazzListResponseData responseData = new ParentMainClazzListResponseData();
		// Any Exception is caught, so a malformed list or mismatched field types end as code 2002
		// with clazzListData left null; the raw text is not kept.
		try {
			Gson gson = JsonUtils.getGson();
			ParentMainClazzListData clazzListData = gson
					.fromJson(resultData,
							ParentMainClazzListData.class);
			responseData.setClazzListData(clazzListData);
			responseData.setErrorCode(0);
			
		} catch (Exception e) {
			e.printStackTrace();
			responseData
					.setErrorCode(2002);
		}
		return responseData;
	}

	public ParentMainClazzListData getClazzListData() {
		return clazzListData;
	}

	public void setClazzListData(ParentMainClazzListData clazzListData) {
		this.clazzListData = clazzListData;
	}
	
	
	
}
