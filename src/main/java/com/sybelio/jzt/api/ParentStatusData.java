/*
 * Maps the whole response body with Gson onto ParentStatusInfo, recording 0 on success and 2002 if
 * parsing throws.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.bean.ParentStatusInfo;
import com.sybelio.jzt.crypto.GsonHolder;

public class ParentStatusData extends ApiResponse {

	private ParentStatusInfo statusInfo;

	public static ParentStatusData parseRawData(String rawData) {
		// There is no empty-input check, unlike the sibling parsers, so this method itself never
		// returns null.
		ParentStatusData statusData = new ParentStatusData();

		try {
			ParentStatusInfo statusInfo = GsonHolder.getGson().fromJson(rawData, ParentStatusInfo.class);
			statusData.setStatusInfo(statusInfo);
			statusData.setErrorCode(0);
		} catch (Exception e) {
			e.printStackTrace();
			statusData.setErrorCode(2002);
		}

		return statusData;
	}

	public ParentStatusInfo getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(ParentStatusInfo statusInfo) {
		this.statusInfo = statusInfo;
	}

}
