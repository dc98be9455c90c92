/*
 * Uploads speech usage statistics rows older than one hour for the current app and deletes them
 * once the server confirms. load reads SpeechTj rows through the shared database handle, turns
 * them into a JSON array and posts it through ApiClient. The success callback later deletes
 * exactly the rows it uploaded, using that same static handle.
 */
package com.galveren.flippedjxb.sdk.stats;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.galveren.flippedjxb.sdk.Config.DBManager;
import com.galveren.flippedjxb.sdk.api.ApiClient;
import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.sdk.db.SpeechTj;

import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigLoader {

    private static Logger logger = Logger.getLogger(ConfigLoader.class);

    /**
     * Set at the start of load and read again inside the asynchronous success callback, so a
     * second load that runs before the callback changes which handle performs the deletes.
     */
    private static DbUtils database;

    public static void load(Context context) {
        database = DbUtils.create(DBManager.getDaoConfig(context));

        try {
            // Example cutoff: at now = 10,000,000 ms only rows with a timestamp below 6,400,000
            // are picked, so the most recent hour keeps collecting counts.
            final List<SpeechTj> userList = database.findAll(Selector.from(SpeechTj.class).where("appId", "=", AppConfig.getInstance().getAppId()).and("xunfeiTimestamp", "<", System.currentTimeMillis() - 60 * 60 * 1000));
            if (userList == null || userList.isEmpty()) {
                logger.debug("[语音统计]没有可上传记录");
            } else {
                JSONArray userArray = new JSONArray();
                for (SpeechTj user : userList) {
                    JSONObject userObj = new JSONObject();
                    // Each row becomes one object with five fields, and the same array string is
                    // both logged and uploaded.
                    userObj.put("requestFrequency", user.getRequestFrequency());
                    userObj.put("xunfeiTimestamp", user.getXunfeiTimestamp());
                    userObj.put("failFrequency", user.getFailFrequency());
                    userObj.put("successFrequency", user.getSuccessFrequency());
                    userObj.put("userId", user.getUserId());
                    userArray.put(userObj);
                }
                logger.debug("[语音统计]" + userArray.toString());
                ApiClient.uploadXunfeiStatistics(userArray.toString(), new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> info) {
                        try {
                            JSONObject jsonObject = new JSONObject(info.result);
                            // A body that is not JSON or has no "success" key throws and is only
                            // logged. Those rows remain, as they do after onFailure, so the next
                            // load sends them again.
                            if (jsonObject.getBoolean("success")) {
                                // On success only the records that were uploaded are deleted.
                                for (SpeechTj uploaded : userList) {
                                    database.delete(uploaded);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            logger.debug("[语音统计异常]" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
