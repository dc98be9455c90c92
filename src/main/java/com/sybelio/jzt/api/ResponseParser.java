/*
 * Turns a raw response string into a typed ApiResponse for one request type. parseResponse checks
 * the JSON and hands the result field to ResultDispatcher. It then lets ApiRequestRegistry parse a
 * successful body, or fills in the result code and message of a failure. The request's callback
 * reads that message to choose between onSuccess and onError.
 */
package com.sybelio.jzt.api;

import android.util.Log;

import com.sybelio.activity.ActivityManager2;
import com.sybelio.jzt.analytics.ResultDispatcher;
import com.sybelio.jzt.cache.LoginSession;
import com.sybelio.network.request.ApiException;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses API responses that are serialized as JSON data.
 */
public class ResponseParser<R extends ApiResponse> implements com.sybelio.network.request.ResponseParser {
    public static final String SUCCESS_CODE = "success";
    /**
     * Used both for the object from ApiRequestRegistry.createRequest and for the typed parse on
     * success.
     */
    private ApiRequest2 requestType;

    @Override
    public com.sybelio.network.request.ApiResponse parse(String data) throws ApiException {
        return parseResponse(data);
    }

    /**
     * Empty or null data yields only the registry-created object, and data that is not a JSON
     * object yields null.
     */
    public final R parseResponse(String data) throws ApiException {
        Log.i("AAAA", "rawData length=" + (data == null ? 0 : data.length()) + "////////");
        R resultObj = null;
        JSONObject resultJson = null;
        if (StringUtils.isNotEmpty(data)) {
            try {
                resultJson = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            resultObj = (R) ApiRequestRegistry.createRequest(requestType);

            String resultString = resultJson
                    .optString(ResponseKey.RES_RESULT_CODE.value);
            int errorCode = resultJson
                    .optInt(ResponseKey.RES_ERROR_ERROR_CODE.value);

            // Each response that parses as JSON is dispatched here, whether it succeeded or not,
            // before the branches below run.
            ResultDispatcher.getInstance().dispatchResult(resultString, data);// 分发错误码

            if (!StringUtils.isEmpty(resultString)
                    && resultString.equals(SUCCESS_CODE)) {// 成功才处理
                Log.i("AAAA", "this.mReqType=" + requestType + "////////");
                // On success the registry's parse replaces the object created above; when the
                // result is null, createResponse is tried next.
                if (requestType != null) {
                    resultObj = (R) ApiRequestRegistry.parseResponse(requestType, data);
                }

                if (resultObj == null) {
                    resultObj = createResponse(data);
                }

                // Raw data is stored only when the parsed object does not hold any yet.
                if (resultObj != null && StringUtils.isEmpty(resultObj.getRawData())) {
                    resultObj.setRawData(data);
                }

            } else {// 失败了
                String resultCodeString = resultJson.optString(ResponseKey.RES_RESULT_CODE.value);
                String errorMessage = resultJson.optString(ResponseKey.RES_ERROR_MESSAGE.value);
                Log.i("DDD", resultCodeString + "__" + errorCode);
                // Result 900 logs the session out from the current activity and replaces the
                // server message, so the callback reports an error.
                if (resultCodeString.equals("900")) {
                    LoginSession.logout(ActivityManager2.getInstance().getCurrentActivity());
                    errorMessage = "请重新登录!";
                    resultObj.setErrorMessage(errorMessage);
                } else {
                    int resultCode = -1;
                    try {
                        // A numeric result such as "1001" becomes 1001, while a non-numeric one
                        // such as "fail" leaves -1.
                        resultCode = Integer.valueOf(resultCodeString);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    resultObj.setResultCode(resultCode);
                    // The failure is carried by the result code and message; the error code is set
                    // to 0, as in a successful parse.
                    resultObj.setErrorCode(0);
                    resultObj.setErrorMessage(errorMessage);
                }
            }
        } else {
            resultObj = (R) ApiRequestRegistry.createRequest(requestType);
        }
        return resultObj;
    }

    public ResponseParser(ApiRequest2 requestType) {
        this.requestType = requestType;
    }

    /**
     * enum ResponseKey, the keys defined in the response json data.
     */
    enum ResponseKey {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message"),
        RES_VERSION("version"), RES_DEVICE("device"), RES_DATA("data");

        public String value;

        private ResponseKey(String value) {
            this.value = value;
        }
    }

    /**
     * Fallback used when the registry yields no response; subclasses may
     * override it to build one from the raw data.
     */
    public R createResponse(String data) {
        return null;
    }

}
