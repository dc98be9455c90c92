/*
 * Parses the home-page activity response with the GsonHolder Gson into a ParentMainAdInfo, setting
 * error code 0 on success and 2002 when the conversion throws.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.main.ParentMainAdInfo;
import com.sybelio.jzt.crypto.GsonHolder;

public class ParentMainAdInfoResponseData extends ApiResponse{
	/**
	 * 主页中的活动信息
	 */
	private ParentMainAdInfo mainAdInfo;
	
	/**
	 * 家长端在主页中的活动信息
	 * @param data
	 * @return 
	 */
	public static ParentMainAdInfoResponseData parseRawData(String data){
		// There is no empty-input check, so this method returns a response object for any input,
		// and empty or null text goes straight to Gson.
		ParentMainAdInfoResponseData responseData = new ParentMainAdInfoResponseData();
		try {
			Gson gson = GsonHolder.getGson();
			ParentMainAdInfo adInfo = gson.fromJson(
					data, ParentMainAdInfo.class);
			responseData.setMainAdInfo(adInfo);
			responseData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			responseData.setErrorCode(2002);
		}
		return responseData;
	}
	public ParentMainAdInfo getMainAdInfo() {
		return mainAdInfo;
	}
	public void setMainAdInfo(ParentMainAdInfo mainAdInfo) {
		this.mainAdInfo = mainAdInfo;
	}
}
