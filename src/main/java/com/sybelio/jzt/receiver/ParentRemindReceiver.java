/*
 * Restarts the reminder service after the device finishes booting: on a boot-completed broadcast
 * it starts ParentRemindService with a restart action, and ignores every other broadcast.
 */
package com.sybelio.jzt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybelio.jzt.remind.ParentRemindService;
import com.sybelio.utils.StringUtils;

/**
 * 提醒开机启动
 */
public class ParentRemindReceiver extends BroadcastReceiver {

	private static final String bootCompletedAction = "android.intent.action.BOOT_COMPLETED";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (StringUtils.isEqual(bootCompletedAction, intent.getAction())) {
			Intent startService = new Intent(context, ParentRemindService.class);
			// The service receives this action so it can tell a boot restart from other starts.
			startService.setAction("com.sybelio.jzt.remind.restart");
			context.startService(startService);
		}
	}

}
