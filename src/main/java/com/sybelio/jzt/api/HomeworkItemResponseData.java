/*
 * Turns a response body into a single homework item with the shared Gson instance and reports
 * success or failure through the inherited error code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.HomeworkTrendsInfo;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class HomeworkItemResponseData extends ApiResponse {

	private static Logger2 logger = new Logger2("ParentTabInfoResponseData");
	
	private HomeworkTrendsInfo.HomeworkItem item;
	
	/**
	 * 解析Json数据
	 */	
	public static HomeworkItemResponseData parseRawData(String rawData){
		HomeworkItemResponseData responseData = null;
		logger.error(rawData);
        if (StringUtils.isNotEmpty(rawData)) {

        	responseData = new HomeworkItemResponseData();
            try {
            	responseData.setItem(GsonHolder.getGson().fromJson(rawData, HomeworkTrendsInfo.HomeworkItem.class));
            	responseData.setErrorCode(0);
                
            } catch (Exception e) {
            	responseData.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return responseData;
	}

	public HomeworkTrendsInfo.HomeworkItem getItem() {
		return item;
	}

	public void setItem(HomeworkTrendsInfo.HomeworkItem item) {
		this.item = item;
	}

}
