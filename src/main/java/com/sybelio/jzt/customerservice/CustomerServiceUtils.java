/*
 * Assembles the form-encoded parameters of a customer service request. buildRequestBody calls
 * buildQueryString, which starts with userId and fromType and adds one pair for each key of a JSON
 * string through buildParams. buildRequestBody then appends the shared query from
 * CommonUtils.buildCommonQuery and returns the UTF-8 bytes.
 */
package com.sybelio.jzt.customerservice;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 功能：对接客服工具类
 */
public class CustomerServiceUtils {
    private static Logger2 logger = new Logger2("CustomerServiceUtils");
    //键值
    public static final String QUESTION_TYPE = "question_type"; //问题类型
    public static final String DEST_ID  = "dest_id"; //目标id
    public static final String SERVICE_INFO = "service_info"; //服务信息

    //把json参数组装成请求的query
    private static String buildParams(String dest) {
        // Null or empty input adds nothing to the query.
        if (StringUtils.isEmpty(dest)) {
            return "";
        }
        StringBuilder param = new StringBuilder();
        try {
            JSONObject jobj = new JSONObject(dest);
            Iterator it = jobj.keys();
            String key = null;
            while (it.hasNext()) {
                key = it.next().toString();
                // Each pair starts with '&' so the result can follow fromType directly, and only
                // the values are URL-encoded. Example: {"a":"x y"} gives "&a=x+y".
                param.append("&" + key + "=" + URLEncoder.encode(jobj.optString(key),"utf-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.info("params=" + param.toString());
        return param.toString();
    }

    /**
     * 拼装请求的query参数
     *
     * @param jsonBody     fromType的值
     * @param jsonSoInfo so拓展信息的json字符串
     */
    public static String buildQueryString(String jsonBody, String jsonSoInfo) {
        String userId;
        // Logged-out users send an empty userId. fromType is inserted as given, without encoding.
        if(MyApplication.getInstance().isLogin()) {
            userId = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
        } else {
            userId = "";
        }
        return "userId=" + userId +
                "&fromType=" + jsonBody + buildParams(jsonSoInfo);
    }

    /**
     * 拼装当前请求的参数body体
     *
     * @param jsonBody     fromType的值
     * @param jsonSoInfo so拓展信息的json字符串
     */
    public static byte[] buildRequestBody(String jsonBody, String jsonSoInfo) {
        String entityStr = buildQueryString(jsonBody, jsonSoInfo);
        entityStr += ("&" + CommonUtils.buildCommonQuery());
        byte[] entityAryByte;
        try {
            entityAryByte = entityStr.getBytes("UTF-8");
        } catch (Exception e) {
            // Falls back to the platform default charset if the UTF-8 lookup throws.
            entityAryByte = entityStr.getBytes();
        }
        return entityAryByte;
    }
}
