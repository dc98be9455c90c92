/*
 * Handles MiPush callbacks. When a notification arrives it logs the arrival and refreshes the
 * system red-dot count, and when one is clicked it opens an intent the JPush manager builds from
 * the message extras. On command results it records success in MiPushManager and retries failed
 * register, alias and topic commands. Retries use static counters, so each command is retried at
 * most twice per process, and the counts are never reset on success. Pass-through messages are
 * ignored.
 */
package com.sybelio.jzt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.analytics.JPushManager;
import com.sybelio.jzt.analytics.MiPushManager;
import com.sybelio.jzt.cache.TabNotifyCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class XiaoMiPushReceiver extends PushMessageReceiver {

    public static String TAG = XiaoMiPushReceiver.class.getSimpleName();
    /**
     * The retry counters are shared by all receiver instances; the system may create a fresh instance
     * for each broadcast, and the counts carry over.
     */
    private static int mInitRegitsterNum = 0;
    // 重注册次数
    private static int mAliasRegisterNum = 0;
    private static int mTopicRegisterNum = 0;
    /**
     * Unlike the static counters, these fields belong to a single receiver instance.
     */
    private String mAlias;
    private String mAccount;
    private String mTopic;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked is called. " + message.toString());
        // Defaults to opening MainActivity. When the message has extras, the intent is replaced by
        // the built one, which may be null, and a null intent opens nothing.
        Intent launchIntent = new Intent(context, MainActivity.class);
        if (message != null && message.getExtra() != null) {
            Map<String, String> extraMap = message.getExtra();
            String studentId = extraMap.get("studentId");
            String url = extraMap.get("url");
            // The "s" extra is passed both as the type argument and as the last argument of
            // buildIntent.
            String type = extraMap.get("s");
            launchIntent = JPushManager.buildIntent(context, studentId, type, url, type);
        }

        if (launchIntent != null && context != null) {
            // NEW_TASK is required because startActivity is called from a receiver context rather
            // than an activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (message != null && message.getExtra() != null) {
            Map<String, String> extraMap = message.getExtra();
            String notifyId = extraMap.get("notifyId");
            // notifyId is null when the extra is absent and is logged that way; the second slot
            // names the channel.
            EventLogger.logEventSlots("m_mJOVpgSN", "o_fTmV8P4L", new String[]{notifyId, "MIPUSH"});
            TabNotifyCache.fetchSystemRed();
        }

        if (message != null) {
            if (JPushManager.getInstance().isSoundAllowed()) {
                // The notify type is changed only when the push manager allows sound; otherwise
                // the message keeps the type it arrived with.
                message.setNotifyType(4);
            }
            // Topic takes precedence: a message carrying both a topic and an alias updates only
            // mTopic.
            if (!TextUtils.isEmpty(message.getTopic())) {
                mTopic = message.getTopic();
            } else if (!TextUtils.isEmpty(message.getAlias())) {
                mAlias = message.getAlias();
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            // Alias and topics are applied right after a successful registration.
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                EventLogger.logEventSlots("m_FiZZClMR", "o_lnp2sQ4Y", new String[]{"success"});
                MiPushManager.getInstance().setInitSuccess(true);
                MiPushManager.getInstance().applyAliasAndTopics();
            } else {
                MiPushManager.getInstance().setInitSuccess(false);
                // The counter is bumped before the check, so failures 1 and 2 call registerPush
                // again and the third failure onward only logs.
                mInitRegitsterNum++;
                EventLogger.logEventSlots("m_FiZZClMR", "o_lnp2sQ4Y", new String[]{"failed"});
                if (mInitRegitsterNum < 3) {
                    MiPushManager.getInstance().registerPush();
                }
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                EventLogger.logEventSlots("m_FiZZClMR", "o_mC6fcVAP", new String[]{"success"});
                MiPushManager.getInstance().setAliasSuccess(true);
            } else {
                EventLogger.logEventSlots("m_FiZZClMR", "o_mC6fcVAP", new String[]{"failed"});
                MiPushManager.getInstance().setAliasSuccess(false);
                // A failed alias retries through applyAliasAndTopics, the same call used after
                // registration, until this counter reaches 3.
                mAliasRegisterNum++;
                if (mAliasRegisterNum < 3) {
                    MiPushManager.getInstance().applyAliasAndTopics();
                }
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                EventLogger.logEventSlots("m_FiZZClMR", "o_rvJvNPnp", new String[]{"success"});
                MiPushManager.getInstance().setTopicSuccess(true);
            } else {
                EventLogger.logEventSlots("m_FiZZClMR", "o_rvJvNPnp", new String[]{"failed"});
                MiPushManager.getInstance().setTopicSuccess(false);
                // Topic failures retry through the same call but have their own counter, so alias
                // and topic failures each get up to two retries.
                mTopicRegisterNum++;
                if (mTopicRegisterNum < 3) {
                    MiPushManager.getInstance().applyAliasAndTopics();
                }
            }
        } else {
            message.getReason();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
               
            }
        } else {
            message.getReason();
        }

    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

}
