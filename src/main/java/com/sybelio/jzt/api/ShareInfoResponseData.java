/*
 * Decodes a response body into ShareInfo with JsonUtils' Gson instance. Null or empty input gives
 * null, a Gson exception gives error code 2002, and success gives code 0 with the parsed object.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ShareInfo;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ShareInfoResponseData extends ApiResponse {

	private ShareInfo shareInfo;

	
	public static ShareInfoResponseData parseRawData(String rawData){
		ShareInfoResponseData responseData = null;
        if (StringUtils.isNotEmpty(rawData)) {

        	responseData = new ShareInfoResponseData();
            try {
            	responseData.setShareInfo(JsonUtils.getGson().fromJson(rawData, ShareInfo.class));
            	responseData.setErrorCode(0);
                
            } catch (Exception e) {
            	responseData.setErrorCode(2002);
                e.printStackTrace();
            }
        }
        return responseData;
	}


	public ShareInfo getShareInfo() {
		return shareInfo;
	}


	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}
	
}
