/*
 * Turns the raw JSON body of the bind-phone verify call into a response that holds a MyInfoItem.
 * The error code is 0 when Gson maps the body and 2002 when mapping throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class BindPhoneVerifyResponse extends ApiResponse {
	private static Logger2 logger = new Logger2("BindPhoneVerifyMessageApiResponseData");

	private MyInfoItem myInfo;

	public static BindPhoneVerifyResponse parseRawData(String json) {
		// The raw body is logged at error level before any check, so a body that later fails to
		// parse is still in the log.
		logger.error(json);
		BindPhoneVerifyResponse response = null;
		// When StringUtils.isNotEmpty rejects the body, no response is built and null is returned,
		// so callers must check for null before reading the error code.
		if(StringUtils.isNotEmpty(json)){
			response = new BindPhoneVerifyResponse();
			try {
				response.setMyInfo(GsonHolder.getGson().fromJson(json, MyInfoItem.class));
				response.setErrorCode(0);
			} catch (Exception e) {
				response.setErrorCode(2002);
				e.printStackTrace();
			}
		}
		return response;
	}

	public MyInfoItem getMyInfo() {
		return myInfo;
	}

	public void setMyInfo(MyInfoItem myInfo) {
		this.myInfo = myInfo;
	}

}
