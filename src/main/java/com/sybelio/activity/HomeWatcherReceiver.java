/*
 * Broadcast receiver that logs every action it gets. When the system-dialogs-close broadcast
 * carries the reason recentapps, it flushes log timers and buffered Logger2 records, the same
 * flush the base activities do on pause.
 */
package com.sybelio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybelio.log.report.LogReporter;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.model.LogRecord;

/*****
 * 系统对话框因最近任务键关闭时会收到广播，此时写出日志
 *
 */

public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String REASON_KEY = "reason";
    private static final String RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.info("watcher", "onReceive: action: " + action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(REASON_KEY);
            // Comparing from the constant handles a missing reason extra, which arrives as null.
            if (RECENT_APPS.equals(reason)) {
            	Logger2.info("watcher", "onReceive: action: write");
                LogReporter.flushTimers();
                Logger2.flushAll((LogRecord) null);
            }
        }
    }
}
