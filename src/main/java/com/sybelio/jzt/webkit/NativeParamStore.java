/*
 * Holds string parameters in one process-wide map, reached through the single enum constant
 * INSTANCE. Callers fill it with put or putAll, read it back, or turn one entry into a single-key
 * JSON string with toJson. clear empties it for reuse.
 */
package com.sybelio.jzt.webkit;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以键值对形式保存字符串参数的单例
 */
public enum NativeParamStore {

    INSTANCE;

    /**
     * Created once in the enum constructor, so it is never null after INSTANCE exists.
     */
    private Map<String, String> params;

    private NativeParamStore() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it show up in INSTANCE.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void putAll(Map<String, String> map) {
        params.putAll(map);
    }

    /**
     * Returns null when the key is absent or maps to an empty string. Otherwise it returns a
     * one-entry object, e.g. key "a" with value "1" gives {"a":"1"}. On a JSONException it also
     * returns null.
     */
    public String toJson(String key) {
        String value = params.get(key);
        String json = null;
        if (TextUtils.isEmpty(value)) {
            json = null;
        } else {
            JSONObject jobj = new JSONObject();
            try {
                jobj.put(key, value);
                json = jobj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public void clear() {
        params.clear();
    }
}
