/*
 * Sends one dub API call. The constructor picks a response parser and wires an internal listener
 * into BaseRequest; request stores the parameters and starts the base request; buildParameter
 * turns them into a signed parameter map. Replies pass through the parser to innerCallback, which
 * hands them to the caller's ApiCallback. getBaseReqUri and getCookies take the URL and cookies
 * from ApiConfig.
 */
package com.sybelio.dub.api;

import android.net.Uri;
import android.util.Log;

import com.sybelio.ApiConfig;
import com.sybelio.config.AppConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Request bound to one RequestType. It signs the parameters, adds device and app fields, and turns
 * any response carrying a message or a failure result code into an error callback.
 */
public class DubApiRequest<P extends ParamBuilder, R extends DubApiResponse> extends BaseRequest<P, R> {

    Logger2 logger = new Logger2("DubApiRequest");
    protected RequestType requestType;

    public static final String IS_NEED_SIG = "is_need_sig";

    /**
     * A null parser falls back to a default DubResponseParser for the type; a null requestType
     * throws only after the parser and listener are set.
     */
    public DubApiRequest(RequestType requestType, DubResponseParser<R> parser, ApiCallback callback) {
        super(null, null);
        if (parser == null) {
            parser = new DubResponseParser<R>(requestType);
        }

        // innerCallback is already set here, because field initializers run right after super(...)
        // returns and before this body. For the same reason, the null initializer of callback runs
        // before the assignment below and does not wipe it.
        super.setParams(parser, innerCallback);
        this.callback = callback;

        if (requestType == null) {
            throw new NullPointerException("Smblog Api request type is null");
        }

        this.requestType = requestType;
    }

    /**
     * If RequestRouter.getParser returns null, the constructor above creates the default parser.
     */
    public DubApiRequest(RequestType requestType, ApiCallback callback) {
        this(requestType, RequestRouter.getParser(requestType), callback);
    }

    /**
     * With no callback, innerCallback drops both errors and results.
     */
    public DubApiRequest(RequestType requestType) {
        this(requestType, null);
    }

    private P params = null;
    protected ApiCallback callback = null;

    private ApiListener innerCallback = new ApiListener() {
        @Override
        public void onApiError(int errorCode) {
            if (callback != null) {
                // Network-level errors carry no message, so the caller gets an empty string.
                callback.onError(errorCode, "");
            }
        }

        @Override
        public void onApiCompleted(ApiResponse rawData) {
            if (callback != null) {
                // A non-empty message or a set result code marks the response as an error, because
                // the parser sets them only on failed results (the message may be missing).
                if (rawData instanceof DubApiResponse
                        && (!StringUtils.isEmpty(((DubApiResponse) rawData).getMessage())
                        || ((DubApiResponse) rawData).getResultCode() != -1)) {
                    // Example: result "404" with message "x" gives onError(404, "x"); result "900"
                    // sets only the message, so the code passed is -1.
                    callback.onError(((DubApiResponse) rawData).getResultCode(),
                            ((DubApiResponse) rawData).getMessage());
                } else {
                    callback.onComplete(rawData);
                }
            }
        }
    };

    @Override
    public void request(P params) {
        // Kept so getParams can return the parameters of the last request.
        this.params = params;
        request(params, true);
    }

    @Override
    protected String getCookies() {
        return CookieHelper.getCookieByUrl(ApiConfig.baseUrl);
    }

    @Override
    protected Uri getBaseReqUri() {
        return generateUri(ApiConfig.scheme, ApiConfig.apiAuthority, RequestType.getPath(requestType))
                .buildUpon().build();
    }

    @Override
    protected ParamMap buildParameter(P params) {
        ParamMap pm = params.buildParameter();
        String isNeedSigKey = "";
        // The is_need_sig value, when present, names one other key to leave out of the signature.
        if (pm.get(IS_NEED_SIG) != null) {
            isNeedSigKey = pm.get(IS_NEED_SIG).value;
        }
        // app_key and session_key are added before signing, so sig covers both; session_key is an
        // empty string when none is stored.
        pm.put("app_key", new ParamValue(AppConfig.getAppId(), true));
        String session_key = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");
        pm.put("session_key", new ParamValue(session_key, true));
        String signMD5 = "";
        List<String> keyList = new ArrayList<String>(pm.keySet());
        // Keys are sorted in String order so the signed text does not depend on map order.
        // Example: a=1, b=2, is_need_sig=b, app_key=K, session_key=S sorts to a, app_key, b,
        // is_need_sig, session_key and signs "a=1&app_key=K&session_key=S".
        Collections.sort(keyList);
        for (String key : keyList) {
            if (!StringUtils.isEmpty(isNeedSigKey)) {
                if (key.equals(isNeedSigKey)) {
                    continue;
                }
            }
            if (key.equals(IS_NEED_SIG)) {
                continue;
            }
            String value = pm.get(key).value;
            signMD5 += key + "=" + value + "&";
        }
        // Drops the trailing ampersand; the empty check avoids calling substring on an empty
        // string.
        if (!StringUtils.isEmpty(signMD5)) {
            signMD5 = signMD5.substring(0, signMD5.length() - 1);
        }
        String sign = NativeUtil.md5(signMD5);
        // Fields added from here on are sent but are not part of the signature.
        pm.put("sig", new ParamValue(sign, true));
        Log.i("MMMM", sign);
        pm.put("sys", new ParamValue("android", true));
        pm.put("ver", new ParamValue(StringUtils.getVersionName(ApplicationContextHolder.getAppContext()), true));
        String channel = StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL");
        // An empty channel meta-data value falls back to a fixed default channel.
        pm.put("channel", new ParamValue(StringUtils.isEmpty(channel) ? "100101" : channel, true));
        String uuid = HelperProvider.getUtils().getUuid();
        pm.put("uuid", new ParamValue(uuid, true));
        pm.put("app_product_id", new ParamValue(AppBaseLayoutConfig.getProductId(), true));
        pm.put("model", new ParamValue(HelperProvider.getUtils().getModel(), true));
        pm.put("system_version", new ParamValue(HelperProvider.getUtils().getSystemVersion(), true));
        return pm;
    }

    public P getParams() {
        return params;
    }
}
