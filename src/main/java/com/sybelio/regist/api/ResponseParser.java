/*
 * Parses the common envelope of every registration API response. When "result" is "success", the
 * body goes to ResponseFactory for the type-specific object. Any other result becomes an error
 * response with a numeric result code and a message, which ApiRequest's adapter turns into
 * onError. An empty body yields a default object, and malformed JSON yields null.
 */
package com.sybelio.regist.api;

import android.util.Log;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共response，只解析公共部分，例如版本号、结果集合等
 * 
 * @param <R>
 *            response的子类
 * 
 *
 */
public class ResponseParser<R extends BaseResponseData> implements
        com.sybelio.network.request.ResponseParser {

    private ApiRequestType apiType;

    @Override
    public ApiResponse parse(String rawData) throws ApiException {
        return parseResponse(rawData);
    }

    public ResponseParser(ApiRequestType apiType) {
        this.apiType = apiType;
    }

    private static final String SUCCESS_STATUS = "success";

    /**
     * 解析公共返回字段
     * 
     * @param rawData
     * @return response，JSON解析失败时为null
     */
    public final R parseResponse(String rawData) throws ApiException {
        Log.i("AAAA", "rawData length=" + (rawData == null ? 0 : rawData.length()) + "////////");
        if (!StringUtils.isNotEmpty(rawData)) {
            // An empty body gives a fresh default object with no message, which ApiRequest reports
            // as completed.
            return (R) ResponseFactory.createResponse(apiType);
        }
        // 开始解析
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(rawData);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON returns null instead of throwing ApiException.
            return null;
        }

        // The cast to R is unchecked after erasure, so a wrong factory type fails only where R is
        // used.
        R response = (R) ResponseFactory.createResponse(apiType);

        String resultcode = jsonObj.optString(ResponseKey.RES_RESULT_CODE.key);
        // error_code is only logged below; it plays no part in deciding success.
        int errorCode = jsonObj.optInt(ResponseKey.RES_ERROR_ERROR_CODE.key);
        if (!StringUtils.isEmpty(resultcode) && resultcode.equals(SUCCESS_STATUS)) {
            if (apiType != null) {
                response = (R) ResponseFactory.parseResponse(apiType, rawData);
            }
            if (response == null) {
                // This is reached only when the factory parse returns null, and createData returns
                // null unless a subclass overrides it.
                response = createData(rawData);
            }
            if (response != null && StringUtils.isEmpty(response.getRawData())) {
                response.setRawData(rawData);
            }
        } else {
            String result_code = jsonObj.optString(ResponseKey.RES_RESULT_CODE.key);
            Log.i("DDD", result_code + "__" + errorCode);
            // For "900" the default object is returned untouched, so no message is set and the
            // call is reported as completed.
            if (!result_code.equals("900")) {
                int resultCode = -1;
                try {
                    // A non-numeric result, such as "abc", keeps -1.
                    resultCode = Integer.valueOf(result_code);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                response.setResultCode(resultCode);
                // The error code stays 0; the server error travels in resultCode and errorMessage.
                response.setErrorCode(0);
                response.setErrorMessage(jsonObj.optString(ResponseKey.RES_ERROR_MESSAGE.key));
            }
        }

        return response;
    }

    public R createData(String rawData) {
        // 子类据情况重写
        return null;
    }

    /**
     * 接口字段定义
     */
    enum ResponseKey {
        RES_RESULT_CODE("result"), RES_ERROR_ERROR_CODE("error_code"), RES_ERROR_MESSAGE("message"), RES_VERSION(
                "version"), RES_DEVICE("device"), RES_DATA("data");
        public String key;

        ResponseKey(String key) {
            this.key = key;
        }
    }
}
