/*
 * The request for the proxy policy, sent to the API host's policy path with that host's cookies
 * and parsed by ProxyPolicyParser. buildParameter takes the map from the given ParamBuilder, adds
 * app_key and session_key, and signs every entry that has a non-null value. It then adds fields
 * outside the signature: sig itself, sys, ver, channel, uuid and app_product_id.
 */
package com.sybelio.network.proxy;

import android.net.Uri;

import com.sybelio.config.AppConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.event.HelperProvider;
import com.sybelio.network.CookieHelper;
import com.sybelio.network.request.BaseRequest;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProxyPolicyRequest<P extends ParamBuilder, R extends ProxyPolicyResponse> extends BaseRequest<P, R> {

    private static final String POLICY_PATH = "/client/appnetworkproxypolicy.api";

    public ProxyPolicyRequest(ResponseCallback callback) {
        super(new ProxyPolicyParser<R>());
        ProxyPolicyParser<R> parser = new ProxyPolicyParser<R>();
        setParams(parser, callback);
    }

    @Override
    protected String getCookies() {
        return CookieHelper.getCookieByUrl(AppConfig.getApiHost());
    }

    @Override
    protected Uri getBaseReqUri() {
        return Uri.parse(new StringBuilder(AppConfig.getApiHost())
                .append(POLICY_PATH).toString());
    }

    @Override
    protected ParamMap buildParameter(P paramBuilder) {

        ParamMap params = paramBuilder.buildParameter();
        // Empty when no session is stored; the empty string is still signed and sent.
        String sessionKey = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");

        params.put("app_key", new ParamMap.ParamValue(AppConfig.getAppId(), true));
        params.put("session_key", new ParamMap.ParamValue(sessionKey, true));

        // Sign the parameters as "key=value" pairs sorted by key and joined with '&'
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        String str = "";
        for (String key : keys) {
            if (params.get(key).value == null) {
                continue; // a null value is not sent (BaseRequest skips it), so it is not signed
            }
            // For example, entries b=2 and a=1 produce "a=1&b=2&" before the trailing '&' is cut.
            str += key + "=" + params.get(key).value + "&";
        }
        // Skips the cut when every value was null and nothing was appended.
        if (!StringUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        // The digest covers only the entries added so far, so the fields put after this line are
        // sent without being part of sig.
        String sig = NativeUtil.md5(str);

        params.put("sig", new ParamMap.ParamValue(sig, true));
        params.put("sys", new ParamMap.ParamValue("android", true));
        params.put("ver", new ParamMap.ParamValue(StringUtils.getVersionName(ApplicationContextHolder.getAppContext()), true));
        String channelId = StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL");
        // A missing or empty channel is replaced by a fixed default code.
        if (StringUtils.isEmpty(channelId)) {
            channelId = "100101";
        }
        params.put("channel", new ParamMap.ParamValue(channelId, true));
        params.put("uuid", new ParamMap.ParamValue(HelperProvider.getUtils().getImei(), true));
        params.put("app_product_id", new ParamMap.ParamValue(AppBaseLayoutConfig.getProductId(), true));

        return params;
    }
}
