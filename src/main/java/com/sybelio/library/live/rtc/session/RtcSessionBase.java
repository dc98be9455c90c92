package com.sybelio.library.live.rtc.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Join steps of a session: stop() starts over (onStart), message 1001 joins (onJoin), message 2000
 * is the join timeout that starts over again; becomeBroadcaster() marks the join as done and
 * becomeAudience() ends the session (onLeave, onStop).
 */
public abstract class RtcSessionBase {

	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1001) {
				onJoin();
			} else if (msg.what == 2000) {
				onStart();
			}
		}
	};

	public void stop() {
		handler.removeCallbacksAndMessages(null);
		onStart();
	}

	public void becomeBroadcaster() {
		handler.removeMessages(2000);
	}

	public void becomeAudience() {
		handler.removeCallbacksAndMessages(null);
		onLeave();
		onStop();
	}

	public abstract void onStart();

	public abstract void onJoin();

	public abstract void onLeave();

	public abstract void onStop();
}
