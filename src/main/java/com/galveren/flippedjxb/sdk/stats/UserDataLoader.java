/*
 * Reports the current user as active at most once per calendar day. The time of the last
 * successful report is cached per user id in ACache. When it is missing, cannot be parsed or falls
 * on another local date than today, a one-element array holding the user id is uploaded, and the
 * current time is stored on success.
 */
package com.galveren.flippedjxb.sdk.stats;

import android.content.Context;
import android.text.TextUtils;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api.ApiClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.utils.ACache;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class UserDataLoader {

    private static Logger logger = Logger.getLogger(ConfigLoader.class);

    public static void load(final Context context) {
        try {
            final ACache cache = ACache.get(context);
            // Any exception from the user lookup or the cache ends the method through the outer
            // catch, and nothing is uploaded.
            final String userID = SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getUserID();
            logger.debug("[活跃用户统计]：]userid：" + SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getUserID());
            if (!TextUtils.isEmpty(userID)) {
                String upTime = cache.getAsString(userID);
                long timestamp;
                // A missing or unparsable entry falls back to 0, the epoch, whose date is never
                // today, so the upload goes ahead.
                if (TextUtils.isEmpty(upTime)) {
                    timestamp = 0;
                } else {
                    try {
                        timestamp = Long.parseLong(upTime);
                    } catch (Exception e) {
                        timestamp = 0;
                    }
                }
                if (!isSameDay(timestamp)) {
                    // Example: userID "42" is sent as ["42"]. The id is inserted without escaping.
                    String userArray = "[\"" + userID + "\"]";
                    ApiClient.uploadActiveStatistics(userArray, new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
                        @Override
                        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> info) {
                            try {
                                JSONObject jsonObject = new JSONObject(info.result);
                                if (jsonObject.getBoolean("success")) {
                                    logger.debug("[活跃用户成功] 统计成功时间:" + System.currentTimeMillis());
                                    // The time is stored only on a confirmed success, so a failure
                                    // keeps the old value and the next load tries again.
                                    cache.put(userID, "" + System.currentTimeMillis());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                logger.debug("[活跃用户异常]" + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares yyyy-MM-dd strings in the default time zone, so 23:59 and 00:01 of the next day
     * count as different days even two minutes apart.
     */
    private static boolean isSameDay(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String saveTime = sdf.format(new Date(timestamp)).toString();
        String time = sdf.format(new Date()).toString();

        return saveTime.equals(time);
    }
}
