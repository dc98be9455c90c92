// Stand-in for the Xiaomi push SDK's PushMessageReceiver: a broadcast receiver whose callbacks the app overrides. It
// turns the command results that the MiPushClient stand-in broadcasts into onReceiveRegisterResult / onCommandResult,
// and a pushed notification (a broadcast carrying MiPushClient.EXTRA_MESSAGE, the message's extras) into
// onNotificationMessageArrived (action MESSAGE_ARRIVED) or onNotificationMessageClicked (RECEIVE_MESSAGE).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(MiPushClient.EXTRA_MESSAGE)) {
            MiPushMessage message = new MiPushMessage();
            message.setExtra((java.util.HashMap<String, String>) intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE));
            if (MiPushClient.ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, message);
            } else {
                onNotificationMessageClicked(context, message);
            }
            return;
        }
        if (!MiPushClient.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String command = intent.getStringExtra(MiPushClient.EXTRA_COMMAND);
        MiPushCommandMessage message = new MiPushCommandMessage(command,
                intent.getStringArrayListExtra(MiPushClient.EXTRA_ARGUMENTS),
                intent.getLongExtra(MiPushClient.EXTRA_RESULT_CODE, ErrorCode.ERROR_SERVICE_UNAVAILABLE),
                intent.getStringExtra(MiPushClient.EXTRA_REASON));
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            onReceiveRegisterResult(context, message);
        }
        onCommandResult(context, message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
