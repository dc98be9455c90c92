/*
 * Converts a response body into a ParentStudyEditInfoList with Gson and wraps it with an error
 * code. The result is null for null or empty input, code 0 after a successful parse, and code 2002
 * if parsing throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentStudyEditInfoList;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentStudyEditInfoData extends ApiResponse {
	private ParentStudyEditInfoList editInfoList;

	public static ParentStudyEditInfoData parseRawData(String rawData) {
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		ParentStudyEditInfoData editInfoListData = new ParentStudyEditInfoData();

		try {
			ParentStudyEditInfoList editInfoList = JsonUtils.getGson().fromJson(rawData, ParentStudyEditInfoList.class);
			editInfoListData.setEditInfoList(editInfoList);
			editInfoListData.setErrorCode(0);
		} catch (Exception e) {
			// On failure editInfoList stays null, so callers should check the error code before
			// reading it.
			e.printStackTrace();
			editInfoListData.setErrorCode(2002);
		}

		return editInfoListData;
	}

	public ParentStudyEditInfoList getEditInfoList() {
		return editInfoList;
	}

	public void setEditInfoList(ParentStudyEditInfoList editInfoList) {
		this.editInfoList = editInfoList;
	}

}
