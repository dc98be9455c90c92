/*
 * Builds the POST parameters for a signed upload request. It collects the caller's key and value,
 * any top-level fields from an extra JSON object, app_key and the stored login session key. It
 * sorts these by name, joins them as k=v pairs separated by &, and stores their MD5 as sig. The
 * device fields added after that are sent with the request.
 */
package com.sybelio.jzt.upload;

import android.util.Log;

import com.sybelio.event.HelperProvider;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;
import com.sybelio.network.request.ParamMap.ParamValue;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignedParamBuilder implements ParamBuilder {
    private String value;
    private String extraJson;
    private String key;

    /**
     * 构造器
     *
     * @param value 值
     */
    public SignedParamBuilder(String key, String value, String extraJson) {
        this.value = value;
        this.extraJson = extraJson;
        this.key = key;
    }

    /**
     * 构造请求参数的Map
     *
     * @return 上传的key-value键值对
     */
    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        params.put(key, new ParamValue(value, true));
        // 添加额外的json参数
        if (!StringUtils.isEmpty(extraJson)) {
            try {
                JSONObject jsonObject = new JSONObject(extraJson);
                // Every top-level field is read as text through optString, so numbers and nested
                // objects are sent in string form. Malformed JSON is logged, and the extra fields
                // are then left out.
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String k = iterator.next();
                    String v = jsonObject.optString(k);
                    params.put(k, new ParamValue(v, true));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 读取登录的session key
        String sessionKey = PreferenceUtils.getString("shared_preferences_set", "login_session_key", "");
//		添加key
        params.put("app_key", new ParamValue(ServerConfig.APP_NAME_SETTING, false));
        params.put("session_key", new ParamValue(sessionKey, false));
        // Sorting makes the signed string independent of the order in which entries were added.
        // For example, session_key, app_key and avatar sort to app_key, avatar, session_key,
        // giving app_key=A&avatar=V&session_key=S.
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);//排序
        String urlParams = "";
        for (String k : keys) {
            ParamValue v = params.get(k);
            // Values are joined exactly as stored, with no encoding, and an & follows every pair.
            urlParams += k + "=" + v.value + "&";
        }
        //非空
        if (!StringUtils.isEmpty(urlParams)) {
            urlParams = urlParams.substring(0, urlParams.length() - 1);//去掉最后一位
        }
        // This local key hides the key field inside this method, so storing the signature does not
        // change the field.
        String key = NativeUtil.md5(urlParams);//签名
        params.put("sig", new ParamValue(key, false));
        Log.i("MMMM", key);
        // 添加系统相关的值
        params.put("sys", new ParamValue("android", false));
        params.put("ver", new ParamValue(StringUtils.getVersionName(ApplicationContextHolder.getAppContext()), false));

        String channel = StringUtils.getMetaData(ApplicationContextHolder
                .getAppContext(), "UMENG_CHANNEL");
        // Falls back to a fixed default when the channel meta-data entry is missing or empty.
        if (StringUtils.isEmpty(channel)) {
            channel = "100101";
        }
        params.put("channel", new ParamValue(channel, false));
        params.put("uuid", new ParamValue(HelperProvider.getUtils().getUuid(), false));

        return params;
    }
}
