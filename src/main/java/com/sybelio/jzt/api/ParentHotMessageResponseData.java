/*
 * Parses the hot-message response with the Gson from GsonHolder, storing the result, the raw text
 * and error code 0, or setting error code 2002 if the conversion throws.
 */
package com.sybelio.jzt.api;

import com.google.gson.Gson;
import com.sybelio.jzt.bean.ParentHotMessageInfo;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;

/**
 * 热点消息
 * 
 *
 */
public class ParentHotMessageResponseData extends ApiResponse{

	private static Logger2 logger = new Logger2("ParentHotMessageApiResponseData");
	
	private ParentHotMessageInfo hotMessageInfo;

	/**
	 * 热点消息数据解析
	 * @param resultData
	 * @return
	 */
	public static ParentHotMessageResponseData parseRawData(String resultData){
		// Every call logs the full raw text at error level before parsing. There is no empty-input
		// check, so this method returns a response object rather than null.
		logger.error(resultData);
		ParentHotMessageResponseData responseData = new ParentHotMessageResponseData();
		try {
			Gson gson = GsonHolder.getGson();
			ParentHotMessageInfo messageInfo = gson.fromJson(resultData, ParentHotMessageInfo.class);
			responseData.setHotMessageInfo(messageInfo);
			// rawData is set only on the success path, after fromJson has returned.
			responseData.setRawData(resultData);
			responseData.setErrorCode(0);
			
		} catch (Exception e) {
			e.printStackTrace();
			responseData.setErrorCode(2002);
		}
		return responseData;
	} 
	

	public ParentHotMessageInfo getHotMessageInfo() {
		return hotMessageInfo;
	}

	public void setHotMessageInfo(ParentHotMessageInfo hotMessageInfo) {
		this.hotMessageInfo = hotMessageInfo;
	}
	
	
	
}
