/*
 * Turns the raw reply into a FetchSchemaResponse. A result of "success" hands the whole body to
 * parseRawData, which may store a new scheme; any other result is read as a numeric result code
 * together with its message.
 */
package com.sybelio.schema;

import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemaResponseParser<R extends FetchSchemaResponse> implements ResponseParser {
    private static final String SUCCESS_VALUE = "success";

    enum ResponseKey {
        RES_RESULT_CODE("result"),
        RES_ERROR_ERROR_CODE("error_code"),
        RES_ERROR_MESSAGE("message");
        public String key;

        ResponseKey(String key) {
            this.key = key;
        }

    }
    @Override
    public ApiResponse parse(String responseString) throws ApiException {
        return parseResponse(responseString);
    }

    public final R parseResponse(String responseString) throws ApiException {
        JSONObject responseJson;
        try {
            responseJson = new JSONObject(responseString);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON yields null instead of throwing ApiException.
            return null;
        }

        String result = responseJson.optString(ResponseKey.RES_RESULT_CODE.key);
        FetchSchemaResponse xcfApiResponse = new FetchSchemaResponse();
        if(result.equals(SUCCESS_VALUE)){
            xcfApiResponse = FetchSchemaResponse.parseRawData(responseString);
        }else{
            int errorCode = -1;
            try {
                // A missing or non-numeric result, including the empty string optString returns,
                // leaves the code at -1. For example, result "7" with message "x" gives result
                // code 7 and message x.
                errorCode = Integer.valueOf(result);
            } catch (NumberFormatException e) {

                e.printStackTrace();
            }
            // In this branch the error code is 0 and the outcome is held in resultCode.
            xcfApiResponse.setErrorCode(0);
            xcfApiResponse.setResultCode(errorCode);
            xcfApiResponse.setErrorMessage(responseJson.optString(ResponseKey.RES_ERROR_MESSAGE.key));
        }
        return (R) xcfApiResponse;
    }
}
