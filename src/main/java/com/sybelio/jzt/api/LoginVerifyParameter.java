/*
 * Assembles the login verification parameters: every top-level key of an optional JSON object is
 * copied in as a string parameter. The device uuid from HelperProvider, the mobile number and the
 * verification code are then put on top.
 */
package com.sybelio.jzt.api;

import java.util.Iterator;

import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVerifyParameter implements ParamBuilder {

    private String json = "";
    private String mobile = "";
    private String verifyCode = "";

    public LoginVerifyParameter(String json, String mobile, String verifyCode) {
        this.json = json;
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        try {
            // Malformed json throws in the JSONObject constructor before any key is copied, so the
            // request then carries only the three fixed parameters.
            if (!StringUtils.isEmpty(this.json)) {
                JSONObject jsBody = new JSONObject(this.json);
                Iterator<String> keys = jsBody.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString flattens each value to text; for example, {"a":1,"b":{"c":2}}
                    // gives a="1" and b="{"c":2}".
                    String value = jsBody.optString(key);
                    params.put(key, new ParamMap.ParamValue(value, true));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These three are put after the copied keys, so a json key named uuid, mobile or
        // verify_code meets them under the same key.
        ParamMap.ParamValue uuidValue = new ParamMap.ParamValue(HelperProvider.getUtils().getUuid(),
                true);
        params.put("uuid", uuidValue);
        ParamMap.ParamValue mobileValue = new ParamMap.ParamValue(this.mobile, true);
        params.put("mobile", mobileValue);
        ParamMap.ParamValue verifyCodeValue = new ParamMap.ParamValue(this.verifyCode, true);
        params.put("verify_code", verifyCodeValue);
        return params;
    }

}
