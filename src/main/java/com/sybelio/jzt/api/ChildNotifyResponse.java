/*
 * Turns a raw JSON string into one child notification bean via Gson. Empty input gives null;
 * otherwise the response has error code 0, or 2002 if parsing throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentChildNotifyData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ChildNotifyResponse extends ApiResponse{
	
	private ParentChildNotifyData notifyData;
	
	public static ChildNotifyResponse parseRawData(String strRaw)
	{

		ChildNotifyResponse mRet = null;
		if (!StringUtils.isNotEmpty(strRaw))
		{
			return mRet;
		}
		// The response exists before parsing so that a failure can still be reported through its
		// error code.
		mRet = new ChildNotifyResponse();
		try
		{
			ParentChildNotifyData parentChildNotifyData = JsonUtils.getGson().fromJson(strRaw,ParentChildNotifyData.class);		
			mRet.setNotifyData(parentChildNotifyData);
			mRet.setErrorCode(0);
		} catch (Exception e)
		{
			e.printStackTrace();
			mRet.setErrorCode(2002);
		}

		return mRet;
	
	}

	public void setNotifyData(ParentChildNotifyData notifyData) {
		this.notifyData = notifyData;
	}

	public ParentChildNotifyData getNotifyData() {
		return notifyData;
	}

	
}
