/*
 * Syncs today's learning records to the server. load fetches the LeaningHistory rows for local
 * midnight of the current day and builds an array string with one object per row. Each object
 * holds the row's ids, its timestamp and seven per-action values, each fetched by a separate
 * FlippedJxbRecordReWrite.getLeaningHistory call. The string is sent through the FlippedjxbApi
 * service's xxjl, and the day's records are cleared only on success. A null or empty history sends
 * nothing.
 */
package com.galveren.flippedjxb.sdk.stats;

import android.content.Context;

import com.galveren.flippedjxb.sdk.FlippedJxbRecord;
import com.galveren.flippedjxb.sdk.FlippedJxbRecordReWrite;
import com.galveren.flippedjxb.sdk.Listener.RequestListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.db.LeaningHistory;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SettingsLoader {
    /**
     * 学习记录同步到服务器
     */
    public static void load(final Context context) {
        // The array order fixes the key order in every object, and its last entry, "read", is the
        // one that closes each object.
        final String actions[] = {"lis", "mov", "spch", "tr", "word", "know","read"};
        // Reassigned from the current key on every inner iteration before it is used.
        FlippedJxbRecord.ACTION action = null;
        long timeStamp = new Date().getTime();
        // Shifts the current time by the raw zone offset, truncates it to a day boundary, then
        // subtracts the raw zone offset again to get local midnight. For UTC+8 the result is
        // 16:00 UTC. The daylight-saving offset is ignored.
        final long rawOffset = TimeZone.getDefault().getRawOffset();
        final long dayStart = (timeStamp + rawOffset) / (1000 * 60 * 60 * 24) * (1000 * 60 * 60 * 24) - rawOffset;

        // The same dayStart is passed to the clear call on success, so fetch and clear use one day
        // boundary even if the callback arrives after midnight.
        List<LeaningHistory> leaningHistory = FlippedJxbRecordReWrite.getLearningHistory(context, dayStart);
        if (null != leaningHistory && leaningHistory.size() > 0) {
            String leaningJsonStr = "[";
            for (int i = 0; i < leaningHistory.size(); i++) {
                // userId is written unquoted. bookCode, unitCode and the timestamp are wrapped in
                // single quotes, and the keys are single-quoted too.
                leaningJsonStr = leaningJsonStr + "{'userId': " + leaningHistory.get(i).getUserId() + ","
                        + "'bookCode': '" + leaningHistory.get(i).getBookCode() + "',"
                        + "'unitCode':'" + leaningHistory.get(i).getUnitCode() + "',"
                        + "'leaningTimestamp':'" + leaningHistory.get(i).getLeaningTimestamp() + "',";
                for (int j = 0; j < actions.length; j++) {

                    switch (actions[j]) {  // 字段名对应的学习记录类型
                        case "lis":
                            action = FlippedJxbRecord.ACTION.VOICE;
                            break;
                        case "mov":
                            action = FlippedJxbRecord.ACTION.VIDEO;
                            break;
                        case "spch":
                            action = FlippedJxbRecord.ACTION.EVALUATOR;
                            break;
                        case "tr":
                            action = FlippedJxbRecord.ACTION.TRANSLATE;
                            break;
                        case "word":
                            action = FlippedJxbRecord.ACTION.WORD;
                            break;
                        case "know":
                            action = FlippedJxbRecord.ACTION.KNOW;
                            break;
                        case "read":
                            action = FlippedJxbRecord.ACTION.READ;
                            break;
                    }

                    // Example with two rows: the first object ends with "'read':n}," and the
                    // second with "'read':m}", so after the closing bracket the result is
                    // "[{...},{...}]".
                    if (j < actions.length - 1){  // 最后一个字段结束对象，最后一条记录之后不加逗号
                        leaningJsonStr = leaningJsonStr +
                                "'" + actions[j] + "':"+ FlippedJxbRecordReWrite.getLeaningHistory(context, leaningHistory.get(i).getBookCode(),
                                leaningHistory.get(i).getUnitCode(), leaningHistory.get(i).getUserId(), action,
                                leaningHistory.get(i).getLeaningTimestamp()) + ",";
                    } else {
                        if (i < leaningHistory.size() - 1)
                            leaningJsonStr = leaningJsonStr +
                                    "'" + actions[j] + "':" + FlippedJxbRecordReWrite.getLeaningHistory(context, leaningHistory.get(i).getBookCode(),
                                    leaningHistory.get(i).getUnitCode(), leaningHistory.get(i).getUserId(), action,
                                    leaningHistory.get(i).getLeaningTimestamp()) + "},";
                        else
                            leaningJsonStr = leaningJsonStr +
                                    "'" + actions[j] + "':" + FlippedJxbRecordReWrite.getLeaningHistory(context, leaningHistory.get(i).getBookCode(),
                                    leaningHistory.get(i).getUnitCode(), leaningHistory.get(i).getUserId(), action,
                                    leaningHistory.get(i).getLeaningTimestamp()) + "}";
                    }

                }
            }
            leaningJsonStr += "]";
            System.out.println("---->>leaningJsonStr:" + leaningJsonStr);
            // Rows stay stored when the upload fails because onError does nothing, so the next
            // load sends them again.
            SDKClient.getService(FlippedjxbApi.class).xxjl(leaningJsonStr, new RequestListener() {
                @Override
                public void onSuccess() {
                    FlippedJxbRecordReWrite.clearLeaningHistory(context, dayStart);
                }

                @Override
                public void onError(String s) {

                }
            });
        }

    }
}
