/*
 * Wraps the ad response. Non-empty JSON text is converted by the JsonUtils Gson into
 * ParentMainAdData and stored with error code 0; any exception during conversion leaves the data
 * null and sets 2002.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.main.ParentMainAdData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentMainAdResponseData extends ApiResponse{

	
	private ParentMainAdData mainAdData;
	
	/**
	 * 广告数据
	 * 
	 * @param resultData
	 * @return
	 */
	public static ParentMainAdResponseData parseRawData(String resultData){
		// Empty input yields null, not a response carrying an error code.
		if (!StringUtils.isNotEmpty(resultData)) {
			return null;
		}

		ParentMainAdResponseData responseData = new ParentMainAdResponseData();
		try {
			Gson gson = JsonUtils.getGson();
			ParentMainAdData adData = gson
					.fromJson(resultData,
							ParentMainAdData.class);
			responseData.setMainAdData(adData);
			responseData.setErrorCode(0);
			
		} catch (Exception e) {
			e.printStackTrace();
			responseData
					.setErrorCode(2002);
		}
		return responseData;
	}

	public ParentMainAdData getMainAdData() {
		return mainAdData;
	}

	public void setMainAdData(ParentMainAdData mainAdData) {
		this.mainAdData = mainAdData;
	}
	
	
	
	
}
