/*
 * Caches message state in preferences under fixed keys in the "shared_preferences_set" file. Hot
 * messages are kept as one JSON object keyed by message type, and each value is a Gson-serialized
 * HotMessage. A separate key holds the latest message time seen. The news-tab red-point payload is
 * fetched from the server as raw JSON, stored as-is, and parsed on demand into NewsRedState. Each
 * method reads and writes preferences directly, so the singleton carries no in-memory state of its
 * own.
 */
package com.sybelio.jzt.cache;

import com.google.gson.JsonSyntaxException;
import com.sybelio.event.EventCenter;
import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.NewsTabRedResponse;
import com.sybelio.jzt.api.ParentEmptyParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.ParentHotMessageInfo.HotMessage;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotMessageCache {
    private static HotMessageCache instance = null;

    /**
     * Lazily creates the shared instance. Synchronization keeps two threads from creating separate
     * instances on first use.
     */
    public static synchronized HotMessageCache getInstance() {
        if (instance == null) {
            instance = new HotMessageCache();
        }
        return instance;
    }

    /**
     * NewsRedState is a non-static inner class, so an instance needs an enclosing HotMessageCache;
     * getNewsTabRed supplies it. The defaults of 0 and false are what callers get when no usable
     * data is stored.
     */
    public class NewsRedState implements Serializable {
        int noticeCount;
        boolean showRedPoint = false;

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public boolean isShowRedPoint() {
            return showRedPoint;
        }

        public void setShowRedPoint(boolean showRedPoint) {
            this.showRedPoint = showRedPoint;
        }
    }

    public void reset() {

    }

    /**
     * Merges hotList into the stored per-type map. For a type already stored, the new count is
     * added to the old one and the show flag is replaced. For example, stored count 3 plus
     * incoming 2 is saved as 5. Types not yet stored are written as given. Synchronized so that
     * concurrent merges do not lose each other's read-modify-write.
     */
    public synchronized void saveHotMessages(String json, String timeCount, List<HotMessage> hotList) {
        try {
            // The time is recorded before the empty-list check, so an empty list still advances
            // the saved time.
            saveTime(timeCount);
            if (hotList == null || hotList.size() == 0) {
                return;
            }
            String hotMessageJson = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_hot_message", "");
            if (!StringUtils.isEmpty(hotMessageJson)) {
                JSONObject jsonObject = new JSONObject(hotMessageJson);
                for (int i = 0; i < hotList.size(); i++) {
                    String type = hotList.get(i).getExt_tab_message_type();
                    int ext_tab_message_count = hotList.get(i).getExt_tab_message_count();
                    boolean ext_tab_message_show = hotList.get(i).isExt_tab_message_show();
                    String hotTypeJson = jsonObject.optString(type);
                    if (!StringUtils.isEmpty(hotTypeJson)) {
                        try {
                            HotMessage message = JsonUtils.getGson().fromJson(hotTypeJson, HotMessage.class);
                            message.setExt_tab_message_show(ext_tab_message_show);
                            message.setExt_tab_message_count(ext_tab_message_count + message.getExt_tab_message_count());
                            jsonObject.put(type, JsonUtils.getGson().toJson(message));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    } else {
                        jsonObject.put(type, JsonUtils.getGson().toJson(hotList.get(i)));
                    }
                }
                PreferenceUtils.putString("shared_preferences_set", "shared_preferences_hot_message",
                        jsonObject.toString());
            } else {
                JSONObject newJsonObject = new JSONObject();
                for (int i = 0; i < hotList.size(); i++) {
                    newJsonObject.put(hotList.get(i).getExt_tab_message_type(),
                            JsonUtils.getGson().toJson(hotList.get(i)));
                }
                PreferenceUtils.putString("shared_preferences_set", "shared_preferences_hot_message",
                        newJsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the larger of the stored and new times. For example, stored "100" with new "90" stays
     * "100", and new "120" replaces it. Both values go through Long.parseLong, which throws
     * NumberFormatException for non-numeric text that this method does not catch.
     */
    public void saveTime(String newTime) {
        if (StringUtils.isEmpty(newTime)) {
            return;
        }
        String timeString = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_hot_message_time", "");
        if (!StringUtils.isEmpty(timeString)) {
            double lastTime = Long.parseLong(newTime) - Long.parseLong(timeString);
            if (lastTime > 0) {
                timeString = newTime;
            }
        } else {
            timeString = newTime;
        }
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_hot_message_time", timeString);
    }

    /**
     * Returns null for an empty type, an empty store, or a type with no entry. Otherwise it
     * deserializes the stored HotMessage for that type.
     */
    public HotMessage getHotMessage(String type) {
        HotMessage hotMessage = null;
        if (StringUtils.isEmpty(type)) {
            return hotMessage;
        }
        try {
            String jsonString = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_hot_message", "");
            if(StringUtils.isEmpty(jsonString)){
                return null;
            }
            JSONObject jsonObject = new JSONObject(jsonString);
            String hotMessageJson = jsonObject.optString(type);
            if (!StringUtils.isEmpty(hotMessageJson)) {
                hotMessage = JsonUtils.getGson().fromJson(hotMessageJson, HotMessage.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotMessage;
    }

    /**
     * Deletes one type's entry and rewrites the rest; an empty store is left as it is.
     */
    public void removeHotMessage(String type) {
        if (StringUtils.isEmpty(type)) {
            return;
        }
        String hotMessageJson = PreferenceUtils.getString("shared_preferences_set", "shared_preferences_hot_message", "");
        try {
            if (!StringUtils.isEmpty(hotMessageJson)) {
                JSONObject jsonObject = new JSONObject(hotMessageJson);
                jsonObject.remove(type);
                PreferenceUtils.putString("shared_preferences_set", "shared_preferences_hot_message",
                        jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests only while the application flag is set; LoginSession.saveLoginInfo sets it to true.
     * On success the raw response is stored whole, and event 5013 is posted so listeners can
     * re-read it through getNewsTabRed. Errors are ignored, which leaves the previous payload in
     * place.
     */
    public void fetchNewsTabRed() {
        if (MyApplication.getInstance().getAppFlag()) {
            RequestDispatcher.dispatch(new ParentEmptyParameter(), new ApiListener() {

                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    NewsTabRedResponse response = (NewsTabRedResponse) apiResponse;
                    if (!StringUtils.isEmpty(response.getRawData())) {
                        PreferenceUtils.putString("shared_preferences_set",
                                "shared_preferences_news_tab_red_message", response.getRawData());
                        EventCenter.post(new EventCenter.Event(5013));
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * Parses the stored payload each time it is called. noticeCount comes from the nested "info"
     * object, and show_red_point is read from the top-level object.
     */
    public NewsRedState getNewsTabRed() {
        NewsRedState redState = new NewsRedState();

        String rawData = PreferenceUtils.getString("shared_preferences_set",
                "shared_preferences_news_tab_red_message", "");
        if (!StringUtils.isEmpty(rawData)) {
            try {
                JSONObject jsonObject = new JSONObject(rawData);
                String dataJson = jsonObject.optString("info");
                // If "info" is missing, optString yields "", the JSONObject constructor throws,
                // and the caught exception leaves the state at 0 and false.
                JSONObject dataJsonObject = new JSONObject(dataJson.toString());
                if (dataJsonObject != null) {
                    int noticeCount = dataJsonObject.optInt("noticeCount");
                    boolean showPointReed = jsonObject.optBoolean("show_red_point");
                    redState.setNoticeCount(noticeCount);
                    redState.setShowRedPoint(showPointReed);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return redState;
    }

    public void clearNewsTabRed() {
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_news_tab_red_message", "");
    }
}
