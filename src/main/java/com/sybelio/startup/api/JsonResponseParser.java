/*
 * Parses the startup API's JSON reply into an ApiResponse. A result field equal to success yields
 * a response carrying the whole reply text. Anything else yields an error response with the
 * numeric result and the message. parse is the ResponseParser entry point and only forwards to
 * parseResponse.
 */
package com.sybelio.startup.api;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseParser<R extends ApiResponse> implements ResponseParser {

    private static final String SUCCESS_VALUE = "success";

    enum ResponseKey {
        /**
         * JSON key names read from the reply.
         */
        RES_RESULT_CODE("result"), RES_ERROR_ERROR_CODE("error_code"), RES_ERROR_MESSAGE("message");

        public String key;

        ResponseKey(String key) {
            this.key = key;
        }
    }

    @Override
    public com.sybelio.network.request.ApiResponse parse(String apiResultString) throws ApiException {
        return this.parseResponse(apiResultString);
    }

    public final R parseResponse(String responseStr) throws ApiException {
        JSONObject json = null;
        try {
            json = new JSONObject(responseStr);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }

        R response = null;
        // optString gives an empty string for a missing result, which then falls to the error
        // branch.
        String resultCode = json.optString(ResponseKey.RES_RESULT_CODE.key);
        response = (R) new ApiResponse();

        if (resultCode.equals(SUCCESS_VALUE)) {
            response = (R) ApiResponse.parseRawData(responseStr);
        } else {
            int errorCode = -1;
            try {
                errorCode = Integer.valueOf(resultCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Errors keep error code 0 and carry the number in resultCode:
            // {"result":"1001","message":"m"} gives resultCode 1001, message m and null data, so
            // ApiClient reports false, m, 0.
            response.setErrorCode(0);
            response.setResultCode(errorCode);
            response.setMessage(json.optString(ResponseKey.RES_ERROR_MESSAGE.key));
        }

        return response;
    }

}
