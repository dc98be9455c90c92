/*
 * Holds the SMS received and SMS deliver action names for a BroadcastReceiver whose onReceive
 * takes no action on any broadcast.
 */
package com.sybelio.jzt.activity.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SmsReceiver extends BroadcastReceiver {
    /** 接收短信的action */
    public static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    public static final String ACTION_SMS_DELIVER = "android.provider.Telephony.SMS_DELIVER";
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
