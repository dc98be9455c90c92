/*
 * Runs as an Android started service for app updates. An integer extra on each start intent picks
 * the work: download the update APK, upload logs on a repeating timer while watching connectivity,
 * or clear the notification and download. A DownloadTask reports back through the
 * GetResourcesObserver callbacks. These check the file's MD5 against AppBaseUpdateManager's update
 * info, launch the package installer, update a RemoteViews notification and post Messages to the
 * manager's handler. mDwonloadState is shared by every path: silent mode (0) skips the
 * notification, and -1 means idle.
 */
package com.sybelio.download.update.manager;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.sybelio.logcore.Logger2;
import com.sybelio.log.model.LogRecord;
import com.sybelio.log.report.LogReporter;
import com.sybelio.log.report.LogUploader;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.DownloadTask;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.request.UpdateReturnInfo;
import com.sybelio.download.update.request.UpdateStateListener;
import com.sybelio.framework.R;
import com.sybelio.error.ErrorInfo;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.TimerManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应用升级 service
 */
public class UpdateVersionService extends Service implements GetResourcesObserver {

	/**
	 * Values read from the OPEN_SERVIE_TYPE extra to pick the switch branch in onStartCommand; a
	 * missing extra reads as 0, which matches no case and only rebuilds the notification.
	 */
	public static final int OPEN_SERVIE_TYPE_UPDATE = 1; // 启动service 升级安装包
	public static final int OPEN_UPLOAD_LOG = 2; // 启动service 上传log
	public static final int OPEN_SERVICE_STOP = 3; // 关闭所有资源

	public static final String OPEN_SERVIE_TYPE = "open_servie_type"; // serviceType
																		// 打开的类型
	public static final String OPEN_SERVIE_LOG_TIME_TYPE = "open_servie_log_time"; // 更改时间的类型
	/**
	 * Only this value of the OPEN_SERVIE_LOG_TIME_TYPE extra selects the two-minute interval; any
	 * other value, including a missing extra, selects twenty minutes.
	 */
	public static final int OPEN_SERVICE_LOG_SUMMIT_TWO_TYPE = 2; // 2分钟收集时间

	/**
	 * 1000 * 60 * 2 = 120000 ms; the twenty-minute constant is 1200000 ms.
	 */
	private static final long DURATION_TIME_TWO_MIN = 1000 * 60 * 2; // 设置2分钟检查一次
	private static final long DURATION_TIME_TWENTY = 1000 * 60 * 20; // 设置20分钟检查一次
	/**
	 * Static, so the interval chosen by the latest OPEN_UPLOAD_LOG start outlives the instance;
	 * startTimer reads it only when the timer is stopped.
	 */
	private static long DURATION = DURATION_TIME_TWENTY; // log 上传间隔

	/**
	 * Every notify and cancel uses this one ID, so progress, failure and new-version notices
	 * replace each other rather than stacking.
	 */
	public static final int NOTFAY_ID = 7896; // notification 的ID

	public static final String IS_DOWNLOAD_STATE = "is_download_state"; // 判断是否是下载状态
	/**
	 * -1: 状态还原 0：静默下载 1：带状态
	 */
	public static final int SILENCE_DWONLOAD_STATE = 0x00000000;
	/**
	 * States are ordered -1 < 0 < 1 and onStartCommand only raises the stored value, so a later
	 * silent request cannot turn a visible download silent.
	 */
	public static final int UPDATE_DWONLOAD_STATE = 0x00000001;
	public static final int DEFAULT_DWONLOAD_STATE = -1;
	/**
	 * Non-null while a download runs; cleared by both completion callbacks and on cancel so
	 * initDownLoadApk may start a new one.
	 */
	private DownloadTask mDownloadTask = null; // 下载
	private String mUrl; // 下载的url
	/**
	 * Also gates the update timer: initUpdateApkTimer's listener requests checks only while this
	 * is not -1.
	 */
	private int mDwonloadState = DEFAULT_DWONLOAD_STATE; // 记录是否显示notify

	/**
	 * These three keys are boolean extras written by getContextIntent onto the intent for the main
	 * activity.
	 */
	public static final String IS_UPDATE_DOWNLOAD_OPEN_ACTIVITY = "is_update_download_open_activity"; // 判断是否是打开activity
	public static final String IS_UPDATE_DOWNLOAD_FAIL = "is_update_download_fail"; // 判断是下载失败
	public static final String IS_UPDATE_DOWNLOAD_OPEN_NOTIFICATION = "is_update_download_open_notification"; // 决定该点击后执行什么操作

