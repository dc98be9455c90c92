/*
 * Maps a raw JSON response onto one SchoolListItem with Gson. It returns null for empty input and
 * a response with error code 0 once parsing returns.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.SchoolListItem;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class SchoolListResponse extends ApiResponse {

	private SchoolListItem school;

	public static SchoolListResponse parseRawData(String strRaw) {

		SchoolListResponse mRet = null;
		if (!StringUtils.isNotEmpty(strRaw)) {
			return mRet;
		}
		mRet = new SchoolListResponse();
		// No exception handling surrounds this call, so a Gson parse error reaches the caller.
		SchoolListItem school = JsonUtils.getGson().fromJson(strRaw,
				SchoolListItem.class);
		mRet.setSchool(school);
		mRet.setErrorCode(0);

		return mRet;

	}

	public SchoolListItem getSchool() {
		return school;
	}

	public void setSchool(SchoolListItem school) {
		this.school = school;
	}


}
