/*
 * Gson wrappers. fromJson returns null for null or empty input and for any exception while
 * parsing, so null cannot tell bad JSON from a JSON null. toJson2 builds a new Gson on each call.
 */
package com.lansalix.eval.oral.sdk.engine.util;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Json转换Class
 */
public class JsonUtil {
    private static final String TAG = JsonUtil.class.getSimpleName();
    private static Gson gson = new Gson();


    /**
     * JSON转对象，空串或解析失败时返回null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            if (gson == null) {
                gson = new Gson();
            }
            try {
                t = gson.fromJson(json, cls);
            } catch (Exception e) {
            }
        }
        return t;
    }

    /**
     * 对象转JSON
     */
    public static String toJson2(Object object) {
        return new Gson().toJson(object);
    }

    public static String toJson(Object object) {
        return toJson2(object);
    }
}
