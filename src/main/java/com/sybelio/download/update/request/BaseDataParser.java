package com.sybelio.download.update.request;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级接口返回解析：result 为 success 时解析升级信息，否则返回不升级
 */
public class BaseDataParser implements ResponseParser<UpdateApiResponseData> {
	private static final String RESULT_STATE_SUCCESS = "success";

	@Override
	public UpdateApiResponseData parse(String sResp) throws ApiException {
		try {
			JSONObject jsonRoot = new JSONObject(sResp);
			if (RESULT_STATE_SUCCESS.equals(jsonRoot.optString("result"))) {
				return UpdateApiResponseData.parseRawData(sResp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		UpdateApiResponseData response = new UpdateApiResponseData();
		response.setErrorCode(0);
		return response;
	}
}
