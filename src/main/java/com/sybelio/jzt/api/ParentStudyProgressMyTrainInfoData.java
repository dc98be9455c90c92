/*
 * Parses a response body with Gson into ParentStudyProgressMyTrainData and wraps it with an error
 * code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.main.ParentStudyProgressMyTrainData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentStudyProgressMyTrainInfoData extends ApiResponse {
	private ParentStudyProgressMyTrainData progressMyTrainData;

	public static ParentStudyProgressMyTrainInfoData parseRawData(String rawData) {
		// Null or empty input returns null instead of a wrapper, so callers must handle both a
		// null result and code 2002.
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		ParentStudyProgressMyTrainInfoData progressMyTrainInfoData = new ParentStudyProgressMyTrainInfoData();

		try {
			ParentStudyProgressMyTrainData myTrainData = JsonUtils.getGson().fromJson(rawData, ParentStudyProgressMyTrainData.class);
			progressMyTrainInfoData.setProgressMyTrainData(myTrainData);
			progressMyTrainInfoData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during parsing is caught, which leaves progressMyTrainData null and
			// sets the code to 2002.
			progressMyTrainInfoData.setErrorCode(2002);
		}

		return progressMyTrainInfoData;
	}

	public ParentStudyProgressMyTrainData getProgressMyTrainData() {
		return progressMyTrainData;
	}

	public void setProgressMyTrainData(ParentStudyProgressMyTrainData progressMyTrainData) {
		this.progressMyTrainData = progressMyTrainData;
	}

}
