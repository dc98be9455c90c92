/*
 * Stores per-tab notification records in preferences under "tab_notify_data_" plus the tab name,
 * together with a counter and a timestamp for system red points and a flag for system IM.
 * fetchTabNotify adds server counts to the stored ones, records when it last succeeded, and
 * reports all four known tabs to the callback from storage. isTabRequestExpired uses that
 * timestamp to decide whether to refetch. The clear methods reset each piece to its default;
 * clearSystemRed also clears the IM count.
 */
package com.sybelio.jzt.cache;

import com.google.gson.Gson;
import com.sybelio.event.EventNotificationManager;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.CreateTimeApiParameter;
import com.sybelio.jzt.api.ParentStatusTextData;
import com.sybelio.jzt.api.ParentTabNotifyInfoData;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.api.StudyResourceSidApiParameter;
import com.sybelio.jzt.bean.ParentTabNotifyInfo;
import com.sybelio.jzt.bean.ParentTabNotifyListData;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class TabNotifyCache {
    public static final String GROWTH_TAB = "growth";
    public static final String TALK_TAB = "talk";
    public static final String LIVE_TAB = "live";
    public static final String PERSON_TAB = "person";

    public interface TabNotifyCallback {
        void onTabNotify(ParentTabNotifyInfo growthInfo, ParentTabNotifyInfo talkInfo, ParentTabNotifyInfo liveInfo, ParentTabNotifyInfo personInfo);
    }

    public static void fetchSystemRed() {
        // The stored time, 0 when none is saved, is sent as a string. Nothing in this method
        // updates that time, and clearSystemRed resets it to 0.
        long mTimeTemp = PreferenceUtils.getLong("shared_preferences_set", "shared_preferences_system_red_hot_time", 0L);
        RequestDispatcher.dispatch(new CreateTimeApiParameter("" + mTimeTemp), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ParentStatusTextData mData = (ParentStatusTextData) apiResponse;
                // Only a response marked as new overwrites the stored count and posts notification
                // event 2000 carrying that count.
                if (mData != null && mData.getResponseData() != null && mData.getResponseData().hasNew()) {
                    int num = mData.getResponseData().getNum();
                    TabNotifyCache.setSystemRedNum(num);
                    EventNotificationManager.post(new EventNotificationManager.NotificationEvent(
                            2000, EventNotificationManager.EventState.New, num));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    public static void fetchTabNotify(final TabNotifyCallback callback) {
        RequestDispatcher.dispatch(new StudyResourceSidApiParameter(), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ParentTabNotifyListData data = ((ParentTabNotifyInfoData) apiResponse).getTabNotifyListData();
                // Written on every successful response, including an empty list, so the expiry
                // check measures from the last success. The callback runs only when the list has
                // entries.
                PreferenceUtils.putString("shared_preferences_set", "tab_red_point_request_time", String.valueOf(System.currentTimeMillis()));
                if (data != null && data.getTab_reminder_list() != null && data.getTab_reminder_list().size() > 0) {
                    saveTabNotifyList(data);
                    notifyTabs(callback);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Adds the incoming count to the stored one for each tab in the response. For example, a
     * stored 3 plus a server 2 is saved as 5. Tabs that are missing from the response keep their
     * stored record.
     */
    private static void saveTabNotifyList(ParentTabNotifyListData data) {
        Gson gson = JsonUtils.getGson();
        for (ParentTabNotifyInfo info : data.getTab_reminder_list()) {
            String tab = info.getTab_reminder_name();
            String local = PreferenceUtils.getString("shared_preferences_set", "tab_notify_data_" + tab, "");
            if (!StringUtils.isEmpty(local)) {
                ParentTabNotifyInfo localInfo = gson.fromJson(local, ParentTabNotifyInfo.class);
                int currentCount = info.getTab_reminder_count();
                info.setTab_reminder_count(localInfo.getTab_reminder_count() + currentCount);
            }
            String s = gson.toJson(info, ParentTabNotifyInfo.class);
            PreferenceUtils.putString("shared_preferences_set", "tab_notify_data_" + tab, s);
        }
    }

    /**
     * Returns null when nothing is stored for the tab or the stored value was blanked by a clear
     * method.
     */
    private static ParentTabNotifyInfo getTabNotify(String tab) {
        ParentTabNotifyInfo data = null;

        Gson gson = JsonUtils.getGson();
        String local = PreferenceUtils.getString("shared_preferences_set", "tab_notify_data_" + tab, "");
        if (!StringUtils.isEmpty(local)) {
            data = gson.fromJson(local, ParentTabNotifyInfo.class);
        }
        return data;
    }

    /**
     * Reads all four tabs back from preferences after saving, so the callback sees accumulated
     * counts. A tab that has never been stored is passed as null.
     */
    private static void notifyTabs(TabNotifyCallback callback) {
        if (callback != null) {
            ParentTabNotifyInfo growthInfo = getTabNotify(GROWTH_TAB);
            ParentTabNotifyInfo talkInfo = getTabNotify(TALK_TAB);
            ParentTabNotifyInfo liveInfo = getTabNotify(LIVE_TAB);
            ParentTabNotifyInfo personInfo = getTabNotify(PERSON_TAB);

            callback.onTabNotify(growthInfo, talkInfo, liveInfo, personInfo);
        }
    }

    public static boolean isTabRequestExpired() {
        boolean b = true;
        String local = PreferenceUtils.getString("shared_preferences_set", "tab_red_point_request_time", "");
        if (!StringUtils.isEmpty(local)) {
            long l = Long.parseLong(local);
            // 20 * 60 * 1000 is 1,200,000 ms, or 20 minutes. A request that succeeded 10 minutes
            // ago is not expired, and one from 25 minutes ago is. With no stored time the request
            // counts as expired.
            if (System.currentTimeMillis() - l <= 20 * 60 * 1000) {
                b = false;
            }
        }
        return b;
    }

    public static void clearTabNotify(String tab) {
        PreferenceUtils.putString("shared_preferences_set", "tab_notify_data_" + tab, "");
    }

    /**
     * Blanks only the four named tabs; records for any other tab name written by saveTabNotifyList
     * are left in place.
     */
    public static void clearAllTabNotify() {
        PreferenceUtils.putString("shared_preferences_set", "tab_notify_data_" + GROWTH_TAB, "");
        PreferenceUtils.putString("shared_preferences_set", "tab_notify_data_" + TALK_TAB, "");
        PreferenceUtils.putString("shared_preferences_set", "tab_notify_data_" + LIVE_TAB, "");
        PreferenceUtils.putString("shared_preferences_set", "tab_notify_data_" + PERSON_TAB, "");
    }

    public static void resetSystemRedNum() {
        PreferenceUtils.putInt("shared_preferences_set", "shared_preferences_system_red_hot_num", 0);
    }

    public static int getSystemRedNum() {
        return PreferenceUtils.getInt("shared_preferences_set", "shared_preferences_system_red_hot_num", 0);
    }

    public static void setSystemRedNum(int num) {
        PreferenceUtils.putInt("shared_preferences_set", "shared_preferences_system_red_hot_num", num);
    }

    /**
     * Zeroing the time makes the next fetchSystemRed send "0".
     */
    public static void clearSystemRed() {
        PreferenceUtils.putInt("shared_preferences_set", "shared_preferences_system_red_hot_num", 0);
        PreferenceUtils.putLong("shared_preferences_set", "shared_preferences_system_red_hot_time", 0L);
        clearSystemIm();
    }

    public static void setSystemIm(int num) {
        PreferenceUtils.putInt("shared_preferences_set", "sp_system_im_hot", num);
    }

    public static boolean hasSystemIm() {
        return PreferenceUtils.getInt("shared_preferences_set", "sp_system_im_hot", 0) > 0;
    }

    public static void clearSystemIm() {
        PreferenceUtils.putInt("shared_preferences_set", "sp_system_im_hot", 0);
    }
}
