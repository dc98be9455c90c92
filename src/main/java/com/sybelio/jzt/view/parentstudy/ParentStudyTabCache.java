/*
 * Stores, under tabTypeJsonKey, one preferences string holding a JSON object. Each of its values
 * is itself a JSON object string for one cache key, recording read reminding ids with each id as
 * both key and value. markTypeRead adds an id, getTypeInfo returns the inner string for a key, and
 * isTypeRead looks an id up in it. The adapters call isTypeRead with typeInfoKey. The raw tab list
 * is stored separately under tabInfoKey, and clearTypeInfo blanks both strings.
 */
package com.sybelio.jzt.view.parentstudy;

import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentStudyTabCache {

    /**
     * Preference key that holds the nested JSON of read ids.
     */
    public static final String tabTypeJsonKey = "sp_save_study_tab_type_json";
    public static final String tabInfoKey = "sp_study_tab_info";

    //子功能点签名
    public static final String typeInfoKey = "parent_study_type_info";


    /**
     * Reads the stored root, parses the inner object for cacheKey, adds the id and writes the
     * whole root back. For example, marking "a7" under typeInfoKey on empty storage writes
     * {"parent_study_type_info":"{\"a7\":\"a7\"}"}. An empty id writes nothing. On JSONException
     * the trace is printed and nothing is saved.
     */
    public static void markTypeRead(String cacheKey, String raddingId) {

        try {
            if (!StringUtils.isEmpty(raddingId)) {

                JSONObject rootJson = null;

                JSONObject destJson = null;
                String temp = PreferenceUtils.getString("shared_preferences_set", tabTypeJsonKey, "");
                if (!StringUtils.isEmpty(temp)) {

                    rootJson = new JSONObject(temp);

                    String itemInfo = rootJson.optString(cacheKey);

                    destJson = new JSONObject(itemInfo);

                    if (destJson != null) {
                        destJson.put(raddingId, raddingId);

                        rootJson.put(cacheKey, destJson.toString());
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(raddingId, raddingId);

                        rootJson = new JSONObject();
                        rootJson.put(cacheKey, jsonObject.toString());
                    }

                } else {
                    // With no stored root, a fresh root is created that holds only this cache key.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(raddingId, raddingId);

                    rootJson = new JSONObject();
                    rootJson.put(cacheKey, jsonObject.toString());

                }

                PreferenceUtils.putString("shared_preferences_set", tabTypeJsonKey, rootJson.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when the inner object for cacheKey has a non-empty value at raddingId.
     * Empty storage, a missing key or JSON that fails to parse all give false.
     */
    public static boolean isTypeRead(String cacheKey, String raddingId) {

        String info = getTypeInfo(cacheKey);

        if (!StringUtils.isEmpty(info)) {
            try {

                JSONObject jsonObject = new JSONObject(info);

                String radding = jsonObject.optString(raddingId);
                if (!StringUtils.isEmpty(radding)) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }


    /**
     * Returns the inner JSON string stored for cacheKey. It returns "" when the key is empty,
     * nothing is stored, or the root fails to parse.
     */
    public static String getTypeInfo(String cacheKey) {

        if (StringUtils.isEmpty(cacheKey)) {
            return "";
        }

        try {

            JSONObject rootJson = null;
            String rootInfo = PreferenceUtils.getString("shared_preferences_set", tabTypeJsonKey, "");

            if (!StringUtils.isEmpty(rootInfo)) {
                rootJson = new JSONObject(rootInfo);
                String info = rootJson.optString(cacheKey).toString();
                return info;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Blanks both stores, so every entry counts as unread and loadTabInfo returns "".
     */
    public static void clearTypeInfo() {
        PreferenceUtils.putString("shared_preferences_set", tabTypeJsonKey, "");
        PreferenceUtils.putString("shared_preferences_set", tabInfoKey, "");
    }


    /**
     * Stores the body exactly as given; loadTabInfo returns it, or "" when nothing has been saved.
     */
    public static void saveTabInfo(String body) {
        //  保存tab列表数据
        PreferenceUtils.putString("shared_preferences_set", tabInfoKey, body);
    }


    public static String loadTabInfo() {
        //  加载tab列表数据
        return PreferenceUtils.getString("shared_preferences_set", tabInfoKey, "");
    }

}
