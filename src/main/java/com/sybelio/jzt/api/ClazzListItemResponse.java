/*
 * Deserializes a raw JSON string into a single ParentClazzListItem with Gson. The response carries
 * code 0 on success and 2002 on failure.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentClazzListItem;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ClazzListItemResponse extends ApiResponse {

	private ParentClazzListItem clazzListItem;

	public static ClazzListItemResponse parseRawData(String strRaw) {

		ClazzListItemResponse mRet = null;
		// Empty input returns null rather than a response with an error code, so callers must
		// check for null.
		if (!StringUtils.isNotEmpty(strRaw)) {
			return mRet;
		}
		mRet = new ClazzListItemResponse();
		try {
			ParentClazzListItem parentClazzList = JsonUtils.getGson().fromJson(
					strRaw, ParentClazzListItem.class);
			mRet.setClazzListItem(parentClazzList);
			mRet.setErrorCode(0);
		} catch (Exception e) {
			mRet.setErrorCode(2002);
			e.printStackTrace();
		}

		return mRet;

	}

	public ParentClazzListItem getClazzListItem() {
		return clazzListItem;
	}

	public void setClazzListItem(ParentClazzListItem clazzListItem) {
		this.clazzListItem = clazzListItem;
	}
	


}
