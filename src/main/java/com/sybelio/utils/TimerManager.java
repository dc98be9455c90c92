package com.sybelio.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One app-wide timer: after the duration it calls the listener's timeOut once on the main thread.
 */
public class TimerManager {

	public interface OnTimerListener {
		void timeOut();

		void stop();

		void changeDuration(long duration);
	}

	private static final TimerManager INSTANCE = new TimerManager();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnTimerListener listener;
	private long duration;
	private boolean stopped = true;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			stopped = true;
			if (listener != null) {
				listener.timeOut();
			}
		}
	};

	public static TimerManager getInstance() {
		return INSTANCE;
	}

	public void setTimerListener(OnTimerListener listener) {
		this.listener = listener;
	}

	public void setDuration(long duration) {
		this.duration = duration;
		if (listener != null) {
			listener.changeDuration(duration);
		}
	}

	public boolean isStopped() {
		return stopped;
	}

	public void start() {
		handler.removeCallbacks(tick);
		stopped = false;
		handler.postDelayed(tick, duration);
	}

	public void stop() {
		handler.removeCallbacks(tick);
		stopped = true;
		if (listener != null) {
			listener.stop();
		}
	}
}
