/*
 * A process-wide singleton that times verification-code SMS. recordSendTime stores the current
 * millisecond time as a string and logs the sending number, and logVerifyCodeTime later logs the
 * gap to endTime as mm:ss. recordSendTime must run first: until it does, sendTime is null and no
 * duration is logged.
 */
package com.sybelio.jzt.activity.sms;

import android.content.Context;
import android.util.Log;

import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.utils.StringUtils;

import java.util.Date;

public class SmsTimeManager {
    private SmsReceiver smsReceiver;
    private static SmsTimeManager instance;
    public final static boolean DEBUG = false;
    private String sendTime;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SmsTimeManager getInstance() {
        if (instance == null) {
            instance = new SmsTimeManager();
        }
        return instance;
    }

    public void registerReceiver(Context context) {
    }

    public void unregisterReceiver(Context context) {
    }

    public void recordSendTime(String sendMsisdn) {
        sendTime = System.currentTimeMillis() + "";
        EventLogger.logEventKeyValue("login", "verify_code_post", "send_mobile=" + sendMsisdn);
    }

    public void logVerifyCodeTime(String tag, String smsContent, String endTime) {
        Log.e("SmsTimeManager", tag + "content:" + smsContent);
        Log.e("mCurrentSendTime", String.valueOf(sendTime));
        Log.e("endTime", System.currentTimeMillis() + "");

        //记录验证码收到的时间 endTime
        Date endTimestamp = null;
        // Both strings must hold millisecond numbers, or parseLong throws. For example, sendTime
        // "1000" and endTime "126000" give diff 125, then minute 2 and second 5, which is logged
        // as "02:05".
        if (!StringUtils.isEmpty(sendTime)) {
            Date currentTimestamp = new Date(Long.parseLong(sendTime));
            endTimestamp = new Date(Long.parseLong(endTime));
            long diff = (endTimestamp.getTime() - currentTimestamp.getTime()) / 1000;
            Log.e("diff", "diff:" + diff);

            long minute = diff / 60;
            long second = diff % 60;
            Log.e("time", "minute:" + minute + "second" + second);
            EventLogger.logEventKeyValue("login", "verify_code_get",
                    "difftime=" + String.format("%02d:%02d", minute, second));
        }


    }
}
