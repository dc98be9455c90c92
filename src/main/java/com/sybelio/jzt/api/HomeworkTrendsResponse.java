/*
 * Parses the homework trends response body into a HomeworkTrendsInfo with the shared Gson from
 * GsonHolder and wraps it in a new response object.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.HomeworkTrendsInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class HomeworkTrendsResponse extends ApiResponse{
	private static Logger2 logger = new Logger2("HomeworkTrendsApiResponseData");
	
	private HomeworkTrendsInfo trendsInfo;
	
	/**
	 * Returns null, not a response, when StringUtils.isNotEmpty rejects the body; the body is
	 * logged before that check.
	 */
	public static HomeworkTrendsResponse parseRawData(String rawData){
        logger.info(rawData);
        if(!StringUtils.isNotEmpty(rawData)){
            return null;
        }
        HomeworkTrendsResponse response = new HomeworkTrendsResponse();
        
        try{
        	HomeworkTrendsInfo info = GsonHolder.getGson().fromJson(rawData, HomeworkTrendsInfo.class);
        	// trendsInfo is set before the error code, and stays null if fromJson throws.
        	response.setTrendsInfo(info);
            response.setErrorCode(0);
        }catch(Exception e){
            response.setErrorCode(0);
            e.printStackTrace();
        }
        
        return response;
    }

	public HomeworkTrendsInfo getTrendsInfo() {
		return trendsInfo;
	}

	public void setTrendsInfo(HomeworkTrendsInfo trendsInfo) {
		this.trendsInfo = trendsInfo;
	}
}
