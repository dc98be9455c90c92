/*
 * Wraps a Gson-parsed ParentStudyResourceData with an error code, which is 0 when parsing succeeds
 * and 2002 when it throws. Null or empty input gives no wrapper at all.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentStudyResourceData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentStudyResourceInfoData extends ApiResponse {
	private ParentStudyResourceData resourceData;

	public static ParentStudyResourceInfoData parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		ParentStudyResourceInfoData resourceInfoData = new ParentStudyResourceInfoData();

		try {
			ParentStudyResourceData studyResourceData = JsonUtils.getGson().fromJson(rawData, ParentStudyResourceData.class);
			resourceInfoData.setResourceData(studyResourceData);
			resourceInfoData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			// resourceData is left unset on this path, so getResourceData returns null after a
			// failed parse.
			resourceInfoData.setErrorCode(2002);
		}

		return resourceInfoData;
	}

	public ParentStudyResourceData getResourceData() {
		return resourceData;
	}

	public void setResourceData(ParentStudyResourceData resourceData) {
		this.resourceData = resourceData;
	}

}
