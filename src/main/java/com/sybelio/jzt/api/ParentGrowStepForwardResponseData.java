/*
 * Parses a JSON response into a ParentGrowStepForwardInfo using the shared Gson from JsonUtils,
 * and wraps it with an error code: 0 after a successful conversion, 2002 if Gson throws. Empty
 * input yields null instead of a response.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.ParentGrowStepForwardInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentGrowStepForwardResponseData extends ApiResponse{

	
	
	/**
	 * 数据体
	 */
	private ParentGrowStepForwardInfo stepForwardInfo;
	
	/**
	 * 数据解析
	 * @param resultData
	 * @return
	 */
	public static ParentGrowStepForwardResponseData parseRawData(String resultData){
		if (!StringUtils.isNotEmpty(resultData)) {
			return null;
		}
		ParentGrowStepForwardResponseData responseData = new ParentGrowStepForwardResponseData();
		// The catch takes any Exception, so malformed JSON and field type mismatches both end as
		// code 2002 with stepForwardInfo left null; the raw text is not stored here.
		try {
			Gson gson = JsonUtils.getGson();
			ParentGrowStepForwardInfo stepForwardInfo = gson
					.fromJson(resultData,
							ParentGrowStepForwardInfo.class);
			responseData.setStepForwardInfo(stepForwardInfo);
			responseData.setErrorCode(0);
			
		} catch (Exception e) {
			e.printStackTrace();
			responseData.setErrorCode(2002);
		}
		return responseData;
	}

	public ParentGrowStepForwardInfo getStepForwardInfo() {
		return stepForwardInfo;
	}

	public void setStepForwardInfo(ParentGrowStepForwardInfo stepForwardInfo) {
		this.stepForwardInfo = stepForwardInfo;
	}
	
	
	
}
