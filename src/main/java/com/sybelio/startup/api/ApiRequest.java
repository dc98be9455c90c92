/*
 * Request type for the startup API. The address is AppConfig.getApiHost() joined with the static
 * basePath by plain string concatenation, so basePath must carry any separator it needs. Cookies
 * are the ones stored for the API host.
 */
package com.sybelio.startup.api;

import android.net.Uri;

import com.sybelio.config.AppConfig;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ResponseCallback;

public class ApiRequest<P extends ParamBuilder, R extends ApiResponse> extends BaseRequest<P, R> {

    public static String basePath = "";

    public ApiRequest(ResponseCallback responseCallback) {
        // A JsonResponseParser is handed both to the superclass and to setParams together with the
        // callback.
        super(new JsonResponseParser());
        setParams(new JsonResponseParser(), responseCallback);
    }

    @Override
    protected String getCookies() {
        return CookieHelper.getCookieByUrl(AppConfig.getApiHost());
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(AppConfig.getApiHost() + basePath);
    }

}
