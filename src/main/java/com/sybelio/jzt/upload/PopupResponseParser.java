/*
 * Turns raw response text into a PopupResponseData. parse hands the text to parseResponse, which
 * reads the result field. The literal success makes the whole JSON text the payload; any other
 * value is treated as a failure, and its number and message are copied into a fresh object.
 */
package com.sybelio.jzt.upload;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupResponseParser<R extends PopupResponseData> implements ResponseParser {
    /**
     * 返回结果
     */
    private static final String RESULT_SUCCESS = "success";

    /**
     * 返回结果键
     */
    enum ResponseKey {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message");

        ResponseKey(String key) {
            this.key = key;
        }

        public String key;
    }

    /*
     * (non-Javadoc)
     * @see com.sybelio.network.request.ResponseParser#parse(java.lang.String)
     */
    @Override
    public ApiResponse parse(String result) throws ApiException {
        return parseResponse(result);
    }

    /**
     * 返回结果有两种情况：
     * <p/>
     * 1.result为success为成功:返回的数据作为payload
     * <p/>
     * 2.result不为success为失败：解析错误码和错误信息
     *
     * @param result 请求返回数据
     * @return 响应数据
     */
    public final R parseResponse(String result) throws ApiException {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON object gives null instead of an exception, so the caller
            // receives no response object.
            return (R) null;// 如果返回的不是json，则返回失败
        }
        // optString returns an empty string when result is absent, so equals is never called on
        // null and a missing field goes to the failure branch.
        String res = jsonObject.optString(ResponseKey.RES_RESULT_CODE.key);
        R data = (R) new PopupResponseData();
        // On success the object created above is dropped. parseRawData stores the entire JSON text
        // as payload, not a nested field.
        if (res.equals(RESULT_SUCCESS)) {// 如果成功
            data = (R) PopupResponseData.parseRawData(result);
        } else {
            // 解析错误码
            int errorCode = -1;
            // The result field itself carries the failure number: {"result":"403"} gives
            // resultCode 403, while a non-numeric value such as "fail" leaves it at -1.
            try {
                errorCode = Integer.valueOf(res);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            data.setErrorCode(0);
            data.setResultCode(errorCode);
            data.setMessage(jsonObject.optString(ResponseKey.RES_ERROR_MESSAGE.key));
        }
        return data;
    }
}
