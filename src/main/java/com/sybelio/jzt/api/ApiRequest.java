/*
 * Sends a typed API call. The constructors connect a parser and an internal callback to the base
 * request, request stores the builder and starts the call, and buildParameter extends the
 * builder's map. That map gains an app key, a stored session key for types not excluded, and an
 * MD5 signature over its sorted entries. It then gains platform, version, channel, device and
 * model fields that are outside the signature. The callback splits results between the listener's
 * onSuccess and onError.
 */
package com.sybelio.jzt.api;

import android.net.Uri;
import android.util.Log;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;
import com.sybelio.event.HelperProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Base request. It adds app, session, device and signature parameters to every call and routes
 * results to an ApiListener.
 */
public class ApiRequest<P extends ParamBuilder, R extends ApiResponse> extends BaseRequest<P, R> {
    /**
     * A builder may put this key to name one parameter that is left out of the signature; this key
     * itself is never signed but stays in the map that is sent.
     */
    public static final String NEED_SIG_KEY = "is_need_sig";
    Logger2 logger = new Logger2("YQZYApiRequest");
    /**
     * Chooses the URL path and the registry parser, and decides whether the session key is added.
     */
    protected ApiRequest2 requestType;
    private P param = null;

    protected ApiListener listener = null;

    /**
     * callback is already set at setParams because field initializers run once super(null, null)
     * returns; a null parser falls back to a ResponseParser for the type, and a null type throws
     * only after setParams.
     */
    public ApiRequest(ApiRequest2 type, ResponseParser<R> parser, ApiListener listener) {
        super(null, null);

        super.setParams(parser == null ? new ResponseParser(type) : parser, callback);
        this.listener = listener;

        if (type == null)
            throw new NullPointerException("Smblog Api request type is null");

        requestType = type;
    }

    public ApiRequest(ApiRequest2 type, ApiListener listener) {
        // Takes the parser from ApiRequestRegistry for the type; if that is null, the main
        // constructor builds a default one.
        this(type, ApiRequestRegistry.<R> getParserByType(type), listener);
    }

    public ApiRequest(ApiRequest2 type) {
        this(type, null);
    }

    /**
     * A completed response with a non-empty error message goes to onError with its result code,
     * and any other response goes to onSuccess. A transport error goes to onError with an empty
     * message, and a null listener drops everything.
     */
    private com.sybelio.network.request.ApiListener callback = new com.sybelio.network.request.ApiListener() {

        @Override
        public void onApiCompleted(com.sybelio.network.request.ApiResponse response) {
            if (listener != null) {
                if (response instanceof ApiResponse && !StringUtils.isEmpty(((ApiResponse) response).getErrorMessage())) {
                    listener.onError(((ApiResponse) response).getResultCode(), ((ApiResponse) response)
                            .getErrorMessage());
                } else {
                    listener.onSuccess(response);
                }
            }
        }

        @Override
        public void onApiError(int errorCode) {
            if (listener != null) {
                listener.onError(errorCode, "");
            }
        }
    };

    @Override
    public void request(P param) {
        // Kept so that getParam returns the builder used by the latest call.
        this.param = param;
        request(param, true);
    }

    /**
     * Builds the cookie string for API_BASE_URL.
     */
    @Override
    protected String getCookies() {
        return CookieHelper.getCookieByUrl(ServerConfig.API_BASE_URL);
    }

    /**
     * Built from the scheme and the host entry in the config and the path of
     * the request type.
     * 
     * @return
     *         The uri need request from the api server.
     */
    @Override
    protected Uri getBaseReqUri() {
        return generateUri(ServerConfig.URL_SCHEME,
                ServerConfig.API_HOST_PORT,
                ApiRequest2.getUrl(requestType)).buildUpon().build();
    }

