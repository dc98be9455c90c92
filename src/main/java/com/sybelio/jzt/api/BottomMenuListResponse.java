/*
 * Parses a raw JSON response into a list of bottom menu entries, deserializing each element of the
 * group_menu_list array with Gson. Empty input returns null; otherwise the response has error code
 * 0 on success or 2002 on any exception.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentBottomMenuRootData;
import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BottomMenuListResponse extends ApiResponse {
	
	public static final String BOTTOM_MENU_RESPONSE = "BottomMenuResponse";

	private List<ParentBottomMenuRootData> bottomMenuList;

	public static BottomMenuListResponse parseRawData(String strRaw) {
		BottomMenuListResponse mRet = null;
		if (StringUtils.isEmpty(strRaw)) {
			return mRet;
		}
		mRet = new BottomMenuListResponse();
		try {
			JSONObject jsonData = new JSONObject(strRaw);
			// A missing group_menu_list yields an empty string from optString, which the JSONArray
			// constructor rejects, so the response gets code 2002.
			JSONArray bottomMenuListArray = new JSONArray(jsonData.optString("group_menu_list"));
			String rootTagList = jsonData.optString("result");

			List<ParentBottomMenuRootData> bottomMenuList = new ArrayList<ParentBottomMenuRootData>();
			if (null != bottomMenuListArray) {
				for (int i = 0; i < bottomMenuListArray.length(); i++) {

					// Each element is read back as JSON text and handed to Gson, and the list
					// keeps the array order.
					ParentBottomMenuRootData bottomMenuRootData = GsonHolder.getGson().fromJson(bottomMenuListArray.optString(i), ParentBottomMenuRootData.class);
					bottomMenuList.add(bottomMenuRootData);
				}
			}
			mRet.setBottomMenuList(bottomMenuList);
			mRet.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			mRet.setErrorCode(2002);
		}

		return mRet;

	}

	public List<ParentBottomMenuRootData> getBottomMenuList() {
		return bottomMenuList;
	}

	public void setBottomMenuList(List<ParentBottomMenuRootData> bottomMenuList) {
		this.bottomMenuList = bottomMenuList;
	}

	
}
