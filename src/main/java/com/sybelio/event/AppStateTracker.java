/*
 * Tracks whether the app is in the foreground and reports launch, return and leave events through
 * LogReporter. getInstance returns one shared tracker, and init must be called with the
 * Application before any callbacks run. The callbacks share inForeground, activityCount, startTime
 * and stopTime. The first created activity marks the app as in the foreground. An activity start
 * after a background period checks the gap since stopTime. A stop while the process is no longer
 * the foreground process records stopTime. Times are epoch milliseconds kept as decimal strings.
 */
package com.sybelio.event;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.sybelio.logcore.Logger2;
import com.sybelio.log.report.LogReporter;
import com.sybelio.utils.StringUtils;

import java.util.List;

public class AppStateTracker {
	public String startTime;
	public String stopTime;
	private int activityCount = 0;
	private boolean inForeground = false;
	private static AppStateTracker instance;
	private Application application;

	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public synchronized static AppStateTracker getInstance() {
		if (instance == null) {
			instance = new AppStateTracker();
		}
		return instance;
	}

	public void init(Application app) {
		this.application = app;

		// Activity lifecycle callbacks exist from API 14. On older versions init only stores the
		// application.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
					// activityCount is only ever increased here, so it is 0 only before the first
					// activity is created and the launch event fires once.
					if (activityCount == 0) {
						// App enters foreground
						inForeground = true;

						updateStartTime();
						reportEvent("o_QwgkAVeb");
					}
					activityCount += 1;
				}

				@Override
				public void onActivityStarted(Activity activity) {

					// app从后台回到前台时上报事件，后台超过10分钟则重新生成startTime
					long nowTime = System.currentTimeMillis();
					String stopTime = getStopTime();
					String startTime = getStartTime();
					// Makes sure a startTime exists even if no onActivityCreated call set one.
					if (StringUtils.isEmpty(startTime)) {
						updateStartTime();
					}
					if (!inForeground) {
						// A missing stopTime is set to now, so the parse below gets a valid number
						// and the gap is 0 minutes.
						if (StringUtils.isEmpty(stopTime)) {
							setStopTime(nowTime + "");
						}

						/**
						 * 第二次启动时间减去第一次退出时间除以60000毫秒
						 * 等于两次间隔分钟，如果间隔超过十分钟则重新生产一个startTime
						 * 如果小于十分钟则使用上次的startTime
						 */
						Long min = (nowTime - Long.parseLong(getStopTime())) / 60000;
						// Integer division floors the gap. Stopped at 1,000,000 ms and started
						// again at 1,720,000 ms gives 720,000 / 60000 = 12, so a new startTime is
						// made. Started at 1,500,000 ms gives 8, so the old one is kept.
						if (min >= 10) {
							updateStartTime();
						}
						reportEvent("o_K3ONbdds");
						// App enters foreground
						inForeground = true;
					}
				}

				@Override
				public void onActivityResumed(Activity activity) {

				}

				@Override
				public void onActivityPaused(Activity activity) {

				}

				@Override
				public void onActivityStopped(Activity activity) {

					// Checks the process importance instead of counting activities, so switching
					// between this app's own activities does not count as leaving.
					if (!isAppForeground()) {
						// App enters background
						inForeground = false;
						long stopTime = System.currentTimeMillis();
						setStopTime(stopTime + "");

						reportEvent("o_JOvffwuG");
					}
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					// Only clears the flag; no stopTime or event is recorded here.
					if (!isAppForeground()) {
						// App enters background
						inForeground = false;

					}

				}

			});
		}
	}

	/**
	 * Returns true only if a running process named after this package has IMPORTANCE_FOREGROUND. A
	 * null application, a null process list or any exception gives false.
	 */
	public boolean isAppForeground() {
		try {
			if (application == null) {
				return false;
			}
			Context context = application.getApplicationContext();
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			String packageName = context.getPackageName();
			List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
			if (appProcessList == null) {
				return false;
			}

			for (RunningAppProcessInfo app : appProcessList) {
				if (app.processName.equals(packageName) && app.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	public void reportEvent(String eventId) {
		// Each report is followed by a flush of all Logger2 output.
		LogReporter.logSimpleEvent("m_mJOVpgSN", eventId);
		Logger2.flushAll(null);
	}

	public String getStartTime() {
		return startTime;
	}

	public void updateStartTime() {
		long curTime = System.currentTimeMillis();
		this.startTime = curTime + "";
	}

	public String getStopTime() {
		return stopTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

}
