/*
 * Parses an order-result response body into a WXOrderResult with GsonHolder's Gson and wraps it in
 * a new response object whose inherited error code reports the outcome.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.WXOrderResult;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class WXOrderResultResponse extends ApiResponse{

	private static Logger2 logger = new Logger2("GetWXOrderResultApiResponseData");
	
	private WXOrderResult wxOrderResult;
	
	/**
	 * Returns null for a null or empty body. A failed parse gives error code 2002 and leaves
	 * wxOrderResult null.
	 */
	public static WXOrderResultResponse parseRawData(String rawData){
        // The body is logged before the emptiness check, so rejected bodies are logged as well.
        logger.info(rawData);
        if(!StringUtils.isNotEmpty(rawData)){
            return null;
        }
        WXOrderResultResponse response = new WXOrderResultResponse();
        
        try{
        	WXOrderResult result = GsonHolder.getGson().fromJson(rawData, WXOrderResult.class);
        	response.setWxOrderResult(result);
            // Error code 0 is set only after the result is stored, so a zero code means fromJson
            // returned without throwing.
            response.setErrorCode(0);
        }catch(Exception e){
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        
        return response;
    }

	public WXOrderResult getWxOrderResult() {
		return wxOrderResult;
	}

	public void setWxOrderResult(WXOrderResult wxOrderResult) {
		this.wxOrderResult = wxOrderResult;
	}
	
}
