/*
 * Parses the homework popup response body into a HomeworkPopupInfo with GsonHolder's Gson, and
 * reports the outcome through the error code inherited from ApiResponse.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.HomeworkPopupInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class HomeworkPopupResponse extends ApiResponse{
	private static Logger2 logger = new Logger2("HomeworkPopupApiResponseData");
	
	private HomeworkPopupInfo popupInfo;
	
	/**
	 * Returns null for a null or empty body. A parse exception gives error code 2002, leaving
	 * popupInfo null.
	 */
	public static HomeworkPopupResponse parseRawData(String rawData){
		// The body is logged before any check, so every call, including rejected ones, reaches the
		// log.
		logger.info(rawData);
		if(!StringUtils.isNotEmpty(rawData)){
			return null;
		}
		HomeworkPopupResponse response = new HomeworkPopupResponse();
		
		try {
			HomeworkPopupInfo info = GsonHolder.getGson().fromJson(rawData, HomeworkPopupInfo.class);
			response.setPopupInfo(info);
			// Error code 0 is set only after the info is stored, so a zero code means popupInfo
			// holds the Gson result.
			response.setErrorCode(0);
		}catch(Exception e){
			response.setErrorCode(2002);
			e.printStackTrace();
		}
		return response;
	}

	public HomeworkPopupInfo getPopupInfo() {
		return popupInfo;
	}

	public void setPopupInfo(HomeworkPopupInfo popupInfo) {
		this.popupInfo = popupInfo;
	}
}
