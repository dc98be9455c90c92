/*
 * Parses an order-info response body into a WXOrderInfo with GsonHolder's Gson and wraps it in a
 * new response object.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.WXOrderInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

public class WXOrderInfoResponse extends ApiResponse {

	private static Logger2 logger = new Logger2("GetWXOrderInfoApiResponseData");
	
	private WXOrderInfo wxOrderInfo;
	
	/**
	 * After logging the body, returns null when StringUtils.isNotEmpty rejects it; otherwise it
	 * returns a response with error code 0, or with 2002 and a null wxOrderInfo when parsing
	 * throws.
	 */
	public static WXOrderInfoResponse parseRawData(String rawData){
        logger.info(rawData);
        if(!StringUtils.isNotEmpty(rawData)){
            return null;
        }
        WXOrderInfoResponse response = new WXOrderInfoResponse();
        
        try{
        	WXOrderInfo result = GsonHolder.getGson().fromJson(rawData, WXOrderInfo.class);
        	response.setWxOrderInfo(result);
            response.setErrorCode(0);
        }catch(Exception e){
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        
        return response;
    }

	public WXOrderInfo getWxOrderInfo() {
		return wxOrderInfo;
	}

	public void setWxOrderInfo(WXOrderInfo wxOrderInfo) {
		this.wxOrderInfo = wxOrderInfo;
	}

}
