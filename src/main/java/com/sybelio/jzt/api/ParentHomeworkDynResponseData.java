/*
 * Wraps a homework-feed response. Non-empty JSON text is converted by the JsonUtils Gson into a
 * ParentHomeworkDynInfo and stored with error code 0, while an exception from Gson leaves the info
 * null and sets 2002.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.ParentHomeworkDynInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentHomeworkDynResponseData extends ApiResponse{

	/**
	 * 作业动态/家庭作业/班级作业
	 */
	private ParentHomeworkDynInfo homeworkDynInfo;
	
	/**
	 * 数据解析
	 * @param resultData
	 * @return
	 */
	public static ParentHomeworkDynResponseData parseRawData(String resultData) {
		// Empty text returns null rather than a response object, so callers must check for null
		// before reading the error code.
		if (!StringUtils.isNotEmpty(resultData)) {
			return null;
		}

		ParentHomeworkDynResponseData responseData = new ParentHomeworkDynResponseData();
		try {
			Gson gson = JsonUtils.getGson();
			ParentHomeworkDynInfo homeworkDynInfo = gson
					.fromJson(resultData,
							ParentHomeworkDynInfo.class);
			responseData.setHomeworkDynInfo(homeworkDynInfo);
			responseData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			responseData
					.setErrorCode(2002);
		}
		return responseData;
	}

	public ParentHomeworkDynInfo getHomeworkDynInfo() {
		return homeworkDynInfo;
	}

	public void setHomeworkDynInfo(ParentHomeworkDynInfo homeworkDynInfo) {
		this.homeworkDynInfo = homeworkDynInfo;
	}
	
	
}
