/*
 * Issues one signed registration API call. The constructor hands BaseRequest a response parser and
 * an internal ApiListener adapter, and request(P) stores the parameter object and starts the call.
 * The overridden hooks supply the URL built from the request type, the cookies for the base URL
 * and the parameter map. buildParameter adds the app fields plus an MD5 signature over the sorted
 * request fields. The adapter sends each parsed response to onError when it carries an error
 * message, and to onCompleted otherwise.
 */
package com.sybelio.regist.api;

import android.net.Uri;

import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.regist.RegistConfig;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 接口统一请求request
 * 
 * 
 */
public class ApiRequest<P extends ParamBuilder, R extends BaseResponseData> extends BaseRequest<P, R> {

    Logger2 logger = new Logger2("YQZYApiRequest");

    protected ApiRequestType apiType;
    // 不需要签名参数
    public static final String NO_NEED_SIG_KEY = "is_no_need_sig";

    // 请求
    private P requestParam = null;

    /**
     * The adapter reads this only when a callback fires, so a null listener just drops the
     * results.
     */
    protected ApiResultListener listener = null;
    private ApiListener callback = new ApiListener() {

        @Override
        public void onApiError(int error) {
            if (listener != null) {
                // Transport errors carry no message, so the listener gets an empty string.
                listener.onError(error, "");
            }
        }

        @Override
        public void onApiCompleted(ApiResponse response) {
            // Example: a body with result "17" and message "bad" is turned by ResponseParser into
            // resultCode 17 with that message, so this calls onError(17, "bad"). An empty message
            // falls through to onCompleted.
            if (listener != null) {
                // 如果存在错误信息，则回调错误，否则回调成功
                if (response instanceof BaseResponseData
                        && !StringUtils.isEmpty(((BaseResponseData) response).getErrorMessage())) {
                    listener.onError(((BaseResponseData) response).getResultCode(),
                            ((BaseResponseData) response).getErrorMessage());
                } else {
                    listener.onCompleted(response);
                }
            }
        }

    };

    public ApiRequest(ApiRequestType apiType) {
        this(apiType, null);
    }

    public ApiRequest(ApiRequestType apiType, ApiResultListener listener) {
        this(apiType, ResponseFactory.getParserByType(apiType), listener);
    }

    public ApiRequest(ApiRequestType apiType, ResponseParser<R> parser, ApiResultListener listener) {

        // Instance fields cannot be named in an explicit super call, so the parser and callback
        // are passed in a second step. By then the field initializers have run and callback is
        // non-null.
        super(null, null);

        // When there is no parser for this type, a plain ResponseParser bound to apiType is used.
        super.setParams((parser == null) ? new ResponseParser(apiType) : parser, callback);

        this.listener = listener;

        if (apiType == null) {
            throw new NullPointerException("Smblog Api request type is null");
        }

        this.apiType = apiType;
    }

    /**
     * 发起请求
     * 
     * @param param
     */
    @Override
    public void request(P param) {
        // Kept so that getRequestParam can return it once the call has started.
        requestParam = param;
        // 创建request
        request(param, true);
    }

    /**
     * 获取cookies
     */
    @Override
    protected String getCookies() {
        // Cookies are looked up for the base URL, not for the path of each request.
        return CookieHelper.getCookieByUrl(RegistConfig.baseUrl);
    }

    @Override
    protected Uri getBaseReqUri() {
        Uri uri = generateUri(RegistConfig.protocol, RegistConfig.hostWithPort,
                ApiRequestType.getPath(apiType));
        Uri baseUri = uri.buildUpon().build();
        return baseUri;
    }

    @Override
    protected ParamMap buildParameter(P param) {

        ParamMap params = param.buildParameter();
        // The marker parameter's value names one other key to leave out of the signature. Both
        // keys are still sent with the request.
        String notNeedSighKey = "";
        if (params.get(NO_NEED_SIG_KEY) != null) {
            notNeedSighKey = params.get(NO_NEED_SIG_KEY).value;
        }

        // Added before sorting, so app_key is part of the signed string too.
        params.put("app_key", new ParamValue(RegistConfig.schoolType, true));

        List<String> keys = new ArrayList<String>(params.keySet());

        Collections.sort(keys);

        String encryptString = "";
        // Example: the fields id=5 and app_key=A sort to app_key, id and give "app_key=A&id=5".
        // The marker key itself is always skipped.
        for (String key : keys) {
            if (!StringUtils.isEmpty(notNeedSighKey) && key.equals(notNeedSighKey)) {
                continue;
            } else if (key.equals(NO_NEED_SIG_KEY)) {
                continue;
            } else {
                encryptString += key + "=" + params.get(key).value + "&";
            }
        }
        if (!StringUtils.isEmpty(encryptString)) {
            encryptString = encryptString.substring(0, encryptString.length() - 1);
        }

        String md5str = NativeUtil.md5(encryptString);

        // Neither sig nor any field added after it is covered by the signature.
        params.put("sig", new ParamValue(md5str, true));

        params.put("sys", new ParamValue("android", true));

        params.put("ver", new ParamValue("2.5.0.1000", true));

        String appCurrentVersion = StringUtils.getVersionName(ApplicationContextHolder.getAppContext());
        params.put("present_app_version", new ParamValue(appCurrentVersion, true));

        String umengChannel = StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL");
        if (StringUtils.isEmpty(umengChannel)) {
            // Fallback channel, used when the manifest meta-data is absent or empty.
            umengChannel = "100101";
        }

        params.put("channel", new ParamValue(umengChannel, true));

        params.put("uuid", new ParamValue(HelperProvider.getUtils().getUuid(), true));

        return params;
    }

    public P getRequestParam() {
        return requestParam;
    }
}
