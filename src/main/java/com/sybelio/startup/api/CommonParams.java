/*
 * Turns the caller's business parameters into the full request parameter set. It adds the business
 * keys, then app_key and, when logged in, session_key, then a sig over exactly those entries. sys,
 * app_product_id, ver, channel and uuid come after signing, so sig does not cover them.
 * buildParameter reads preferences and the application context, which must be set up first, as
 * Bootstrap.init does.
 */
package com.sybelio.startup.api;

import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.config.AppConfig;
import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonParams implements ParamBuilder {

    private Map<String, String> params = new HashMap<String, String>();

    public CommonParams(HashMap<String, String> params) {
        // Replaces the default empty map; null is accepted, and buildParameter then adds no
        // business entries.
        this.params = params;
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap paramMap = new ParamMap();

        // 业务参数
        if (params != null && !params.isEmpty()) {
            // HashMap iteration order does not matter here because the signature sorts the keys.
            ArrayList<String> localArrayList = new ArrayList<String>(params.keySet());
            for (int i = 0; i < localArrayList.size(); i++) {
                String key = localArrayList.get(i);
                String value = params.get(key);
                paramMap.put(key, new ParamMap.ParamValue(value, true));
            }
        }

        // An empty stored session key means no session_key entry is added.
        String sessionKey = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");

        // 公共参数
        String app_id = AppConfig.getAppId();
        paramMap.put("app_key", new ParamMap.ParamValue(app_id, true));
        if (!StringUtils.isEmpty(sessionKey)) {
            paramMap.put("session_key", new ParamMap.ParamValue(sessionKey, true));
        }
        // 签名
        List<String> keys = new ArrayList<String>(paramMap.keySet());
        // Keys sort in natural String order and join as key=value pairs with &; e.g. a=1, b=2 and
        // app_key K give a=1&app_key=K&b=2, with values used unencoded.
        Collections.sort(keys);
        String signContent = "";
        for (String key : keys) {
            signContent += key + "=" + paramMap.get(key).value + "&";
        }
        // Drops the trailing &; the string is never empty here because app_key is always present.
        if (!StringUtils.isEmpty(signContent)) {
            signContent = signContent.substring(0, signContent.length() - 1);
        }

        String app_sign = NativeUtil.md5(signContent);
        paramMap.put("sig", new ParamMap.ParamValue(app_sign, true));

        paramMap.put("sys", new ParamMap.ParamValue("android", true));
        paramMap.put("app_product_id", new ParamMap.ParamValue(AppBaseLayoutConfig.getProductId() +"", true));
        paramMap.put("ver", new ParamMap.ParamValue(StringUtils.getVersionName(ApplicationContextHolder.getAppContext()), true));
        String channel = StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL");
        // Without UMENG_CHANNEL meta-data the fixed channel 100101 is sent.
        if (StringUtils.isEmpty(channel)) {
        	channel = "100101";
        }
        paramMap.put("channel", new ParamMap.ParamValue(channel, true));
        paramMap.put("uuid", new ParamMap.ParamValue(HelperProvider.getUtils().getUuid(), true));

        return paramMap;
    }
}
