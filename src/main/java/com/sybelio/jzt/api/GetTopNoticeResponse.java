/*
 * Converts the top-notice response body into a GetTopNoticeMessageResult stored on a new response
 * object. Parsing goes through GsonHolder's Gson; error code 0 marks a parsed body and 2002 a body
 * whose parsing threw.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.GetTopNoticeMessageResult;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class GetTopNoticeResponse extends ApiResponse{

	private static Logger2 logger = new Logger2("GetTopNoticeApiResponseData");
	
	private GetTopNoticeMessageResult topNotice;
	
	public static GetTopNoticeResponse parseRawData(String rawData){
        logger.info(rawData);
        if(!StringUtils.isNotEmpty(rawData)){
            return null;
        }
        GetTopNoticeResponse response = new GetTopNoticeResponse();
        
        try{
        	GetTopNoticeMessageResult result = GsonHolder.getGson().fromJson(rawData, GetTopNoticeMessageResult.class);
        	response.setTopNotice(result);
            response.setErrorCode(0);
        }catch(Exception e){
            // The exception is printed and swallowed, so topNotice stays null and the caller must
            // check the error code.
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        
        return response;
    }

	public GetTopNoticeMessageResult getTopNotice() {
		return topNotice;
	}

	public void setTopNotice(GetTopNoticeMessageResult topNotice) {
		this.topNotice = topNotice;
	}

}
