/*
 * Sends the current time to a registered listener on a fixed schedule: after start, a
 * java.util.Timer fires one minute later and then every two hours. Each tick posts message 1 to a
 * handler, which passes the epoch milliseconds as a string to the listener. The instance must be
 * created on the main thread, or the constructor throws.
 */
package com.sybelio.download.update.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 时间控制类
 */
public class TimerUpdateControler {
	/** 延时1分钟开始 **/
	private static final long BEGIN_TIME = 1000 * 60;

	/** 两小时后再次触发 **/
	private static final long DELAY_TIME = 1000 * 60 * 60 * 2;

	private Timer mTimer = null;
	private TimerTask mTimerTask;

	private Handler mHandler;
	private static TimerUpdateControler sTimerControler;
	private OnChangeTimeLinter mOnChangeUpdateLinter;

	/**
	 * The no-argument Handler binds to the creating thread's looper, which the constructor
	 * requires to be the main looper, so the listener runs on the main thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Date currentTime = Calendar.getInstance().getTime();
				long mTimeNum = currentTime.getTime();
				if (mOnChangeUpdateLinter != null) {
					mOnChangeUpdateLinter.getCurrentTime(mTimeNum + "");
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	private TimerUpdateControler() {
		if (mHandler == null) {
			if (Looper.myLooper() != Looper.getMainLooper()) {
				throw new RuntimeException("please init in main ui thread !");
			}
			mHandler = new Handler();
		}
	}

	public static TimerUpdateControler getInstance() {
		if (sTimerControler == null) {
			sTimerControler = new TimerUpdateControler();
		}
		return sTimerControler;
	}

	/** ----------------------更新计时器---------------------- **/
	/** 开始 计时器 **/
	public void getUpdateTimeStart() {
		// A cancelled Timer cannot be scheduled again, so each start creates a new Timer and task.
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};

		mTimer.schedule(mTimerTask, BEGIN_TIME, DELAY_TIME);
	}

	/** 停止 计时器 **/
	public void getUpdateTimeStop() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimerTask.cancel();
		}
	}

	/** 时间 回调监听 **/
	public void setOnChangeDurationLinter(OnChangeTimeLinter mUpdateLinter) {
		mOnChangeUpdateLinter = mUpdateLinter;
	}

	public interface OnChangeTimeLinter {
		/**
		 * 获取当前时间值
		 */
		public void getCurrentTime(String mTimeNum);
	}
	/** ----------------------更新计时器---------------------- **/
}
