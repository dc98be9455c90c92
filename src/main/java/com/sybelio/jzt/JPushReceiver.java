/*
 * Receives JPush broadcasts and hands the extras of custom-message arrivals to the push manager
 * when the user's push setting allows it. Every other action is ignored.
 */
package com.sybelio.jzt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.sybelio.jzt.analytics.JPushManager;
import com.sybelio.logcore.Logger2;
import com.sybelio.utils.PreferenceUtils;

public class JPushReceiver extends BroadcastReceiver {
    public static final int PUSH_REQUEST_CODE = 0x6F;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger2.debug("jpush", "接收");
            // The push setting defaults to true, so a device that never stored a choice still has
            // its messages handed on.
            if (PreferenceUtils.getBoolean("shared_preferences_set", "setting_push_messge", true)) {
                JPushManager.getInstance().onNotificationOpened(context, bundle);
            }
        }
    }

}
