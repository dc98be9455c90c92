/*
 * Keeps a single JSON object in preferences under SAVE_JSON_KEY that maps each path to a string
 * value, and rewrites the whole object on every change. putValue and getValue read and write
 * top-level entries. The nested methods treat a path's value as another JSON object serialized to
 * a string, and they build on getValue and putValue. clear replaces the stored object with an
 * empty string, which later reads treat as "nothing saved". JSON parse failures are printed and
 * swallowed, so callers see an unchanged store or an empty result.
 */
package com.sybelio.jzt.cache;

import com.sybelio.jzt.pointread.activity.PointReadUnitStore;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonTypeStore {
    public static final String SAVE_JSON_KEY = "shared_preferences_save_common_type_json";
    public static final String CENTER_TYPE_KEY = "common_type_center";
    public static final String VIDEO_TYPE_KEY = "common_type_video";

    /**
     * Parses the current object, or starts a new one if the store is empty, then sets path and
     * writes the full JSON back. An empty path_type is ignored rather than stored, so an existing
     * entry cannot be blanked through this method.
     */
    public static void putValue(String path, String path_type) {
        try {
            if (!StringUtils.isEmpty(path_type)) {
                String jsonString = PreferenceUtils.getString("shared_preferences_set", SAVE_JSON_KEY, "");

                if (!StringUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    jsonObject.put(path, path_type);
                    PreferenceUtils.putString("shared_preferences_set", SAVE_JSON_KEY, jsonObject.toString());
                } else {
                    JSONObject newJsonObject = new JSONObject();
                    newJsonObject.put(path, path_type);
                    PreferenceUtils.putString("shared_preferences_set", SAVE_JSON_KEY, newJsonObject.toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getValue(String path) {
        String result = "";
        if (StringUtils.isEmpty(path)) {
            return result;
        }
        try {
            String jsonString = PreferenceUtils.getString("shared_preferences_set", SAVE_JSON_KEY, "");
            if (!StringUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                // optString returns "" when the key is absent, so a missing path and an empty
                // stored value both come back as "".
                result = jsonObject.optString(path).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the path's value and parses it as a JSON object. For example, a stored {"a":"1"} with
     * nestedkey "a" gives "1"; a missing key or a value that is not JSON gives "".
     */
    public static String getNestedValue(String nestedkey, String path) {
        String jsonString = getValue(path);
        String result = "";
        if (!StringUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                result = jsonObject.optString(nestedkey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Read-modify-write of the inner object, followed by a full rewrite of the outer object
     * through putValue. Because the serialized inner object is never empty, putValue's empty-value
     * guard never skips this write.
     */
    public static void putNestedValue(String nestedkey, String nestedValue, String path) {
        String jsonString = getValue(path);
        try {
            if (!StringUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                jsonObject.put(nestedkey, nestedValue);
                CommonTypeStore.putValue(path, jsonObject.toString());
            } else {
                JSONObject newJsonObject = new JSONObject();
                newJsonObject.put(nestedkey, nestedValue);
                CommonTypeStore.putValue(path, newJsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void clear() {
        PreferenceUtils.putString("shared_preferences_set", SAVE_JSON_KEY, "");
    }
}
