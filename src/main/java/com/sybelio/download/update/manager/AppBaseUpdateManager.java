/*
 * Checks a server for an app update, keeps the result, and shows an optional or forced update
 * dialog whose buttons start or stop downloads in UpdateVersionService or in a progress dialog.
 * updateReuquestData must finish before showUpdateDialog, because the request callback fills the
 * shared fields mUpdateInfo, mCurrentRequestStatus and mErrorInfo that every dialog path reads.
 * Download failures go to an error dialog, which can retry by reopening the progress dialog.
 * Preferences store the last prompt time, the prompted version and a decline count, which together
 * limit how often the optional prompt appears. Most steps also report a named event to LogReporter
 * and flush the logs.
 */
package com.sybelio.download.update.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sybelio.activity.ActivityManager2;
import com.sybelio.log.model.LogRecord;
import com.sybelio.log.report.LogReporter;
import com.sybelio.logcore.Logger2;
import com.sybelio.download.CacheResource;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.download.update.config.UpdateErrorDialog;
import com.sybelio.download.update.config.UpdateProgressDialog;
import com.sybelio.download.update.request.AppUpdateApiParameter;
import com.sybelio.download.update.request.AppUpdateRequest;
import com.sybelio.download.update.request.BaseDataParser;
import com.sybelio.download.update.request.UpdateApiResponseData;
import com.sybelio.download.update.request.UpdateReturnInfo;
import com.sybelio.download.update.request.UpdateStateConfigureListener;
import com.sybelio.download.update.request.UpdateStateListener;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppBaseUpdateManager {

	/**
	 * Default number of hours between optional-update prompts, used by checkTimeShowDialog when
	 * the server's update time is below 1.
	 */
	private static final int DEFAULT_TIME = 12;

	private static AppBaseUpdateManager sUpDateManager;

	private Dialog mCustomAlertDialog;

	private UpdateProgressDialog mProgressdialog;

	private UpdateDialogBuilderInterface mDialogInterface;
	
	private UpdateStateConfigureListener mUpdateStateConfigureListener;

	/**
	 * Update info parsed from the last request; it is set on success and reset to null on error.
	 */
	private UpdateApiResponseData.UpdateInfo mUpdateInfo;

	/**
	 * 是否是增量更新
	 */
	public boolean isIncUpdate = true;

	private String mErrorInfo = "";

	/**
	 * True only after the most recent request succeeded, and it gates showUpdateDialog and the
	 * success codes sent to UpdateStateListener.
	 */
	private boolean mCurrentRequestStatus = false;
	
	public static final int UPDATE_HANDERL_NEW = 100;
	public static final int UPDATE_HANDERL_PROGRESS = 200;
	/**
	 * Runs on the main looper, so callers on any thread can post progress; a progress message's
	 * obj must be an UpdateReturnInfo.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_HANDERL_PROGRESS:
				if (mProgressdialog != null && mProgressdialog.isShowing()) {
					UpdateReturnInfo mUpdateRetunr = (UpdateReturnInfo) msg.obj;
					int mProgeressNum = mUpdateRetunr.getProgress();
					String mUpdateStateInfo = mUpdateRetunr.getUpdateStateInfo();

					// Progress 100 closes the dialog, and -1 closes it and shows the error dialog
					// on the top activity as a non-forced error; setProgress still runs afterwards
					// in both cases.
					if (mProgeressNum == 100) {
						mProgressdialog.cancel();
					}
					if (mProgeressNum == -1) {
						mProgressdialog.cancel();
						Activity act = ActivityManager2.getInstance().getTopActivity();
						if (act != null) {
							showErrorDialog(act, mUpdateStateInfo, false);
						}
					}
					mProgressdialog.setProgress(mProgeressNum);
				}
				break;
			case UPDATE_HANDERL_NEW:
				
				if(mUpdateStateConfigureListener!=null){
					mUpdateStateConfigureListener.onDataReceived(0, null);
				}
				
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Lazily creates a single shared instance on the first call.
	 */
	public static AppBaseUpdateManager getInstance() {
		if (sUpDateManager == null) {
			sUpDateManager = new AppBaseUpdateManager();
		}

		return sUpDateManager;
	}

	
	/**
	 * 重置联网请求标记
	 */
	public void resetRequestCancel(){
		mCurrentRequestStatus = false;
	}
	
	
	/**
	 * 设置自定义dialog 
	 * 有几个dialog 就需要有对应的配置
	 * @param mDialogInterface
	 */
    public void setUpdateDialogBuilderInterface(UpdateDialogBuilderInterface mDialogInterface) {
		this.mDialogInterface = mDialogInterface;
	}
	
    /**
     * 获取更新包   （联网操作）
     * @param mUpdateStateListener
     */
    public void  setUpdateReturnStateListener(final UpdateStateListener mUpdateStateListener){
    	updateReuquestData(new Runnable() {
			
			@Override
			public void run() {
				// Listener codes are 3 when an upgrade is offered, 4 when the request succeeded
				// with no upgrade, and 2 with mErrorInfo when the request failed or returned no
				// info.
				if(mUpdateInfo!=null && mCurrentRequestStatus){
					if(mUpdateInfo.isUpGrade()){
						getUpdateLogState("update_accord_service");
						mUpdateStateListener.onUpdateStateListener(3, "");
					}else{
						mUpdateStateListener.onUpdateStateListener(4, "");
					}
				}else{
					mUpdateStateListener.onUpdateStateListener(2, mErrorInfo);
				}
			}
		});
    	
    	
    }
	
	
	
	
	public void setConfigureListener(UpdateStateConfigureListener mUpdateStateConfigureListener){
		this.mUpdateStateConfigureListener = mUpdateStateConfigureListener;
	}

    
	/**
	 * 请求网络，获取更新信息
	 */
	public synchronized void updateReuquestData(final Runnable onFinished) {

		// Both callbacks write the shared fields before running onFinished, so onFinished always
		// sees the result of this request.
		AppUpdateRequest<UpdateApiResponseData> appUpdateRequest = new AppUpdateRequest<UpdateApiResponseData>(
				AppBaseLayoutConfig.getRequestUrl(), new BaseDataParser(),
				new ApiListener() {

					@Override
					public void onApiCompleted(ApiResponse response) {
						Log.e("base_update", "succuess");
						UpdateApiResponseData updateData = (UpdateApiResponseData) response;
						mUpdateInfo = updateData.getUpdateInfo();
						mCurrentRequestStatus = true;
						mErrorInfo = "";
						onFinished.run();
					}

					@Override
					public void onApiError(int error) {
						Log.e("base_update", "error");
						mUpdateInfo = null;
						mCurrentRequestStatus = false;
						mErrorInfo = "";
						onFinished.run();
					}
				});

		// The APK MD5 from the layout config is sent as the third request parameter.
		String mRequestAddressStr = AppBaseLayoutConfig.getApkMD5();

		appUpdateRequest.request(
				new AppUpdateApiParameter(AppBaseLayoutConfig.getProductId(), AppBaseLayoutConfig.getProductName(),
						mRequestAddressStr, AppBaseLayoutConfig.getUserInfoParams()), false);
	}

	public void showUpdateDialog(final Activity activity) {
		Logger2.error("force update show", "begin dialog 1");
		// Stops for a finishing activity; a null activity still passes through to the two-argument
		// overload.
		if(activity != null && activity.isFinishing()){
			Logger2.error("force update show", "begin dialog 2");
			return;
		}
		showUpdateDialog(activity, false);
	}
	
	/**
	 * 显示对应更新框
	 * 
	 * @param activity
	 */
	public void showUpdateDialog(final Activity activity, boolean forceUpdate) {

		// Type 1 is an optional update, shown only when forced or when isNeedUpdateDialog allows
		// it. Type 0 stops any running service download and then shows the forced dialog. Other
		// types, or no upgrade, show nothing.
		if (mUpdateInfo != null && mCurrentRequestStatus) {
			if (mUpdateInfo.isUpGrade()) {
				int mUpdateType = mUpdateInfo.getUpgradeType();
				if (mUpdateType == 1) {
					if (forceUpdate || isNeedUpdateDialog()) {
						getUpdateLogState("update_accord_show_dialog");
						update(activity);
					} else {
						getUpdateLogState("update_private_condition_no");
					}
				} else if (mUpdateType == 0) {

					stopDownloadApp(activity);
					getUpdateLogState("update_accord_show_dialog");
					forceUpdate(activity);
				}
			}
		}
	}

	/**
	 * 正常更新dialog
	 * 
	 * @param activity
	 */
	public void update(final Activity activity) {
		if (mUpdateInfo != null) {
			// Closes a prompt that is still showing, so that mCustomAlertDialog holds only the
			// newest dialog.
			if (mCustomAlertDialog != null && mCustomAlertDialog.isShowing()) {
				try {
					mCustomAlertDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String mDescription = mUpdateInfo.getDescription();
			AlertDialog.Builder mUpdateBuilder = null;
			if (mDialogInterface != null) {
				mUpdateBuilder = mDialogInterface.buildUpdateDialog(activity);
			}

			if (mUpdateBuilder == null) {
				mUpdateBuilder = new AlertDialog.Builder(activity);
			}

			String title = "升级提醒";
			String positiveStr = "立即升级";
			String negativeStr = "暂不升级";
			// If the file cached for the APK URL already matches the MD5, the labels change to
			// install wording; the positive button still calls startUpdateService.
			if (isLoadedFinish(mUpdateInfo.getApkUrl(), mUpdateInfo.getApkMD5())) {
				title = "安装";
				positiveStr = "立刻安装";
				negativeStr = "取消";
			}

			mCustomAlertDialog = mUpdateBuilder.setTitle(title).setMessage(mDescription)
					.setPositiveButton(positiveStr, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Accepting logs the network type, starts the service download, and
							// resets the decline count to 0; declining goes through
							// setUpdateBtnStateOrNum(false), which increments the count.
							beginUpdateLog();
							startUpdateService(activity);
							setUpdateBtnStateOrNum(true);
						}
					}).setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							getUpdateLogState("update_cancel");
							setUpdateBtnStateOrNum(false);
						}
					}).create();

			mCustomAlertDialog.show();
			getUpdateLogState("framework_update_notify");
		}
	}

	/**
	 * 强制更新 dialog
	 * 
	 * @param activity
	 */
	public void forceUpdate(final Activity activity) {
		if (mUpdateInfo != null) {
			String mDescription = mUpdateInfo.getDescription();

			// Returns when a prompt or progress dialog owned by this same activity is already
			// showing, so forced prompts do not stack.
			if ((mCustomAlertDialog != null && mCustomAlertDialog.isShowing()
					&& mCustomAlertDialog.getOwnerActivity() == activity)
					|| (mProgressdialog != null && mProgressdialog.isShowing()
							&& mProgressdialog.getOwnerActivity() == activity)) {
				try {
					Logger2.error("force", "110---10");
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			AlertDialog.Builder mUpdateBuilder = null;

			if (mDialogInterface != null) {
				mUpdateBuilder = mDialogInterface.buildUpdateDialog(activity);
			}

			if (mUpdateBuilder == null) {
				mUpdateBuilder = new AlertDialog.Builder(activity);
			}
			// The forced prompt has no negative button. Its positive button opens the progress
			// dialog in forced mode, and that dialog downloads the file itself instead of using
			// the service.
			mCustomAlertDialog = mUpdateBuilder.setTitle("升级提醒").setMessage(mDescription)
					.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							mCustomAlertDialog.cancel();
							beginUpdateLog();
							setUpdateBtnStateOrNum(true);
							ShowProgressDialog(activity,true);
						}
					}).create();
			mCustomAlertDialog.show();
			getUpdateLogState("framework_update_notify");
		}
	}

	public void ShowProgressDialog(final Activity activity, final boolean isForce) {
		// Builds a new dialog only when none is showing for this activity; otherwise the current
		// dialog and its download are kept.
		if (mProgressdialog == null || !(mProgressdialog.isShowing() && mProgressdialog.getOwnerActivity() == activity)) {
			mProgressdialog = null;
			if (mDialogInterface != null) {
				mProgressdialog = mDialogInterface.buildProgressDialog(activity);
			}

			if (null == mProgressdialog) {
				mProgressdialog = new UpdateProgressDialog(activity);
			}
			// 更新数据 必须设置回调
			mProgressdialog.setBtnDialogCallBack(new UpdateProgressDialog.OnClickBtnDialogCallBack() {

				@Override
				public void onClickBtnListener(int mBtnState, boolean isForceNum, String mErrorStr) {
					// Button state 0 interrupts the download: non-forced mode stops the service,
					// forced mode exits the app. State 1 only logs, and state 2 swaps the dialog
					// for the error dialog.
					if (mBtnState == 0) {
						getUpdateLogState("update_break_off");
						if (!isForceNum) {
							stopDownloadApp(activity);
							getUpdateLogState("update_notify_click_cancle");
						} else {
							ActivityManager2.getInstance().exitApp();
						}
					} else if (1 == mBtnState) {
						getUpdateLogState("update_notify_click_no_show");
					} else if (2 == mBtnState) {
						mProgressdialog.cancel();
						showErrorDialog(activity, mErrorStr, isForceNum);
					}
				}
			});
			mProgressdialog.show();
			mProgressdialog.setNormalOrForce(isForce);
			// Only forced mode starts the download here. With isIncUpdate true and an empty
			// patchUrl, it falls back to the full APK URL and clears isIncUpdate, so later calls
			// and log events also use the full APK. An empty URL just closes the dialog.
			if (isForce && mUpdateInfo != null) {
				String mUrl = "";
				if(isIncUpdate){
					if(!StringUtils.isEmpty(mUpdateInfo.patchUrl)){
						mUrl = mUpdateInfo.patchUrl;
					}else{
						isIncUpdate = false;
						mUrl = mUpdateInfo.getApkUrl();
					}
				}else{
					mUrl = mUpdateInfo.getApkUrl();
				}
				if(StringUtils.isEmpty(mUrl)){
					mProgressdialog.cancel();
				}else{
					mProgressdialog.downApkUrl(mUrl);
				}
			}
		}
	}

	/**
	 * 下载出错提示框
	 * 
	 * @param activity
	 * @param mNetErrorInfo
	 */
	public void showErrorDialog(final Activity activity, String mNetErrorInfo, final boolean isForce) {
		UpdateErrorDialog mErrorDialog = null;
		if (mDialogInterface != null) {
			mErrorDialog = mDialogInterface.buildUpdateErrorDialog(activity);
		}

		if (mErrorDialog == null) {
			mErrorDialog = new UpdateErrorDialog(activity);
		}

		final UpdateErrorDialog errorDialog = mErrorDialog;

		// Button 0 retries on the UI thread: non-forced mode restarts the service download, then
		// the progress dialog reopens. Any other button exits the app when forced, then closes the
		// dialog and stops the service download.
		mErrorDialog.setBtnDialogCallBack(new UpdateErrorDialog.OnClickBtnDialogListener() {

			@Override
			public void onClickBtnListener(int mBtnState) {
				if (mBtnState == 0) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (!isForce) {
								startUpdateService(activity);
							}
							ShowProgressDialog(activity, isForce);
						}
					});
				} else {
					if (isForce) {
						ActivityManager2.getInstance().exitApp();
					}
					errorDialog.cancel();
					stopDownloadApp(activity);
				}
			}
		});
		mErrorDialog.show();
		// The error text is set after show().
		mErrorDialog.setErrorInfo(mNetErrorInfo);
	}

	/**
	 * 用户点击同意 后 ，对应日志
	 */
	private void beginUpdateLog() {
		Context mContext = ApplicationContextHolder.getAppContext();
		// A non-empty network type other than wifi, 2g, 3g or 4g leaves mNetState empty, so an
		// event with an empty name is reported.
		String mType = NetworkUtils.getNetworkType(mContext);
		String mNetState = "";
		if (!StringUtils.isEmpty(mType)) {
			if (mType.equals("wifi")) {
				mNetState = "update_begin_WIFI";
			} else if (mType.equals("2g")) {
				mNetState = "update_begin_2G";
			} else if (mType.equals("3g")) {
				mNetState = "update_begin_3G";
			} else if (mType.equals("4g")) {
				mNetState = "update_begin_4G";
			}
			getUpdateLogState(mNetState);
		} else {
			getUpdateLogState("update_begin_NULL");
		}
	}

	/** 判断非强制更新是否需要更新 **/
	public boolean isNeedUpdateDialog() {
		// At least 3 declines of the same version suppresses the prompt; a stored version that
		// differs from the server's forces it; otherwise the time check decides. Example: stored
		// "2.0", server "2.1", 5 declines returns true; stored and server both "2.1" with 3
		// declines returns false.
		boolean mAboutTime = getInstance().checkTimeShowDialog();

		String mSerivceVersion = "";
		if (mUpdateInfo != null) {
			mSerivceVersion = mUpdateInfo.getApkVersion();
		}
		int sCancleNum = PreferenceUtils.getInt("shared_preferences_set",
				"shared_preferences_update_cancle_num", 0);

		String sPerferVersion = PreferenceUtils.getString("shared_preferences_set",
				"shared_preferences_app_update_version", "");
		if (sCancleNum >= 3 && !StringUtils.isEmpty(sPerferVersion) && !StringUtils.isEmpty(mSerivceVersion)
				&& mSerivceVersion.equals(sPerferVersion)) {
			return false;
		}

		if (!StringUtils.isEmpty(sPerferVersion) && !StringUtils.isEmpty(mSerivceVersion)
				&& !mSerivceVersion.equals(sPerferVersion)) {
			return true;
		}
		return mAboutTime;
	}

	/**
	 * 非强制更新时机
	 */
	public boolean checkTimeShowDialog() {
		long mNoTime = System.currentTimeMillis();

		int durTime = DEFAULT_TIME;
		long mUpdateDuraTime = mNoTime;

		String mPerferUpdateTime = PreferenceUtils.getString("shared_preferences_set",
				"shared_preferences_update_time", "");
		// With no stored prompt time, as before the first prompt, it returns true at once.
		if (StringUtils.isEmpty(mPerferUpdateTime)) {
			return true;
		} else {
			// Long.valueOf throws NumberFormatException if the stored time is not a number.
			mUpdateDuraTime = Long.valueOf(mPerferUpdateTime);
			if (mUpdateInfo != null) {
				int mNumDurTime = mUpdateInfo.getUpdateTime();
				// A server update time of 1 or more replaces the 12-hour default; 0 or negative
				// values are ignored.
				if (mNumDurTime >= 1) {
					durTime = mNumDurTime;
				}
			}

			// 距上次记录的小时数
			long duration = (mNoTime - mUpdateDuraTime) / 60 / 60 / 1000;
			if (duration >= durTime) {
				return true;
			} else {
				return false;
			}
		}
	}

	/** 设置是否点击确定，，用于确定更新时间和次数 **/
	public void setUpdateBtnStateOrNum(boolean isBtnstate) {
		long noTime = System.currentTimeMillis();
		String mVertimes = "";
		if (mUpdateInfo != null) {
			mVertimes = mUpdateInfo.getApkVersion();
		}

		// The previous version is read before it is overwritten below, because the decline count
		// is kept only when the version is unchanged.
		String sPerferVersion = PreferenceUtils.getString("shared_preferences_set",
				"shared_preferences_app_update_version", "");
		PreferenceUtils.putString("shared_preferences_set",
				"shared_preferences_update_time", "" + noTime);
		PreferenceUtils.putString("shared_preferences_set",
				"shared_preferences_app_update_version", mVertimes);
		// Example: stored version "2.1" with count 2, server "2.1", declined gives 3, which then
		// suppresses the prompt; a new version restarts the count at 1, and accepting always
		// writes 0.
		int mCancleNum = StringUtils.isEqual(mVertimes, sPerferVersion) ? PreferenceUtils.getInt("shared_preferences_set",
				"shared_preferences_update_cancle_num", 0) : 0;
		mCancleNum++;

		if (isBtnstate) {
			PreferenceUtils.putInt("shared_preferences_set",
					"shared_preferences_update_cancle_num", 0);
		} else {
			PreferenceUtils.putInt("shared_preferences_set",
					"shared_preferences_update_cancle_num", mCancleNum);
		}
	}

	/** 获取更新信息 **/
	public UpdateApiResponseData.UpdateInfo getUpdateInfo() {
		return mUpdateInfo;
	}

	/**
	 * 更新日志统计
	 * 
	 * @param event
	 */
	public void getUpdateLogState(String event, String... etc) {

		// The one-argument overload passes "", so etc always has at least one entry from there and
		// goes through reportEvent with key s0, plus the current isIncUpdate flag.
		if (etc != null && etc.length > 0) {

			try {
				Map<String, Object> logMap = new HashMap<String, Object>();
				JSONObject etcObject = new JSONObject();
				for (int i = 0; i < etc.length; i++) {
					etcObject.put("s" + i, etc[i]);
				}
				logMap.put("etc", etcObject);
				logMap.put("isIncUpdate", isIncUpdate);
				LogReporter.reportEvent("update", event, logMap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			LogReporter.logEvent("update", event);
		}
		// Logs are flushed after every event, on both paths.
		Logger2.flushAll((LogRecord) null);
	}

	public void getUpdateLogState(String event) {
		getUpdateLogState(event, "");
	}

	/**
	 * Reports the event without extras and flushes.
	 */
	public void getUpdateLogFlush(String event) {
		LogReporter.logEvent("update", event);
		Logger2.flushAll((LogRecord) null);
	}

	/**
	 * 开启更新服务
	 */
	public void startUpdateService(Context context) {
		// Does nothing when no update info is held. Type 1 starts the download, and the URL is
		// chosen with the same patch-or-full-APK rule as ShowProgressDialog, including clearing
		// isIncUpdate.
		if (mUpdateInfo != null) {
			Intent intent = new Intent(context, UpdateVersionService.class);
			intent.putExtra("com.updateversionservice.isupdaterequired", false);
			intent.putExtra("open_servie_type", 1);
			intent.putExtra("is_download_state", 1);
			if(isIncUpdate){
				if(!StringUtils.isEmpty(mUpdateInfo.patchUrl)){
					intent.putExtra("com.updateversionservice.url", mUpdateInfo.patchUrl);
				}else{
					isIncUpdate = false;
					intent.putExtra("com.updateversionservice.url", mUpdateInfo.getApkUrl());
				}
			}else{
				intent.putExtra("com.updateversionservice.url", mUpdateInfo.getApkUrl());
			}
			context.startService(intent);
		}
	}

	/**
	 * 停止下载接口
	 */
	public void stopDownloadApp(Context context) {
		// Type 3 tells the same service to stop downloading; unlike starting, it does not need
		// mUpdateInfo.
		Intent intent = new Intent(context, UpdateVersionService.class);
		intent.putExtra("com.updateversionservice.isupdaterequired", false);
		intent.putExtra("open_servie_type", 3);
		context.startService(intent);
	}

	/**
	 * True only when the URL is non-empty and its cached file exists with a matching MD5.
	 */
	private boolean isLoadedFinish(String _url, String _md5) {
		if (!StringUtils.isEmpty(_url)) {
			File file = CacheResource.getInstance().getCacheFile(_url);
			if (file != null && file.exists() && StringUtils.isFileMd5Match(file.getAbsolutePath(), _md5)) {
				return true;
			}
		}
		return false;
	}
}