	/**
	 * When true, a click on the notification opens the main activity with none of the extras
	 * above.
	 */
	public static final String IS_UPDATE_REQUIRED = "com.updateversionservice.isupdaterequired"; // 是否为更新检测
	public static final String URL = "com.updateversionservice.url"; // 下载的url

	/** notify 信息 **/
	private Notification mNotification; // Notification
	/**
	 * Fetched again on every start, so it is set before any callback uses it.
	 */
	private NotificationManager mManager; // 管理者

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		Logger2.debug("UpdateVersionService", "onStartCommand : " + intent + " : " + flags);
		// Redelivery makes the system resend the last intent if the process dies; such resends
		// carry non-zero flags, which the download branch checks.
		int onStartCommand = START_REDELIVER_INTENT;
		if (intent == null) {
			// A null intent means the system restarted the service with nothing to deliver; the
			// leftover notification is removed and no further restart is requested.
			onStartCommand = START_NOT_STICKY;
			mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			mManager.cancel(NOTFAY_ID);
		} else {
			// 初始化notify
			mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Must run before the switch, because it builds mNotification and sets mUrl, which the
			// branches and later callbacks use.
			initUpdateEndService(intent);
			startForeground(0, mNotification);

			// 1 开始下载 2 上传log并启动更新定时器 3 关闭所有资源
			int serviceType = intent.getIntExtra(OPEN_SERVIE_TYPE, 0);
			int timerDuration = intent.getIntExtra(OPEN_SERVIE_LOG_TIME_TYPE, 0);
			Logger2.debug("UpdateVersionService", "onStartCommand : " + flags + " : " + flags);
			switch (serviceType) {
			case OPEN_SERVIE_TYPE_UPDATE:
				int isDownloadState = intent.getIntExtra(IS_DOWNLOAD_STATE, DEFAULT_DWONLOAD_STATE);
				// Example: stored 1 and request 0 keeps 1; stored -1 and request 0 becomes 0;
				// stored 0 and request 1 becomes 1.
				if (mDwonloadState <= isDownloadState) {
					mDwonloadState = isDownloadState;
				}
				// Zero flags mean a first delivery, not a redelivery or retry, so a resent intent
				// does not start the download again.
				if (flags == 0) {
					initDownLoadApk();
				}

				break;
			case OPEN_UPLOAD_LOG:
				if (timerDuration == OPEN_SERVICE_LOG_SUMMIT_TWO_TYPE) {
					DURATION = DURATION_TIME_TWO_MIN;
				} else {
					DURATION = DURATION_TIME_TWENTY;
				}
				// Logs are uploaded and the log timer started first, then the connectivity
				// receiver and the update-check timer are set up.
				initUploadLog();
				initRecerver();
				initUpdateApkTimer();
				break;
			// Cancels the running task and returns to idle, which also stops timer-driven update
			// checks.
			case OPEN_SERVICE_STOP:
				if (mManager != null)
					mManager.cancel(NOTFAY_ID);
				if (mDownloadTask != null) {
					mDownloadTask.cancel(true);
					mDownloadTask = null;
				}
				mDwonloadState = DEFAULT_DWONLOAD_STATE;
				break;
			}

		}
		return onStartCommand;
	}

	/**
	 * Registers mReceiver for connectivity changes; called on each OPEN_UPLOAD_LOG start.
	 */
	private void initRecerver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION); // 网络变化
		this.registerReceiver(mReceiver, filter);
	}

	/**
	 * On a connectivity change, a silent download off wifi is cancelled; in every other state,
	 * including idle, an update check is requested once the network is connected and the user is
	 * logged in.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || intent.getAction() == null) {
				return;
			}
			if (intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
				Logger2.error("mReceiver", "mReceiver 1");
				// 静默下载时，网络不是wifi则取消下载
				if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
					String networkType = NetworkUtils.getNetworkType(ApplicationContextHolder.getAppContext());

					if (!StringUtils.isStringEquals(networkType, "wifi") && mDownloadTask != null) {
						mDownloadTask.cancel(true);
						mDownloadTask = null;
					}
				} else {
					// 网络已连接且已登录时，请求更新
					if (NetworkUtils.isNetworkConnected() && AppBaseLayoutConfig.isLogin()) {
						// True means the update can be shown through the handler instead of a
						// notification when the app is in front and unlocked.
						initRequestUpdate(true);
					}
				}
			}
		}
	};

	// 无论是启动更新还是启动下载，都需要注入数据
	private void initUpdateEndService(Intent intent) {
		// Picks what a click does: an update-check intent opens the main activity plainly; any
		// other intent opens it with the update-page extras.
		PendingIntent contextIntent = null;
		// 表示是更新检测更新
		if (intent.getBooleanExtra(IS_UPDATE_REQUIRED, false)) {
			Class<?> getMainActivityClass = AppBaseLayoutConfig.getMainActivityClass();
			if (getMainActivityClass != null) {
				// Left null when no main activity class is configured; the notification is still
				// built, just without a click action.
				contextIntent = PendingIntent.getActivity(this, 0, new Intent().setClass(this, getMainActivityClass),
						Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		} else {
			contextIntent = getContextIntent(true, false, false); // 表示打开更新页面
			// Returning here leaves mNotification and mUrl as they were from any earlier start.
			if (contextIntent == null) {
				return;
			}
		}

		// The builder sets title, text and click action; the icon, ticker and custom layout are
		// then set straight on the Notification, and the callbacks later update that layout.
		Notification.Builder builder = new Notification.Builder(this);
		String activityName = AppBaseLayoutConfig.getChineseAppName();

		builder.setContentTitle(activityName);
		builder.setContentText(activityName);
		builder.setContentIntent(contextIntent);

		mNotification = builder.getNotification();
		mNotification.icon = R.drawable.framework_update_notification_down_icon;
		mNotification.tickerText = activityName + "";
		mNotification.contentView = new RemoteViews(getPackageName(), R.layout.framework_update_notify);
		mNotification.contentIntent = contextIntent;

		// 赋值url
		String url = intent.getStringExtra(URL);
		// Example: a silent download of URL "a" is running and a start arrives with URL "b"; the
		// task is cancelled so the next initDownLoadApk fetches "b". An empty or equal URL keeps
		// the task.
		if (mDwonloadState == SILENCE_DWONLOAD_STATE && !StringUtils.isEmpty(mUrl) && !StringUtils.isStringEquals(mUrl, url) && !StringUtils.isEmpty(url)
				&& mDownloadTask != null) {
			mDownloadTask.cancel(true);
			mDownloadTask = null;
		}
		// Assigned whatever the extra holds, including null, which makes initDownLoadApk skip the
		// download.
		mUrl = url;
	}

	/**
	 * 获取点击通知栏后的PendingIntent
	 * 
	 * @param isActivity
	 *            : 写入 IS_UPDATE_DOWNLOAD_OPEN_ACTIVITY
	 * @param isUpdateFail
	 *            ：写入 IS_UPDATE_DOWNLOAD_FAIL，表示更新失败
	 * @param isRedirectActivity
	 *            ： 写入 IS_UPDATE_DOWNLOAD_OPEN_NOTIFICATION
	 */
	public PendingIntent getContextIntent(boolean isActivity, boolean isUpdateFail, boolean isRedirectActivity) {
		PendingIntent contextIntent = null;
		if (AppBaseLayoutConfig.getMainActivityClass() != null) {
			Intent intent = new Intent(this, AppBaseLayoutConfig.getMainActivityClass());
			intent.putExtra(IS_UPDATE_DOWNLOAD_OPEN_ACTIVITY, isActivity);
			intent.putExtra(IS_UPDATE_DOWNLOAD_OPEN_NOTIFICATION, isRedirectActivity);
			intent.putExtra(IS_UPDATE_DOWNLOAD_FAIL, isUpdateFail);
			// The request code from uptimeMillis differs on each call, and FLAG_CANCEL_CURRENT
			// replaces any matching PendingIntent, so each one carries the new extras.
			contextIntent = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
		}
		// Null when no main activity class is configured.
		return contextIntent;
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource result) {
		// Cleared first so the next start can launch a fresh task.
		mDownloadTask = null;
		log("silent_download_complete", "");
		
		// In silent mode the file stays in the cache; a later visible initDownLoadApk finds it,
		// checks its MD5 and installs without downloading again.
		if (mDwonloadState == SILENCE_DWONLOAD_STATE) { // 当状态为静默下载时候
			return;
		}
		mManager.cancel(NOTFAY_ID);
		File compeleteFile = null;
		if (result != null) {
			compeleteFile = result.getCompleteFile();
		}

		boolean isSuccessDownLoad = false;
		// Any visible completion returns the service to idle, whether or not the file is valid.
		mDwonloadState = DEFAULT_DWONLOAD_STATE;

		if (compeleteFile != null && compeleteFile.exists()) {
			// 计算md5
			isSuccessDownLoad = StringUtils.checkFileMd5(compeleteFile.getAbsolutePath(), AppBaseUpdateManager.getInstance()
					.getUpdateInfo().getApkMD5());
			// On a match the installer opens and the handler gets message 200 with progress 100;
			// install checks the MD5 a second time.
			if (isSuccessDownLoad) {
				AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_success");
				// 表示下载完整，此时，可以直接提示安装
				install(compeleteFile);
				UpdateReturnInfo returnInfo = new UpdateReturnInfo();
				returnInfo.setProgress(100);
				sendHanderer(200, returnInfo);
				return;
			} else {
				AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_md5");
			}
		} else {
			AppBaseUpdateManager.getInstance().getUpdateLogState(
					"update_download_error_file_not_found");
		}
		// 下载有异常，通知栏提示下载不完整
		mNotification.contentView.setTextViewText(R.id.framework_upversion_tv,
				getString(R.string.framework_update_fail));
		// Reached when the file is missing or its MD5 does not match; the progress bar is replaced
		// by the error text.
		mNotification.contentView.setTextViewText(R.id.framework_upversion_error_info, "下载的最新应用不完整,请在软件设置中重试");
		mNotification.contentView.setViewVisibility(R.id.framework_upversion_error_info, View.VISIBLE);
		mNotification.contentView.setViewVisibility(R.id.framework_upversion_prgbar, View.GONE);

		// Clicking now opens the main activity with the failure extra set to true.
		PendingIntent contextIntent = getContextIntent(true, true, false);
		mNotification.contentIntent = contextIntent;

		mManager.notify(NOTFAY_ID, mNotification);
	}

	// 下载apk，非静默下载时显示通知
	private void initDownLoadApk() {
		// An empty URL skips the download, but in visible mode the notification is still shown at
		// 0%.
		if (!StringUtils.isEmpty(mUrl)) {
			log("silent_download_start", "");
			
			// Only visible downloads reuse cache; a silent one always goes straight to the task
			// check below.
			if (mDwonloadState != SILENCE_DWONLOAD_STATE) {
				// For an incremental update, any partial incremental file is deleted, then the
				// cached full APK at the update info's URL is tried.
				if (AppBaseUpdateManager.getInstance().isIncUpdate) {
					// 当cache有文件的时候，删除没有结束的cahce文件
					File updateIncFile = CacheResource.getInstance().getCacheFile(mUrl);
					// 完整安装包的缓存文件
					File comFile = CacheResource.getInstance().getCacheFile(
							AppBaseUpdateManager.getInstance().getUpdateInfo().getApkUrl());
					if (updateIncFile != null && updateIncFile.exists()) {
						updateIncFile.delete();
					}

					// A full APK whose MD5 matches is installed at once; a mismatched one is
					// deleted so it downloads again.
					if (comFile != null && comFile.exists()) {
						// 校验md5，通过则直接安装
						boolean comResult = StringUtils.checkFileMd5(comFile.getAbsolutePath(), AppBaseUpdateManager
								.getInstance().getUpdateInfo().getApkMD5());
						if (comResult) {
							AppBaseUpdateManager.getInstance().getUpdateLogState(
									"update_restart_download_open_apk");
							install(comFile);
							return;
						} else {
							comFile.delete();
						}
					}
				} else {

					// Without incremental update, the cache file for mUrl is reused if its MD5
					// matches and deleted otherwise.
					File destFile = CacheResource.getInstance().getCacheFile(mUrl);
					// 已下载完毕且md5正确时，直接提示安装
					if (destFile != null && destFile.exists()) {
						boolean isSuccessDownLoad = StringUtils.checkFileMd5(destFile.getAbsolutePath(), AppBaseUpdateManager
								.getInstance().getUpdateInfo().getApkMD5());
						if (isSuccessDownLoad) {
							AppBaseUpdateManager.getInstance().getUpdateLogState(
									"update_restart_download_open_apk");
							install(destFile);
							return;
						} else {
							destFile.delete();
						}
					}
				}
			}

			// Only one task at a time; if one is running, no second task starts and the running
			// task's callbacks keep reporting.
			if (mDownloadTask == null) {
				mDownloadTask = new DownloadTask(this);
				// From API 11 AsyncTask.execute runs tasks one after another, so the thread pool
				// executor keeps this download from waiting behind other tasks.
				if (Build.VERSION.SDK_INT >= 11) {
					mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrl);
				} else {
					mDownloadTask.execute(mUrl);
				}
			}
		}
		// Resets the visible notification to the app name and a 0-of-100 progress bar before
		// progress callbacks arrive.
		if (mDwonloadState != SILENCE_DWONLOAD_STATE) {
			String chineseAppName = AppBaseLayoutConfig.getChineseAppName();
			String string = chineseAppName + "";
			mNotification.contentView.setTextViewText(R.id.framework_upversion_tv, string);
			mNotification.contentView.setProgressBar(R.id.framework_upversion_prgbar, 100, 0, false);
			mManager.notify(NOTFAY_ID, mNotification);
		}

	}

	@Override
	public void onResourcesError(String url, ErrorInfo result) {
		// Cleared first so a later start can retry.
		mDownloadTask = null;
		log("silent_download_error", result.getMessage() + "_" + result.getCode());
		
		// Silent failures are only reported through log and leave the state and notification
		// untouched.
		if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
			return;
		}
		// 下载有异常，通知栏提示错误，点击后打开更新失败页面
		String upDateFailedTips = "";

		String logState = "";
		String errorLog = "";

		// Each known code sets a tip string and a log state. For 2010 the method returns with no
		// notification, message or state reset. For 2018 isIncUpdate is turned off, so
		// initDownLoadApk later takes the full-package path. Unlisted codes leave both empty.
		switch (result.getCode()) {
		case 2004:
			upDateFailedTips = getString(R.string.framework_src_file_not_found);

			logState = "update_download_error_file_not_found";
			break;
		case 2002:
			upDateFailedTips = getString(R.string.framework_update_space_notenough);

			logState = "update_download_error_space_not_enough";
			break;
		case 2011:
			upDateFailedTips = getString(R.string.framework_src_file_create_error);

			logState = "update_download_error_file_lock";
			break;
		case 2005:
			upDateFailedTips = getString(R.string.framework_update_donwload_ioexception);

			logState = "update_download_error_ioexception";
			break;
		case 2007:
			upDateFailedTips = getString(R.string.framework_update_connection_timeout);

			logState = "update_download_error_timeout";
			break;
		case 2010:
			return;
		case 2018:
			// 把更新设置为false 设置为全包更新
			AppBaseUpdateManager.getInstance().isIncUpdate = false;
			upDateFailedTips = getString(R.string.framework_update_donwload_ioexception);
			break;
		}

		// Codes without their own log state, such as 2018 or unlisted ones, are logged with the
		// code, the exception text and the message.
		if (!StringUtils.isEmpty(logState)) {
			AppBaseUpdateManager.getInstance().getUpdateLogState(logState);
		} else {
			AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error",
					result.getCode() + "",
					"" + ((result.getException() != null) ? result.getException().toString() : ""),
					result.getMessage());
		}

		Logger2.flushAll((LogRecord) null);

		mNotification.contentView.setTextViewText(R.id.framework_upversion_tv,
				getString(R.string.framework_update_fail));
		mNotification.contentView.setTextViewText(R.id.framework_upversion_error_info, upDateFailedTips
				+ errorLog);
		mNotification.contentView.setViewVisibility(R.id.framework_upversion_error_info, View.VISIBLE);
		mNotification.contentView.setViewVisibility(R.id.framework_upversion_prgbar, View.GONE);
		// Same failure click action as a failed MD5 check in onResourcesCompleted.
		PendingIntent contextIntent = getContextIntent(true, true, false);
		mNotification.contentIntent = contextIntent;

		mManager.notify(NOTFAY_ID, mNotification);

		// Back to idle, so timer-driven update checks stop until a new download starts.
		mDwonloadState = DEFAULT_DWONLOAD_STATE;

		UpdateReturnInfo updateReturnInfo = new UpdateReturnInfo();
		// Progress -1 with the tip text tells the handler the download failed.
		updateReturnInfo.setProgress(-1);
		updateReturnInfo.setUpdateStateInfo(upDateFailedTips);
		sendHanderer(200, updateReturnInfo);
	}

	@Override
	public void onProgress(int progress, String url) {
		// Silent downloads report no progress to the notification or the handler.
		if (mDwonloadState == SILENCE_DWONLOAD_STATE) { // 当状态为静默下载时候
			return;
		}
		// Example: progress 42 shows the bar at 42 of 100, hides the error text and sets the label
		// to the app name, the loading string and "(42%)".
		mNotification.contentView.setViewVisibility(R.id.framework_upversion_prgbar, View.VISIBLE);
		mNotification.contentView.setProgressBar(R.id.framework_upversion_prgbar, 100, progress, false);
		mNotification.contentView.setViewVisibility(R.id.framework_upversion_error_info, View.GONE);
		String activityName = AppBaseLayoutConfig.getChineseAppName();
		mNotification.tickerText = activityName + "";
		mNotification.contentView.setTextViewText(
				R.id.framework_upversion_tv,
				AppBaseLayoutConfig.getChineseAppName() + getString(R.string.framework_server_now_update_loading) + "("
						+ progress + "%)");
		// Each call builds a new PendingIntent, because getContextIntent uses a fresh request
		// code.
		PendingIntent contextIntent = getContextIntent(true, false, false);
		mNotification.contentIntent = contextIntent;
		mManager.notify(NOTFAY_ID, mNotification);

		UpdateReturnInfo updateReturnInfo = new UpdateReturnInfo();
		updateReturnInfo.setProgress(progress);
		// The same message 200 as completion and failure; the progress value tells them apart.
		sendHanderer(200, updateReturnInfo);
	}

	/**
	 * 下载完毕后，打开安装界面
	 */
	private void install(File file) {
		// Whatever the caller has checked, the MD5 is checked again here before the installer
		// opens.
		String destAPkMd5="";
		if(file != null && file.exists()){
			destAPkMd5=file.getAbsolutePath();
		}
		boolean isSuccessDownLoad = StringUtils.checkFileMd5(destAPkMd5, AppBaseUpdateManager
				.getInstance().getUpdateInfo().getApkMD5());
		if (isSuccessDownLoad) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// A Service is not an activity context, so FLAG_ACTIVITY_NEW_TASK is needed to start
			// an activity from it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Opens the system package installer on the file through a file URI with the APK MIME
			// type.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			startActivity(intent);
		} else {
			// On a mismatch the file is logged as corrupt and deleted, so the next attempt
			// downloads it again.
			AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_md5");
			file.delete();
		}

	}

	/**
	 * 更新检测使用的计时器
	 * 
	 */
	private void initUpdateApkTimer() {
		// Each tick of TimerUpdateControler requests a check with false, so a needed update is
		// always shown as a notification, never through the handler.
		TimerUpdateControler.getInstance().setOnChangeDurationLinter(new TimerUpdateControler.OnChangeTimeLinter() {

			@Override
			public void getCurrentTime(String currentTime) {
				// 当状态不为-1的时候，请求更新
				if (mDwonloadState != DEFAULT_DWONLOAD_STATE) {
					initRequestUpdate(false);
				}
			}
		});
		TimerUpdateControler.getInstance().getUpdateTimeStart();
	}

	// 上传log并启动timer
	private void initUploadLog() {
		// Uploads right away, then schedules later uploads.
		LogUploader.getInstance().uploadAll();
		startTimer();
	}

	/**
	 * 定时上传log
	 * 
	 */
	private void startTimer() {
		TimerManager t = TimerManager.getInstance();
		// Setting the listener replaces any earlier one; timeOut uploads and calls startTimer
		// again, which re-arms the timer only if it reports stopped.
		t.setTimerListener(new TimerManager.OnTimerListener() {

			@Override
			public void timeOut() {
				LogUploader.getInstance().uploadAll();
				startTimer();

			}

			@Override
			public void stop() {

			}

			@Override
			public void changeDuration(long duration) {

			}
		});
		if (TimerManager.getInstance().isStopped()) {

			// Any interval below two minutes falls back to twenty minutes before the timer starts.
			if (DURATION < DURATION_TIME_TWO_MIN) {
				DURATION = DURATION_TIME_TWENTY;
			}
			TimerManager.getInstance().setDuration(DURATION);
			TimerManager.getInstance().start();
		}
	}

	/**
	 * 程序是否在前台运行
	 */
	private boolean isRunningForeground(Context context) {
		// Checks the package of the top activity in the most recent task; any exception, such as
		// an empty task list, gives false.
		if (context != null) {
			try {
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
				String currentPackageName = cn.getPackageName();

				if (!TextUtils.isEmpty(currentPackageName)
						&& currentPackageName
								.equals(context.getPackageName())) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return false;
	}

	/**
	 * 判断是否屏幕锁住
	 */
	private boolean isScreenLocked(Context context) {
		KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// True while the keyguard blocks input, meaning the screen is locked.
		boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
		return flag;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 设置升级状态监听
	// 需要更新时，如果isNotNotifuy为true且应用在前台未锁屏，发送100的handerer，
	// 否则显示通知栏消息
	private void initRequestUpdate(final boolean isNotNotifuy) {

		// Only installs a listener on the manager, replacing any earlier one; the check itself
		// runs elsewhere, and this listener only acts on type 3.
		AppBaseUpdateManager.getInstance().setUpdateReturnStateListener(new UpdateStateListener() {

			@Override
			public void onUpdateStateListener(int type, String errorInfo) {
				if (type == 3) { // 表示需要更新
					boolean isPermitUpdate = isRunningForeground(ApplicationContextHolder.getAppContext()) && !isScreenLocked(ApplicationContextHolder.getAppContext()); // 判断能否更新
					if (isPermitUpdate && isNotNotifuy) {
						// In front, unlocked and allowed by the caller, the handler gets message
						// 100; any other case falls back to the notification.
						sendHanderer(100, null);
					} else {
						sendNotifyInfo();
					}
				}
			}
		});

	}

	/**
	 * 发送handerer
	 * 
	 * @param what
	 *            消息类型
	 */
	public void sendHanderer(int what, Object obj) {
		// Messages go to the manager's mHandler, so that handler must exist before any callback
		// fires.
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		AppBaseUpdateManager.getInstance().mHandler.sendMessage(msg);
	}

	/**
	 * notification
	 */
	private void sendNotifyInfo() {
		String versionCode = AppBaseUpdateManager.getInstance().getUpdateInfo().getApkVersion();
		// Shown only when the manager says an update dialog is needed; it logs the event and sets
		// the update-button state to false.
		if (AppBaseUpdateManager.getInstance().isNeedUpdateDialog()) {
			AppBaseUpdateManager.getInstance().getUpdateLogState("update_notify_notification");

			AppBaseUpdateManager.getInstance().setUpdateBtnStateOrNum(false);

			String chineseAppName = AppBaseLayoutConfig.getChineseAppName();

			mNotification.tickerText = chineseAppName + "发现新版本，快来体验";
			mNotification.contentView.setTextViewText(R.id.framework_upversion_tv, chineseAppName + "发布了最新版本V"
					+ versionCode);

			mNotification.contentView.setTextViewText(R.id.framework_upversion_error_info, "点击查看更新详情");
			mNotification.contentView.setViewVisibility(R.id.framework_upversion_error_info, View.VISIBLE);
			mNotification.contentView.setViewVisibility(R.id.framework_upversion_prgbar, View.GONE);
			// The click carries the redirect extra set to true, unlike the progress and failure
			// notifications.
			PendingIntent contextIntent = getContextIntent(true, false, true);
			mNotification.contentIntent = contextIntent;
			mManager.notify(NOTFAY_ID, mNotification);
		}
	}

	private void log(String action, String detail) {
		// Events are reported only in silent mode; a non-empty detail is wrapped in a JSON object
		// inside the event map, and a failure while building it is ignored.
		if (mDwonloadState == SILENCE_DWONLOAD_STATE) {
			if (!StringUtils.isEmpty(detail)) {
				Map<String, Object> eventInfos = new HashMap<String, Object>();
				try {
					JSONObject infoObject = new JSONObject();
					infoObject.put("", detail);
					eventInfos.put("", infoObject);
				} catch (Exception e) {
						
				}
				LogReporter.reportEvent("", action, eventInfos);
			} else {
				LogReporter.logEvent("", action);
			}
		}
		
	}
}
