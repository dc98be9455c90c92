/*
 * Turns a raw point-read reply string into a response object carrying only an error code: 0 when
 * the text parses as a JSON object, 2002 when it does not. Nothing from the payload is kept.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.jzt.api.ParentApiResponse;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentPointReadResponse extends ParentApiResponse {

    public static ParentPointReadResponse parseRawData(String res) {
        // A null or empty reply yields null instead of a response, so callers must check for null.
        if (!StringUtils.isNotEmpty(res)) {
            return null;
        }
        ParentPointReadResponse response = new ParentPointReadResponse();
        try {
            // only validates that the payload is JSON
            new JSONObject(res);
            response.setErrorCode(0);
        } catch (JSONException e) {
            response.setErrorCode(2002);
            e.printStackTrace();
        }
        return response;
    }
}
