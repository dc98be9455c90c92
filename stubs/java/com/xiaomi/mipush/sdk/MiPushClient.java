// Stand-in for the Xiaomi push SDK's MiPushClient. No Xiaomi push server is reachable here: registration, alias and
// topic commands are kept on the device and each is answered, as the SDK does, by a command result broadcast to the
// app's PushMessageReceiver (success, or an error when the app id or key is missing).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_MESSAGE = "mipush_message_extra";
    static final String EXTRA_COMMAND = "mipush_command";
    static final String EXTRA_ARGUMENTS = "mipush_arguments";
    static final String EXTRA_RESULT_CODE = "mipush_result_code";
    static final String EXTRA_REASON = "mipush_reason";

    private static String regId;
    private static String alias;
    private static final ArrayList<String> topics = new ArrayList<>();

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            answer(context, COMMAND_REGISTER, null, ErrorCode.ERROR_INVALID_PARAMETERS, "app id or key missing");
            return;
        }
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        answer(context, COMMAND_REGISTER, regId, ErrorCode.SUCCESS, null);
    }

    public static synchronized void unregisterPush(Context context) {
        regId = null;
        alias = null;
        topics.clear();
    }

    public static synchronized void setAlias(Context context, String newAlias, String category) {
        if (regId == null) {
            answer(context, COMMAND_SET_ALIAS, newAlias, ErrorCode.ERROR_SERVICE_UNAVAILABLE, "not registered");
            return;
        }
        alias = newAlias;
        answer(context, COMMAND_SET_ALIAS, newAlias, ErrorCode.SUCCESS, null);
    }

    public static synchronized void subscribe(Context context, String topic, String category) {
        if (regId == null) {
            answer(context, COMMAND_SUBSCRIBE_TOPIC, topic, ErrorCode.ERROR_SERVICE_UNAVAILABLE, "not registered");
            return;
        }
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
        answer(context, COMMAND_SUBSCRIBE_TOPIC, topic, ErrorCode.SUCCESS, null);
    }

    private static void answer(Context context, String command, String argument, long resultCode, String reason) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, command);
        intent.putStringArrayListExtra(EXTRA_ARGUMENTS,
                argument == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(argument)));
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(EXTRA_REASON, reason);
        context.sendBroadcast(intent);
    }
}
