/*
 * Parses a response body with Gson into ParentTabNotifyListData and returns it inside a wrapper
 * with an error code.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentTabNotifyListData;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.StringUtils;

public class ParentTabNotifyInfoData extends ApiResponse {
	private ParentTabNotifyListData tabNotifyListData;

	public static ParentTabNotifyInfoData parseRawData(String rawData) {
		// Null or empty input yields a null wrapper, not one carrying an error code.
		if (!StringUtils.isNotEmpty(rawData)) {
			return null;
		}

		ParentTabNotifyInfoData notifyInfoData = new ParentTabNotifyInfoData();

		try {
			ParentTabNotifyListData tabNotifyListData = JsonUtils.getGson().fromJson(rawData, ParentTabNotifyListData.class);
			notifyInfoData.setTabNotifyListData(tabNotifyListData);
			notifyInfoData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception is caught here, so the data field stays null and the code becomes
			// 2002.
			notifyInfoData.setErrorCode(2002);
		}

		return notifyInfoData;
	}

	public ParentTabNotifyListData getTabNotifyListData() {
		return tabNotifyListData;
	}

	public void setTabNotifyListData(ParentTabNotifyListData tabNotifyListData) {
		this.tabNotifyListData = tabNotifyListData;
	}

}
