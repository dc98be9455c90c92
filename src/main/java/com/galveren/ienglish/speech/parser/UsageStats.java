/*
 * Counts speech requests, successes and failures in memory. On upload, it merges these counts into
 * the SpeechTj record for the current hour, which comes from cxyytj, or into a new record, then
 * sets the app and user ids and passes the record to yytj. getInstance keeps one shared instance
 * tied to the first Context it is given.
 */
package com.galveren.ienglish.speech.parser;

import android.content.Context;

import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.db.SpeechTj;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;

public class UsageStats {

    private static Logger logger = Logger.getLogger(UsageStats.class);

    private static UsageStats instance;

    private Context context;

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static UsageStats getInstance(Context context) {
        if (instance == null) {
            instance = new UsageStats();
            instance.context = context;
        }
        return instance;
    }

    private int requestCount = 0;
    private int successCount = 0;
    private int failCount = 0;

    public void incRequest() {
        requestCount++;
    }

    public void incSuccess() {
        successCount++;
    }

    public void incFail() {
        failCount++;
    }

    public void reset() {
        requestCount = 0;
        successCount = 0;
        failCount = 0;
    }

    private SpeechTj buildRecord() {
        SpeechTj speechTj = new SpeechTj();
        speechTj.setRequestFrequency(requestCount);
        speechTj.setFailFrequency(failCount);
        speechTj.setSuccessFrequency(successCount);
        return speechTj;
    }

    public void upload() {
        // If all three counters are zero, nothing is fetched or sent.
        if (requestCount != 0 || successCount != 0 || failCount != 0) {
            long timestamp = toHourTimestamp(System.currentTimeMillis());
            SpeechTj speechTj = SDKClient.getService(FlippedjxbApi.class).cxyytj(timestamp, context);
            // When a record already exists for this hour, the counts are added to it rather than
            // replacing it, so several uploads within one hour add up.
            if (speechTj != null) {
                speechTj.setSuccessFrequency(speechTj.getSuccessFrequency() + successCount);
                speechTj.setFailFrequency(speechTj.getFailFrequency() + failCount);
                speechTj.setRequestFrequency(speechTj.getRequestFrequency() + requestCount);
                speechTj.setXunfeiTimestamp(timestamp);
                logger.debug("[语音使用统计]：存在相同时间节点");
            } else {
                logger.debug("[语音使用统计]：不存在相同时间节点");
                speechTj = buildRecord();
                speechTj.setXunfeiTimestamp(timestamp);
            }
            logger.debug("[语音使用统计]：]userid："+SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getUserID());
            speechTj.setAppId(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getAppID());
            speechTj.setUserId(SDKClient.getService(FlippedjxbApi.class).getCurrentUser(context).getUserID());
            SDKClient.getService(FlippedjxbApi.class).yytj(speechTj, context);
            // The counters are cleared once the record has been handed to yytj.
            reset();
        }
    }

    /**
     * Formats the time as "yyyy-MM-dd HH" in the default time zone and parses it back, which drops
     * minutes, seconds and milliseconds; 14:37:12.500 becomes 14:00:00.000 local time. If parsing
     * fails, the result is 0.
     */
    private long toHourTimestamp(long now){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        String dsf = simpleDateFormat.format(now);
        long result = 0;
        try {
            result = simpleDateFormat.parse(dsf).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

}
