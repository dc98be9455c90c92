/*
 * Lazily created singleton that fetches information about a recommended app and downloads its APK,
 * acting as the download task's observer. getDownLoadAppData prefetches silently when the device
 * is on Wi-Fi with enough space, the app is not installed and its recorded file is missing.
 * installCheck launches the app if it is installed; otherwise it fetches the info and has the
 * caller's OperateDialog offer install or download. The mIsAuto flag set by downApkUrl decides
 * whether a finished download is only recorded or is verified and installed while the dialog is
 * driven. mAppDownLoadInfo supplies the expected MD5, and the verified URL is kept under the
 * Config preference key.
 */
package com.sybelio.download.AppGuide.manage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.sybelio.download.AppGuide.Config.Config;
import com.sybelio.download.AppGuide.Config.ParamsConfig;
import com.sybelio.download.AppGuide.request.AppDownLoadInfo;
import com.sybelio.download.AppGuide.request.AppDownLoadInfoApiParameter;
import com.sybelio.download.AppGuide.request.AppDownLoadInfoApiResponseData;
import com.sybelio.download.AppGuide.request.AppGuideDataParser;
import com.sybelio.download.AppGuide.request.AppGuideRequest;
import com.sybelio.download.CacheManager;
import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.DownloadTask;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.framework.R;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.NetworkUtils;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.ApplicationContextHolder;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AutoDownLoadApkManager implements GetResourcesObserver {
	private Logger2 mYrLogger = new Logger2("AutoDownLoadApkManager");

	private static AutoDownLoadApkManager mUpdateManager;
	private String mErrorInfo = "";
	private DownloadTask mDownloadTask = null;

	private boolean mIsAuto;
	private File mFile;

	private OperateDialog operateDialog;
	private AppDownLoadInfo mAppDownLoadInfo;

	private Activity mActivity;
	private String mModule;

	/**
	 * Synchronized, so concurrent first calls share one instance.
	 */
	public static synchronized AutoDownLoadApkManager getInstance() {

		if (mUpdateManager == null) {
			mUpdateManager = new AutoDownLoadApkManager();
		}

		return mUpdateManager;
	}

	public void initModule(String module) {
		this.mModule = module;
	}

	/**
	 * 获取推荐应用信息，在WiFi且空间足够时自动下载
	 * 
	 * @param module
	 *            日志模块
	 */
	public synchronized void getDownLoadAppData(String module) {
		initModule(module);
		AppGuideRequest<AppDownLoadInfoApiParameter, AppDownLoadInfoApiResponseData> request = new AppGuideRequest<AppDownLoadInfoApiParameter, AppDownLoadInfoApiResponseData>(
				ParamsConfig.getRequestUrl(), new AppGuideDataParser(), new ApiListener() {
					@Override
					public void onApiCompleted(ApiResponse response) {
						mYrLogger.info("onApiCompleted");
						if (response != null && response instanceof AppDownLoadInfoApiResponseData) {
							AppDownLoadInfoApiResponseData data = (AppDownLoadInfoApiResponseData) response;
							setAppDownLoadInfo(data.getAppDownLoadInfo());
							// A successful response resets the error text, whether or not the info
							// is null.
							mErrorInfo = "";
							if (null != mAppDownLoadInfo) {
								// Skips the download unless on Wi-Fi and the available size,
								// divided by 1024 twice, is at least 15; for example 20,971,520
								// gives 20.0 and proceeds.
								if (!NetworkUtils.isWifi(ApplicationContextHolder.getAppContext())
										|| (StringUtils.getAvailableStorageSize() / 1024.0 / 1024.0 < 15)) {
									mYrLogger.info("onApiCompleted 非WiFi且SD小于5M不下载");
									return;
								}
								//判断是否已经安装，安装了不下载 
								if (StringUtils.isAppInstalled(ApplicationContextHolder.getAppContext(),
										ParamsConfig.getPkgName())) {
									mYrLogger.info("onApiCompleted 已经安装 不下载");
									return;
								}

								String localurl = PreferenceUtils.getString("shared_preferences_set",
										Config.SHARED_PREFERENCES_GUIDE_URL, "");
								mYrLogger.info("onApiCompleted url=" + mAppDownLoadInfo.getUrl());
								mYrLogger.info("onApiCompleted localurl=" + localurl);
								// The server URL matches the last verified one, so a download
								// happens only if its cached file has been deleted.
								if (StringUtils.isEqual(mAppDownLoadInfo.getUrl(), localurl)) {
									File completeFile = CacheResource.getInstance().getCacheFile(
											mAppDownLoadInfo.getUrl());
									if (completeFile != null && completeFile.exists()) {
										//判断是否已经下载，下载了不再下载
										mYrLogger.info("onApiCompleted 最新版并且 文件没有被删除 不下载");
										return;
									} else {
										mYrLogger.info("onApiCompleted 最新版文件被删除");
										downApkUrl(mAppDownLoadInfo.getUrl(), true);
									}
								} else {
									mYrLogger.info("onApiCompleted 最新版  下载");
									downApkUrl(mAppDownLoadInfo.getUrl(), true);
								}

							}
						}
					}

					@Override
					public void onApiError(int errorStatusCode) {
						// Clearing the info makes later isSameMD5 checks return false.
						mAppDownLoadInfo = null;
					}
				});
		request.request(new AppDownLoadInfoApiParameter(), false);
	}

	public String getErrorInfo() {
		return mErrorInfo;
	}

	public AppDownLoadInfo getAppDownLoadInfo() {
		return mAppDownLoadInfo;
	}

	public void setAppDownLoadInfo(AppDownLoadInfo appDownLoadInfo) {
		mAppDownLoadInfo = appDownLoadInfo;
	}

	public void clearUpdateInfo() {
		mErrorInfo = "";
		mAppDownLoadInfo = null;
	}

	private void setAuto(boolean isAuto) {
		mIsAuto = isAuto;
	}

	/**
	 * Deletes the completed and temporary cache files for this URL so the download starts fresh.
	 * In auto mode it also deletes the completed file of the previously recorded URL. A new task
	 * starts only when none is running; otherwise only the files and the mode change, and the
	 * running task reports under the new mode.
	 */
	public void downApkUrl(String apkUrl, boolean isAuto) {
		mYrLogger.info("downApkUrl");
		// 下载应用
		setAuto(isAuto);
		File completeFile = CacheResource.getInstance().getCacheFile(apkUrl);
		if (completeFile != null && completeFile.exists()) {
			completeFile.delete();
		}

		File tmpFile = CacheManager.getInstance().getCacheFile(apkUrl, false);
		if (tmpFile != null && tmpFile.exists()) {
			tmpFile.delete();
		}

		if (isAuto) {
			String localurl = PreferenceUtils.getString("shared_preferences_set", Config.SHARED_PREFERENCES_GUIDE_URL,
					"");
			File incompleteFile = CacheResource.getInstance().getCacheFile(localurl);
			if (incompleteFile != null && incompleteFile.exists()) {
				incompleteFile.delete();
			}
		}

		if (mDownloadTask == null) {
			mDownloadTask = new DownloadTask(this);
			mDownloadTask.execute(apkUrl);
			logEvent(GuideLog.DOWNlOAD_RECOMMENDT_START, "");
		}
	}

	@Override
	public void onResourcesCompleted(String url, CompletedResource resource) {
		mYrLogger.info("onResourcesCompleted " + url);
		logEvent(GuideLog.DOWNlOAD_RECOMMENDT_COMPLETE, "");
		// Auto mode cancels and clears the task, then records the URL only when the file's MD5
		// matches the server info.
		if (mIsAuto) {
			File file = resource == null ? null : resource.getCompleteFile();
			cleanDownLoad();
			if (file != null && file.exists() && isSameMD5(file.getAbsolutePath())) {
				PreferenceUtils.putString("shared_preferences_set", Config.SHARED_PREFERENCES_GUIDE_URL, url);
			}
		} else {
			// Manual mode keeps the file in mFile because install(url) reads it, then clears the
			// task so another download can start.
			mFile = resource == null ? null : resource.getCompleteFile();
			if (mFile != null && mFile.exists()) {
				install(url);
			}
			mDownloadTask = null;
			if (null != operateDialog) {
				operateDialog.closeProgressdialog();
			}

		}
	}

	@Override
	public void onResourcesError(String url, ErrorInfo errorInfo) {
		logEvent(GuideLog.DOWNlOAD_RECOMMENDT_ERROR, errorInfo.getCode() + "");
		mYrLogger.error("onResourcesError " + url + " " + errorInfo.getCode());
		// Manual mode maps codes 2002, 2004, 2005 and 2007 to string resources, and any other code
		// leaves the message empty. This uses mActivity, which installCheck sets.
		if (!mIsAuto) {
			String msg = "";
			switch (errorInfo.getCode()) {
			case 2002:
				msg = mActivity.getString(R.string.framework_update_space_notenough);
				break;
			case 2004:
				msg = mActivity.getString(R.string.framework_src_file_not_found);
				break;
			case 2005:
				msg = mActivity.getString(R.string.framework_update_donwload_ioexception);
				break;
			case 2007:
				msg = mActivity.getString(R.string.framework_update_connection_timeout);
				break;
			default:
				break;
			}

			if (null != operateDialog) {
				operateDialog.closeProgressdialog();
				operateDialog.showErrorDialog(msg);
			}
		}
		// Clears the task in both modes, so the next downApkUrl is not blocked by the guard.
		cleanDownLoad();

	}

	@Override
	public void onProgress(int precent, String url) {
		// Progress reaches the dialog only for user-started downloads.
		if (!mIsAuto && null != operateDialog)
			operateDialog.setProgress(precent);
	}

	/**
	 * Same rule as the dialog's static helper: an empty path, an empty local digest or missing
	 * info gives false.
	 */
	public boolean isSameMD5(String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return false;
		}
		String localMD5 = StringUtils.getFileMd5(filePath);
		String serverMD5 = getAppDownLoadInfo() == null ? "" : getAppDownLoadInfo().getMd5();
		if (StringUtils.isEmpty(localMD5)) {
			return false;
		}
		return localMD5.equals(serverMD5);
	}

	/***** 下载升级 ***********/

	/**
	 * 已安装则启动应用，否则获取下载信息并弹出安装或下载对话框
	 * 
	 * @param activity
	 * @param module
	 *            日志模块
	 * @param dialog
	 *            对话框操作，不能为空
	 */
	public void installCheck(Activity activity, String module, OperateDialog dialog) {
		// The module is stored before the null check, so it is set even when the call throws.
		initModule(module);
		if (null == dialog) {
			throw new RuntimeException("operateDialog can't be null!!");
		}
		operateDialog = dialog;
		mActivity = activity;
		// If the app is installed, its launch intent is started and any exception is printed and
		// swallowed; no request is made.
		if (StringUtils.isAppInstalled(ApplicationContextHolder.getAppContext(), ParamsConfig.getPkgName())) {
			Intent intent1 = null;
			try {
				PackageManager packageManager = ApplicationContextHolder.getAppContext().getPackageManager();
				intent1 = new Intent();
				intent1 = packageManager.getLaunchIntentForPackage(ParamsConfig.getPkgName());
				ApplicationContextHolder.getAppContext().startActivity(intent1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			AppGuideRequest<AppDownLoadInfoApiParameter, AppDownLoadInfoApiResponseData> request = new AppGuideRequest<AppDownLoadInfoApiParameter, AppDownLoadInfoApiResponseData>(
					ParamsConfig.getRequestUrl(), new AppGuideDataParser(), new ApiListener() {
						@Override
						public void onApiCompleted(ApiResponse response) {
							mYrLogger.info("onApiCompleted");
							if (response != null && response instanceof AppDownLoadInfoApiResponseData) {
								AppDownLoadInfoApiResponseData data = (AppDownLoadInfoApiResponseData) response;
								setAppDownLoadInfo(data.getAppDownLoadInfo());
								showDialog();
							}
						}

						@Override
						public void onApiError(int errorStatusCode) {
							// A failed request still shows the dialog, using whatever info is
							// held.
							showDialog();
						}
					});
			request.request(new AppDownLoadInfoApiParameter(), false);
		}

	}

	protected void showDialog() {

		// Does nothing once the activity is finishing, so no dialog is shown on a closing screen.
		if (null != mActivity && mActivity.isFinishing()) {
			return;
		}
		//先从缓存中找到
		String localurl = PreferenceUtils.getString("shared_preferences_set", Config.SHARED_PREFERENCES_GUIDE_URL, "");
		// A recorded file that still exists is offered for install. Otherwise an offline device
		// gets an error message and an online one gets the download dialog.
		File f = CacheManager.getInstance().getCacheFile(localurl);
		if (f != null && f.exists()) {
			//从本地直接安装
			mYrLogger.info("安装");
			operateDialog.installDialog(f);
		} else {
			if (!NetworkUtils.isNetworkConnected()) {
				operateDialog.showErrorDialog("网络未连接，请检查后重试");
			} else {
				operateDialog.downLoadDialog();
			}
		}

	}

	public void dialogCancel() {
		logEvent(GuideLog.DOWNlOAD_RECOMMENDT_DIALOG_CANCEL, "");
	}

	public void dialogComfirm() {
		logEvent(GuideLog.DOWNlOAD_RECOMMENDT_DIALOG_COMFIRM, "");
	}

	/**
	 * 校验并安装已下载的文件
	 * 
	 * @param url
	 *            下载地址
	 */
	public void install(String url) {
		if (isSameMD5(mFile.getAbsolutePath())) {
			String localurl = PreferenceUtils.getString("shared_preferences_set", Config.SHARED_PREFERENCES_GUIDE_URL,
					"");
			if (!StringUtils.isEqual(localurl, url)) {
				File completeFile = CacheResource.getInstance().getCacheFile(localurl);
				if (completeFile != null && completeFile.exists()) {
					completeFile.delete();
				}

				File tmpFile = CacheManager.getInstance().getCacheFile(localurl, false);
				if (tmpFile != null && tmpFile.exists()) {
					tmpFile.delete();
				}
			}
			PreferenceUtils.putString("shared_preferences_set", Config.SHARED_PREFERENCES_GUIDE_URL, url);
			install(mFile);
		} else {
			Toast.makeText(mActivity, "下载的应用包不一致", Toast.LENGTH_LONG).show();
			mFile.delete();
		}
	}

	/**
	 * Makes the file readable by all and writable only by the owner, so the package installer can
	 * read it. The installer is then started as a new task with the APK MIME type.
	 */
	public void install(File file) {
		// 提升权限
		file.setReadable(true, false);
		file.setWritable(false, false);
		file.setWritable(true, true);
		// 安装应用
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		try {
			ApplicationContextHolder.getAppContext().startActivity(intent);
			// The install event is logged only if startActivity did not throw.
			logEvent(GuideLog.DOWNlOAD_RECOMMENDT_INSTALL, "");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A non-empty error is wrapped as JSON under "etc"; for example "2005" becomes
	 * {"status_code":"2005"}. An empty error sends an empty map. Events are tagged with the module
	 * from initModule.
	 */
	public void logEvent(String op, String error) {
		mYrLogger.info("logEvent---- op=" + op + error + "error");
		Map<String, Object> options = new HashMap<String, Object>();
		if (!StringUtils.isEmpty(error)) {
			JSONObject result = new JSONObject();
			try {
				result.put("status_code", error + "");
				options.put("etc", result.toString());
			} catch (Exception e) {
			}
		}
		LogReporter.reportEvent(mModule, op, options);
	}

	/**
	 * Cancels the task with interruption and drops the reference so a new download can start.
	 */
	public void cleanDownLoad() {
		if (mDownloadTask != null) {
			mDownloadTask.cancel(true);
			mDownloadTask = null;
		}
	}

	/**
	 * UI hooks the caller supplies to installCheck: offer a download, offer to install a cached
	 * file, show progress percent, show an error, and close the progress view.
	 */
	public interface OperateDialog {
		public void downLoadDialog();

		public void installDialog(File f);

		public void setProgress(int precent);

		public void showErrorDialog(String error);

		public void closeProgressdialog();
	}

}
