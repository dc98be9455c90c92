/*
 * Parses the child doudou response body into a GetChildDoudouMessageResult with the shared
 * GsonHolder instance. The caller tells success from failure by the inherited error code: 0 after
 * a clean parse, 2002 when parsing throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.GetChildDoudouMessageResult;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class GetChildDoudouResponse extends ApiResponse{
	
	private static Logger2 logger = new Logger2("GetChildDoudouApiResponseData");
	
	private GetChildDoudouMessageResult messageResult;
	
	/**
	 * Logs the raw body first, so rejected bodies reach the log as well; returns null when
	 * StringUtils.isNotEmpty rejects it.
	 */
	public static GetChildDoudouResponse parseRawData(String rawData){
        logger.info(rawData);
        if(!StringUtils.isNotEmpty(rawData)){
            return null;
        }
        GetChildDoudouResponse response = new GetChildDoudouResponse();
        
        try{
        	GetChildDoudouMessageResult result = GsonHolder.getGson().fromJson(rawData, GetChildDoudouMessageResult.class);
        	response.setMessageResult(result);
            response.setErrorCode(0);
        }catch(Exception e){
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        
        return response;
    }

	public GetChildDoudouMessageResult getMessageResult() {
		return messageResult;
	}

	public void setMessageResult(GetChildDoudouMessageResult messageResult) {
		this.messageResult = messageResult;
	}

}