    /**
     * 获取请求参数（由具体请求类来处理返回所需要的参数）
     */
    @Override
    protected ParamMap buildParameter(P p) {
        ParamMap map = p.buildParameter();
        // Holds the name of the one parameter to leave unsigned; when empty, every key except
        // NEED_SIG_KEY is signed.
        String secl = "";
        if (map.get(NEED_SIG_KEY) != null)
            secl = map.get(NEED_SIG_KEY).value;
        String public_key = ServerConfig.APP_NAME_SETTING;
        map.put("app_key", new ParamValue(public_key, true));
        String session_key = PreferenceUtils.getString("shared_preferences_set",
                "login_session_key", "");

        // The session key is sent, and so signed, only when one is stored and the type is none of
        // those listed.
        if (!StringUtils.isEmpty(session_key) && requestType != ApiRequest2.API_REQ_POST_LOGIN
                && requestType != ApiRequest2.API_REQ_POST_REGISTER_CODE
                && requestType != ApiRequest2.API_REQ_POST_REGISTER_PWD
                && requestType != ApiRequest2.API_REQ_POST_MODIFY_CODE
                && requestType != ApiRequest2.API_REQ_POST_MODIFY_PWD
                && requestType != ApiRequest2.API_REQ_POST_IDENTIFY_CODE
                && requestType != ApiRequest2.API_REQ_POST_NEW_IDENTITY_LOGIN
                && requestType != ApiRequest2.API_REQ_POST_IDENTIFY_LOGIN
                && requestType != ApiRequest2.API_REQ_POST_RESET_USER_PWD
                && requestType != ApiRequest2.API_REQ_POST_FORGET_PWD
                && requestType != ApiRequest2.API_REQ_POST_BIND_PHONE
                && requestType != ApiRequest2.API_REQ_POST_FORGET_PWD_VERIFY
                && requestType != ApiRequest2.API_REQ_POST_BIND_PHONE_VERIFY
                && requestType != ApiRequest2.API_REQ_POST_LOGIN_USER_VERIFY
                && requestType != ApiRequest2.PARENT_API_REQ_IMAGE_CODE) {
            map.put("session_key", new ParamValue(session_key, true));
        }
        // Keys are signed in sorted order, so map order does not matter; with a=1, app_key=k and
        // b=2 the string is a=1&app_key=k&b=2.
        Set<String> key_set = map.keySet();
        List<String> keysx = new ArrayList<String>(key_set);
        Collections.sort(keysx);
        String sig_str = "";
        for (String key : keysx) {
            if (StringUtils.isEmpty(secl)) {
                if (!key.equals(NEED_SIG_KEY)) {
                    sig_str += key + "=" + map.get(key).value + "&";
                }
            } else {
                if (key.equals(secl)) {
                    // excluded from the signature
                } else {
                    if (!key.equals(NEED_SIG_KEY)) {
                        sig_str += key + "=" + map.get(key).value + "&";
                    }
                }
            }
        }
        String str = "";
        // Drops the trailing '&'; with no signable keys the empty string is hashed.
        if (!StringUtils.isEmpty(sig_str)) {
            str = sig_str.substring(0, sig_str.length() - 1);
        }
        String sig = NativeUtil.md5(str);
        map.put("sig", new ParamValue(sig, true));
        Log.i("MMMM", sig);
        // Every parameter from here on is added after hashing, so the signature does not cover it.
        map.put("sys", new ParamValue("android", true));
        String version = StringUtils.getVersionName(ApplicationContextHolder.getAppContext());
        map.put("ver", new ParamValue(version, true));
        String channel_from = StringUtils.getMetaData(ApplicationContextHolder
                .getAppContext(), "UMENG_CHANNEL");
        // Falls back to a fixed channel when the manifest has no UMENG_CHANNEL meta-data.
        if (StringUtils.isEmpty(channel_from)) {
            channel_from = "100101";
        }
        map.put("channel", new ParamValue(channel_from, true));
        String uuid = HelperProvider.getUtils().getDeviceId();
        map.put("uuid", new ParamValue(uuid, true));
        String app_product_id = "200";
        map.put("app_product_id", new ParamValue(app_product_id, true));
        map.put("model", new ParamValue(HelperProvider.getUtils().getModel()));
        return map;
    }

    public P getParam() {
        return param;
    }

}
