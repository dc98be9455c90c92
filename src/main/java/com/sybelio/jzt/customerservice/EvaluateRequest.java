/*
 * Request type for the satisfaction evaluation endpoint. It targets EVALUATE_PATH under
 * ServerConfig.API_BASE_URL, sends the cookies stored for that base URL, and uses
 * DefaultResponseParser for responses.
 */
package com.sybelio.jzt.customerservice;

import android.net.Uri;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseCallback;

/**
 * 功能：满意度评价相关请求
 */
public class EvaluateRequest<P extends ParamBuilder, R extends ApiResponse> extends BaseRequest<P, R> {

    public static final String EVALUATE_PATH = "/redirector/onlinecsm/evaluate.vpage";

    public EvaluateRequest(ResponseCallback responseCallback) {
        // One parser instance goes to the superclass constructor, and a second goes to setParams
        // together with the callback.
        super(new DefaultResponseParser());
        setParams(new DefaultResponseParser(), responseCallback);
    }

    @Override
    protected String getCookies() {
        return CookieHelper.getCookieByUrl(ServerConfig.API_BASE_URL);
    }

    @Override
    protected Uri getBaseReqUri() {
        // The path is appended to the base URL string unchanged before parsing.
        StringBuilder sb = new StringBuilder(ServerConfig.API_BASE_URL).append(EVALUATE_PATH);
        return Uri.parse(sb.toString());
    }
}
