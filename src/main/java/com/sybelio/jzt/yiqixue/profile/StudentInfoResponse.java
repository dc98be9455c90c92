package com.sybelio.jzt.yiqixue.profile;

import com.sybelio.jzt.yiqixue.model.ImCredential;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Answer of the chat login query: {"result":"success","data":{"zyUid","timestamp","signForIM"}}, the data
 * missing when the child has no chat login.
 */
public class StudentInfoResponse extends ApiResponse {

    private ImCredential data;

    public static StudentInfoResponse parseRawData(String raw) {
        StudentInfoResponse response = new StudentInfoResponse();
        try {
            JSONObject json = new JSONObject(raw);
            if ("success".equals(json.optString("result"))) {
                // a success without data (the child has no chat login) is still a success: the caller tells it apart
                if (json.optJSONObject("data") != null) {
                    response.data = JsonUtils.getGson().fromJson(json.getJSONObject("data").toString(), ImCredential.class);
                }
                response.setErrorCode(0);
            } else {
                response.setErrorCode(json.optInt("errorCode", 2004));
            }
        } catch (Exception e) {
            response.setErrorCode(2004);
        }
        return response;
    }

    public ImCredential getData() {
        return data;
    }
}
