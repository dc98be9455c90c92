/*
 * Builds the common parameter map for the proxy policy request: product id, channel and app key
 * first, then app and device details, then user fields. The stored user info JSON is read once, in
 * the constructor, from preferences keyed by the logged-in user id. buildParameter parses that
 * JSON on every call and copies its fields into both the instance fields and the map. When no user
 * info is stored, the key/value pairs from AppBaseLayoutConfig.getUserInfoParams are added
 * instead.
 */
package com.sybelio.network.proxy;

import android.content.Context;

import com.sybelio.config.AppConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.event.HelperProvider;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.ScreenUtils;
import com.sybelio.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ProxyParamBuilder implements ParamBuilder {

    private String productId;

    /**
     * This and the other user fields below stay empty until buildParameter parses userInfoJson.
     */
    String region = "";
    String userId = "";
    String userType = "";
    String schoolId = "";
    String clazzId = "";
    String clazzLevel = "";
    String ktwelve = "";

    String userInfoJson = "";

    public ProxyParamBuilder(String productId) {
        this.productId = productId;
        // A failure reading preferences is ignored and leaves userInfoJson empty, which sends
        // buildParameter down the fallback branch.
        try {
            String loginUserId = PreferenceUtils.getString("shared_preferences_set",
                    "login_user_id", "");
            // With user id 42 the key is user_info_42. With no logged-in user, the default ""
            // leaves just the prefix user_info_.
            userInfoJson = PreferenceUtils.getString("shared_preferences_set",
                    "user_info_" + loginUserId, "");
        } catch (Exception e) {
        }
    }

    @Override
    public ParamMap buildParameter() {

        ParamMap params = new ParamMap();
        params.put("productId", new ParamMap.ParamValue(productId, true));
        String channelId = StringUtils.getMetaData(ApplicationContextHolder.getAppContext(), "UMENG_CHANNEL");
        params.put("channel", new ParamMap.ParamValue(channelId, true));

        params.put("app_key", new ParamMap.ParamValue(AppConfig.getAppId(), true));
        Context context = ApplicationContextHolder.getAppContext();
        // Without an application context, only productId, channel and app_key are put; all device
        // and user fields are skipped.
        if (context != null) {
            String apkName = context.getPackageName();
            String verName = StringUtils.getVersionName(context);
            String verCode = StringUtils.getVersionCode(context) + "";
            ScreenUtils screenUtils = HelperProvider.getUtils();
            String sdkVer = screenUtils.getSdkVersion();
            String sysVer = screenUtils.getSysVersion();
            params.put("apkName", new ParamMap.ParamValue(apkName, true));
            params.put("apkVer", new ParamMap.ParamValue(verName, true));
            params.put("androidVerCode", new ParamMap.ParamValue(verCode, true));
            params.put("sdkVer", new ParamMap.ParamValue(sdkVer, true));
            params.put("sysVer", new ParamMap.ParamValue(sysVer, true));
            params.put("imei", new ParamMap.ParamValue(screenUtils.getImei(), true));
            params.put("brand", new ParamMap.ParamValue(screenUtils.getBrand(), true));
            params.put("model", new ParamMap.ParamValue(screenUtils.getModel(), true));
            params.put("mobile", new ParamMap.ParamValue(screenUtils.getMobile(), true));

            if (!StringUtils.isEmpty(userInfoJson)) {
                try {
                    JSONObject obj = new JSONObject(userInfoJson);
                    // optString returns an empty string for a missing key, so absent fields are
                    // still sent, with empty values.
                    userId = obj.optString("user_id");
                    userType = obj.optString("user_type");
                    region = obj.optString("county_code");
                    schoolId = obj.optString("school_id");
                    clazzId = obj.optString("clazz_id");
                    clazzLevel = obj.optString("clazz_level");
                    ktwelve = obj.optString("ktwelve");

                    params.put("region", new ParamMap.ParamValue(region, true));
                    params.put("school", new ParamMap.ParamValue(schoolId, true));
                    params.put("clazz", new ParamMap.ParamValue(clazzId + "", true));
                    params.put("clazzLevel", new ParamMap.ParamValue(clazzLevel, true));
                    params.put("user", new ParamMap.ParamValue(userId, true));
                    params.put("userType", new ParamMap.ParamValue(userType, true));
                    params.put("ktwelve", new ParamMap.ParamValue(ktwelve, true));
                } catch (Exception e) {
                    // Malformed JSON fails in the JSONObject constructor before any user field is
                    // put. In that case the map has neither user fields nor the fallback entries.
                    e.printStackTrace();
                }
            } else {
                // No stored user info: fall back to the app-provided parameters
                Map<String, String> map = AppBaseLayoutConfig.getUserInfoParams();
                if (map != null) {
                    // Each fallback entry uses the one-argument ParamValue constructor, unlike
                    // every value put above.
                    Iterator iterator = map.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        params.put(key, new ParamMap.ParamValue(map.get(key)));
                    }
                }

            }

        }

        // ProxyPolicyRequest.buildParameter takes this map, adds app_key and session_key, and
        // signs it.
        return params;
    }

}
