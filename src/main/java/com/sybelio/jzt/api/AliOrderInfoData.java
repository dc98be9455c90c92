/*
 * Parses a payment order response: the raw body is mapped by GsonHolder's Gson onto AliOrderInfo
 * and wrapped with error code 0 on success or 2002 on any exception.
 */
package com.sybelio.jzt.api;

import com.sybelio.jzt.crypto.GsonHolder;
import com.sybelio.jzt.pay.AliOrderInfo;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

/**
 * 阿里支付api response
 *
 */
public class AliOrderInfoData extends ApiResponse {

	private static Logger2 log = new Logger2("ParentALIOrderInfoApiResponseData");

	private AliOrderInfo data;

	public static AliOrderInfoData parseRawData(String rawData) {
		// Logged before the empty check, so even a body that is then rejected is written to the
		// log.
		log.error(rawData);
		AliOrderInfoData AliOrderInfoData = null;
		if (!StringUtils.isNotEmpty(rawData)) {
			return AliOrderInfoData;
		}

		AliOrderInfoData = new AliOrderInfoData();
		try {
			AliOrderInfo data = GsonHolder.getGson().fromJson(rawData, AliOrderInfo.class);
			AliOrderInfoData.setData(data);
			AliOrderInfoData.setErrorCode(0);
		} catch (Exception e) {
			AliOrderInfoData.setErrorCode(2002);
			e.printStackTrace();
		}
		return AliOrderInfoData;
	}

	public AliOrderInfo getData() {
		return data;
	}

	public void setData(AliOrderInfo data) {
		this.data = data;
	}

}
