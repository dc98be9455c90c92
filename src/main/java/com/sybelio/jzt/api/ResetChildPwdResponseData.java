/*
 * Parses a reset-child-password response body into a ResetChildPwdMessageResult with the shared
 * Gson instance.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ResetChildPwdMessageResult;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class ResetChildPwdResponseData extends ApiResponse {

	private static Logger2 logger = new Logger2("ParentTabInfoResponseData");
	
	private ResetChildPwdMessageResult result;
	
	/**
	 * 解析Json数据
	 */	
	public static ResetChildPwdResponseData parseRawData(String rawData){
		ResetChildPwdResponseData responseData = null;
		logger.error(rawData);
        if (StringUtils.isNotEmpty(rawData)) {

        	responseData = new ResetChildPwdResponseData();
            try {
            	responseData.setResult(GsonHolder.getGson().fromJson(rawData,ResetChildPwdMessageResult.class));
            	responseData.setErrorCode(0);
                
            } catch (Exception e) {
            	responseData.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return responseData;
	}

	public ResetChildPwdMessageResult getResult() {
		return result;
	}

	public void setResult(ResetChildPwdMessageResult result) {
		this.result = result;
	}
	
}
