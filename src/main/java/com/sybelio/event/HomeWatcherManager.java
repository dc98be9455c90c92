/*
 * Registers and unregisters one shared HomeWatcherReceiver for the close-system-dialogs broadcast,
 * which the platform sends, for example, when the home key is pressed. Any exception is printed
 * and swallowed.
 */
package com.sybelio.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sybelio.activity.HomeWatcherReceiver;

public class HomeWatcherManager {
	private static HomeWatcherReceiver receiver = null;

	public static void registerHomeReceiver(Context context) {
		try {
			if (receiver == null) {
				receiver = new HomeWatcherReceiver();
			}
			IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void unregisterHomeReceiver(Context context) {
		try {
			if (receiver != null) {
				// Unregistering a receiver that is not registered with this context throws; the
				// catch below absorbs it. The receiver instance is kept and reused on the next
				// registration.
				context.unregisterReceiver(receiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
