/*
 * Turns the raw policy response text into a ProxyPolicyResponse, with the result field choosing
 * the path. A result of success passes the whole text to ProxyPolicyResponse.parseRawData. A
 * numeric result is kept as the server error code together with the message field. Any other
 * result marks the response with error code 2002.
 */
package com.sybelio.network.proxy;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPolicyParser<R extends ProxyPolicyResponse> implements ResponseParser {

    private static final String SUCCESS_CODE = "success";

    enum ResponseField {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message");

        public String key;

        ResponseField(String key) {
            this.key = key;
        }
    }

    @Override
    public ApiResponse parse(String data) throws ApiException {
        return parseResponse(data);
    }

    public final R parseResponse(String data) throws ApiException {
        JSONObject jo = null;
        try {
            jo = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON object yields null, not a response or an exception.
            return null;
        }

        // A missing result becomes an empty string, which is not numeric and so ends in the 2002
        // branch.
        String result = jo.optString(ResponseField.RES_RESULT_CODE.key);
        ProxyPolicyResponse response = new ProxyPolicyResponse();
        if (result.equals(SUCCESS_CODE)) {
            response = ProxyPolicyResponse.parseRawData(data);
        } else {
            int errorCode = 0;
            try {
                // For example, result "1001" gives server error code 1001 while the error code
                // itself stays 0.
                errorCode = Integer.valueOf(result);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                response.setErrorCode(2002);
                return (R) response;
            }
            response.setErrorCode(0);
            response.setServerErrorCode(errorCode);
            response.setMessage(jo.optString(ResponseField.RES_ERROR_MESSAGE.key));
        }
        return (R) response;
    }
}
