package com.sybelio.jzt.yiqixue.profile;

import android.net.Uri;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.ApiException;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.network.request.ResponseParser;

/**
 * Backend query for the selected child's chat login.
 */
public class StudentInfoRequest extends BaseRequest<SessionParamBuilder, StudentInfoResponse> {

    public enum RequestType {
        YQX_GET_STUDENT_INFO("/v1/parent/yqx/student/info.vpage");

        private final String path;

        RequestType(String path) {
            this.path = path;
        }
    }

    private static final ResponseParser<StudentInfoResponse> PARSER = new ResponseParser<StudentInfoResponse>() {
        @Override
        public StudentInfoResponse parse(String rawResponse) throws ApiException {
            return StudentInfoResponse.parseRawData(rawResponse);
        }
    };

    private final RequestType type;

    public StudentInfoRequest(ResponseCallback callback, RequestType type) {
        super(PARSER);
        setParams(PARSER, callback);
        this.type = type;
    }

    @Override
    protected String getCookies() {
        return CookieHelper.getCookieByUrl(ServerConfig.API_BASE_URL);
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(ServerConfig.API_BASE_URL + type.path);
    }
}
