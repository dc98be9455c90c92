/*
 * Maps a raw JSON response onto one RegionListItem with Gson. Empty input returns null, and a
 * parsed result is marked with error code 0.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.RegionListItem;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class RegionListResponse extends ApiResponse {

	private RegionListItem region;

	public static RegionListResponse parseRawData(String strRaw) {

		RegionListResponse mRet = null;
		if (!StringUtils.isNotEmpty(strRaw)) {
			return mRet;
		}
		mRet = new RegionListResponse();
			// No try block surrounds this call, so an exception from Gson reaches the caller and
			// no code 2002 is set.
			RegionListItem region = JsonUtils.getGson().fromJson(strRaw, RegionListItem.class);
			mRet.setRegion(region);
			mRet.setErrorCode(0);

		return mRet;

	}

	public RegionListItem getRegion() {
		return region;
	}

	public void setRegion(RegionListItem region) {
		this.region = region;
	}
	
	


}
