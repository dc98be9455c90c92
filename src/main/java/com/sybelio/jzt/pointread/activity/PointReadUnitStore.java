/*
 * Keeps point-read unit info as one JSON object string, stored in the
 * "shared_preferences_point_read" preference file under a single key. saveCurrentUnitInfo reads
 * the whole object, sets one key and writes the whole string back. getCurrentUnitInfo parses the
 * same string and reads one key. The nested helpers add a second level by storing JSON text as the
 * value of a top-level key. clearCurrentUnitInfo empties the stored string, which the other
 * methods treat as having no data.
 */
package com.sybelio.jzt.pointread.activity;

import com.sybelio.utils.StringUtils;
import com.sybelio.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PointReadUnitStore {

    public static final String KEY_UNIT_PROGRESS = "parent_unit_progress";
    public static final String KEY_UNIT_WORD_PROGRESS = "parent_unit_word_progress";
    public static final String KEY_TYPE_BOOK_ZIP_URL = "parent_type_book_zip_url";
    public static final String KEY_UNIT_FOLLOW_READ_PROGRESS = "parent_unit_follow_read_progress";

    /**
     * 保存当前课程单元的信息,如果模块多，可以使用前缀来作为key的区分
     * 
     * @param unitKey
     *            可以直接使用常量存值，也可以使用方法存值，函数形式等
     */
    public static void saveCurrentUnitInfo(String key, String unitKey) {
        try {
            // An empty or null value writes nothing, so it never overwrites or removes an entry
            // that is already stored for key.
            if(!StringUtils.isEmpty(unitKey)) {
                String persistentUnitKey = PreferenceUtils.getString("shared_preferences_point_read",
                        "shared_preferences_point_read_current_unit_info", "");
                JSONObject unitKeyJson = null;
                // The stored string is empty on the first save or after clearCurrentUnitInfo, so a
                // new object is started. Stored text that does not parse throws JSONException,
                // which is caught, so nothing is written.
                if(!StringUtils.isEmpty(persistentUnitKey)) {
                    unitKeyJson = new JSONObject(persistentUnitKey);
                    unitKeyJson.put(key, unitKey);
                } else {
                    unitKeyJson = new JSONObject();
                    unitKeyJson.put(key, unitKey);
                }
                PreferenceUtils.putString("shared_preferences_point_read",
                        "shared_preferences_point_read_current_unit_info", unitKeyJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从当前的单元信息配置中获取内容，以便重复使用
     * 
     * @param key
     */
    public static String getCurrentUnitInfo(String key) {
        String persistentUnitKey = "";
        // An empty key returns "" before preferences are read. A missing key also gives "",
        // because optString returns an empty string for absent names.
        if(StringUtils.isEmpty(key)) {
            return "";
        }
        try {
            String persistentUnitKey1 = PreferenceUtils.getString("shared_preferences_point_read",
                    "shared_preferences_point_read_current_unit_info", "");
            if(!StringUtils.isEmpty(persistentUnitKey1)) {
                JSONObject unitKeyJson = new JSONObject(persistentUnitKey1);
                persistentUnitKey = unitKeyJson.optString(key).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return persistentUnitKey;
    }

    public static void clearCurrentUnitInfo() {
        // Writes an empty string rather than removing the entry, which every reader here takes to
        // mean no data.
        PreferenceUtils.putString("shared_preferences_point_read",
                "shared_preferences_point_read_current_unit_info", "");
    }

    /**
     * 第二层级的内容保存
     * 
     * @param parentKey
     * @param childKey
     * @param childValue
     */
    public static void putNestedUnitInfo(String childKey, String childValue, String parentKey) {
        // The parent value is JSON text kept as a string. For example, putNestedUnitInfo("u1",
        // "3", "p") stores {"p":"{\"u1\":\"3\"}"}, and a later call for "u2" parses that inner
        // text and adds to it. If the parent value is not an object, a JSONException is caught and
        // nothing is saved.
        String persistentUnitValue = getCurrentUnitInfo(parentKey);
        JSONObject valueJson = null;
        try {
            if(!StringUtils.isEmpty(persistentUnitValue)) {
                valueJson = new JSONObject(persistentUnitValue);
            } else {
                valueJson = new JSONObject();
            }
            valueJson.put(childKey, childValue);
            saveCurrentUnitInfo(parentKey, valueJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取多层级的内容
     * 
     * @param childKey
     * @param parentKey
     */
    public static String getNestedUnitInfo(String childKey, String parentKey) {
        String value = getCurrentUnitInfo(parentKey);
        String nestedValue = "";
        if(!StringUtils.isEmpty(value)) {
            try {
                // An absent child key, or a parent value that does not parse, leaves the result as
                // "".
                nestedValue = new JSONObject(value).optString(childKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return nestedValue;
    }

}
