/*
 * Checks only that a raw response string parses as a JSON object and reports the outcome through
 * the error code, 0 on success and 2002 on failure, keeping none of the parsed data.
 */
package com.sybelio.jzt.recite.parent;

import com.sybelio.jzt.api.ApiResponse;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonValidateResult extends ApiResponse {
    public static JsonValidateResult parseRawData(String rawData) {
        // Empty input returns null instead of a result.
        if (!StringUtils.isNotEmpty(rawData)) {
            return null;
        }
        JsonValidateResult result = new JsonValidateResult();
        try {
            // only checks that the response is a valid JSON object
            new JSONObject(rawData);
            result.setErrorCode(0);
        } catch (JSONException e) {
            result.setErrorCode(2002);
            e.printStackTrace();
        }
        return result;
    }
}
