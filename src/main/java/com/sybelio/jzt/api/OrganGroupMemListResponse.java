/*
 * Parses a raw response into a ParentOrganGroupMemList using the shared Gson from GsonHolder, and
 * keeps the raw text on the response too. Empty input returns null; otherwise the code is 0 on
 * success or 2002 on failure.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentOrganGroupMemList;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class OrganGroupMemListResponse extends ApiResponse {
	
	private static Logger2 logger = new Logger2("ParentChatOrganGroupMemListApiResponseData");

	private ParentOrganGroupMemList organGroupMemList;

	public static OrganGroupMemListResponse parseRawData(String strRaw) {
		// Logging comes first, so even input rejected by the empty check is logged.
		logger.info(strRaw);
		OrganGroupMemListResponse mRet = null;
		if (!StringUtils.isNotEmpty(strRaw)) {
			return mRet;
		}
		mRet = new OrganGroupMemListResponse();
		// The raw text is stored before parsing, so it stays available even when parsing fails.
		mRet.setRawData(strRaw);
		try {
			ParentOrganGroupMemList parentOrganGroupMemList = GsonHolder
					.getGson().fromJson(strRaw,ParentOrganGroupMemList.class);
			 
			mRet.setOrganGroupMemList(parentOrganGroupMemList);
			mRet.setErrorCode(0);
		} catch (Exception e) {
			// A parse failure records a non-zero error code, so callers do not treat it as success.
			mRet.setErrorCode(2002);
			e.printStackTrace();
		}

		return mRet;
	}

	public ParentOrganGroupMemList getOrganGroupMemList() {
		return organGroupMemList;
	}

	public void setOrganGroupMemList(ParentOrganGroupMemList organGroupMemList) {
		this.organGroupMemList = organGroupMemList;
	}

	
}
