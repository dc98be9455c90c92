/*
 * Turns the raw response into an ImgDomainResult. Text that is not JSON yields null. A "result" of
 * "success" goes to ImgDomainResult.parseRawData, which also writes preferences. Anything else
 * yields an error result carrying resultCode and the message.
 */
package com.sybelio.jzt.b;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgDomainResponseParser<R extends ImgDomainResult> implements ResponseParser {
    @Override
    public ApiResponse parse(String rawData) throws ApiException {
        return parseResponse(rawData);
    }

    /**
     * 将网络返回数据进行封装，返回一个ApiResponse
     *
     * @param rawData 网络原始数据
     * @return
     */
    public final R parseResponse(String rawData) throws ApiException {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(rawData);
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers receive null rather than a result object when the body is not valid JSON.
            return null;
        }

        String result = jsonObj.optString(ResponseField.RES_RESULT_CODE.key);
        R apiResponse = (R) new ImgDomainResult();
        // optString returns an empty string for a missing field, so a response without "result"
        // takes the error branch.
        if (result.equals(RESULT_SUCCESS)) {
            apiResponse = (R) ImgDomainResult.parseRawData(rawData);
        } else {
            int resCode = -1;
            try {
                // For example, "403" becomes 403, while a non-numeric value such as "fail" leaves
                // -1.
                resCode = Integer.valueOf(result);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The error code stays 0 in this branch; the failure is carried by resultCode and the
            // message instead.
            apiResponse.setErrorCode(0);
            apiResponse.setResultCode(resCode);
            apiResponse.setErrorMessage(jsonObj.optString(ResponseField.RES_ERROR_MESSAGE.key));
        }
        return apiResponse;
    }

    enum ResponseField {
        // 服务器返回结果码
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        // 服务器返回错误
        RES_ERROR_MESSAGE("message");

        public String key;

        ResponseField(String key) {
            this.key = key;
        }
    }

    private static final String RESULT_SUCCESS = "success";
}
