/*
 * Starts, pauses and deletes single-module downloads through the shared DownloadInfoDao and
 * forwards their events to a listener kept for each task. download registers the listener and
 * decides whether a login must come first. startDownload then builds the URL and save folder and
 * gives the DAO a TaggedDownloadCallback that carries the DownloadParameter as its tag. Every
 * callback looks its listener up again by key, so a later download or pause call can swap in a new
 * listener for a running task. pause marks the task in activeTasks, which makes the progress
 * callback cancel it. A finished file goes through markDownloaded, which updates the book record
 * and reports the download to the server.
 */
package com.galveren.flippedjxb.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.galveren.flippedjxb.callback.TaggedDownloadCallback;
import com.galveren.flippedjxb.sdk.Listener.DownloadSingleFileListener;
import com.galveren.flippedjxb.sdk.Listener.SystemListener;
import com.galveren.flippedjxb.sdk.Listener.UserListener;
import com.galveren.flippedjxb.sdk.SDKClient;
import com.galveren.flippedjxb.sdk.api2.FlippedjxbApi;
import com.galveren.flippedjxb.sdk.bean.DownloadParameter;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.db.DownloadInfo;
import com.galveren.flippedjxb.sdk.stats.DownloadPathBuilder;
import com.galveren.flippedjxb.sdk.service.DownloadService;
import com.galveren.flippedjxb.sdk.service.SystemService;
import com.galveren.flippedjxb.sdk.sync.DownloadInfoDao;
import com.galveren.flippedjxb.utils.FileUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 课程（单文件）下载
 * 
 */
public class BookDownloader {
	private static Logger logger = Logger.getLogger(BookDownloader.class);

	private static BookDownloader instance;
	private static DownloadInfoDao downloadManager;
	private DecimalFormat speedFormat = new DecimalFormat("###0.00");
	private static Context appContext;
	/**
	 * Keyed by the full book ID, '%', module, '#' and file-type value. DAO record names use the
	 * trimmed book ID instead, so the two keys differ for ordinary books.
	 */
	private ConcurrentHashMap<String, DownloadSingleFileListener> listeners = new ConcurrentHashMap<String,DownloadSingleFileListener>();
	/**
	 * Tasks being paused, keyed by book ID, module and type value joined with no separators.
	 * Entries are added by pause and removed by download, onCancelled and pause's replacement
	 * callback.
	 */
	private Vector<String> activeTasks = new Vector<String>();

	/**
	 * The DAO is fetched again from the given context on every call, but appContext keeps only the
	 * first caller's context.
	 */
	public static BookDownloader getInstance(Context context) {
		downloadManager = DownloadService.getDownloadManager(context);
		if (instance == null) {
			appContext = context;
			synchronized (BookDownloader.class) {
				instance = new BookDownloader();
			}
		}
		return instance;
	}

	/**
	 * Grammar and dictionary files get shared folders under the encrypted "bookDown" folder, and
	 * other types get a folder named after the trimmed book ID. Each result ends in a separator so
	 * a file name can be appended directly.
	 */
	private String getSaveDirectory(DownloadParameter parameter){
		String saveDir = "";
		switch (parameter.getFileType()) {
			case GRAMMERS:
				saveDir = AppConfig.getInstance().getConfig().getSavePath()
						+ SDKClient.getService(FlippedjxbApi.class).c32("bookDown")
						+ File.separator
						+ SDKClient.getService(FlippedjxbApi.class).c32("grammers")
						+ File.separator;
				break;
			case DICT:
				saveDir = AppConfig.getInstance().getConfig().getSavePath()
						+ SDKClient.getService(FlippedjxbApi.class).c32("bookDown")
						+ File.separator
						+ SDKClient.getService(FlippedjxbApi.class).c32("dict")
						+ File.separator;
				break;
			default:
				saveDir = AppConfig.getInstance().getConfig().getSavePath()
						+ SDKClient.getService(FlippedjxbApi.class).c32("bookDown")
						+ File.separator
						+ SDKClient.getService(FlippedjxbApi.class).c32(
								parameter.getBookID().substring(0, parameter.getBookID().length() - 2))
						+ File.separator;
				break;
		}
		return saveDir;
	}
	/**
	 * 开始下载，获取用户信息成功后，回调执行
	 */
	private void startDownload(DownloadParameter parameter) {
		logger.debug("[下载]用户信息：用户ID-"
				+ UserSession.getUser().getUserID()
				+ "  用户ID号："
				+ UserSession.getUser().getThirdID());
		String bookID = parameter.getBookID();
		String module = parameter.getModuleName();
		// 下载链接
		String url = DownloadPathBuilder.build(UserSession.getUser().getUserID(), parameter);
		// 书籍路径
		String saveDir = getSaveDirectory(parameter);
		// 获取具体UI操作监听对象
		DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
		try {
			// Grammar and dictionary downloads pass the type value as the book ID, so it is kept
			// whole. Other IDs lose their last two characters before the record name is built.
			if(!bookID.equals(FileType.GRAMMERS.value()) && !bookID.equals((FileType.DICT.value()))) {
				bookID = bookID.substring(0, bookID.length() - 2);
			}

			// The folder is created only when it is missing. A failed mkdirs, or a folder that
			// cannot be read or written, reports 9010 and returns before the DAO is asked to
			// download.
			File parentFile = new File(saveDir);
			if (!parentFile.exists()) {
				boolean dirs = parentFile.mkdirs();
				if(!dirs || !parentFile.canWrite() || !parentFile.canRead()){
					if(mDownLoadingListener != null){
						mDownLoadingListener.onError(9010, "文件创建失败");
					}
					return;
				}
			}

			logger.debug("[下载]文件保存路径:" + saveDir);
			if(mDownLoadingListener != null) {
				mDownLoadingListener.onMessage("开始下载");
			}

			// The record name is bookID%module#type, using the possibly trimmed ID, and the target
			// file has that same name inside saveDir. Each handler below reads the parameter from
			// the callback's user tag rather than from this method's locals.
			downloadManager.download(url, bookID + "%" + module + "#" + parameter.getFileType().value()
					, saveDir + bookID + "%" + module + "#" + parameter.getFileType().value(), parameter.isCompel(), new TaggedDownloadCallback(parameter) {
						// The previous progress sample, used to work out the speed since the last
						// onLoading call.
						long lastBytes = 0l, lastTime=0l;

						@Override
						public void onWait() {
							super.onWait();
							DownloadParameter parameter = (DownloadParameter)this.getUserTag();
							DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
							if(mDownLoadingListener != null){
								mDownLoadingListener.onDownloadWaite();
							}
						}

						@Override
						public void onStart() {
							DownloadParameter parameter = (DownloadParameter)this.getUserTag();
							DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
							if(mDownLoadingListener != null){
								mDownLoadingListener.onDownloadStart();
							}
							lastTime = System.currentTimeMillis();
						};

						@Override
						public void onCancelled() {
							String bookID = ((DownloadParameter)this.getUserTag()).getBookID();
							String moduleName = ((DownloadParameter)this.getUserTag()).getModuleName();
							String fileType = (((DownloadParameter)this.getUserTag())).getFileType().value();
							DownloadSingleFileListener mDownLoadingListener = listeners.get(bookID + "%" + moduleName + "#" + fileType);
							if(mDownLoadingListener != null){
								mDownLoadingListener.onPause();
							}
							if(activeTasks.contains(bookID + moduleName + fileType)){
								activeTasks.remove(bookID + moduleName + fileType);
							}
						}

						@Override
						public void onLoading(long total, long current, boolean isDownloading) {
							String bookID = ((DownloadParameter)this.getUserTag()).getBookID();
							String moduleName = ((DownloadParameter)this.getUserTag()).getModuleName();
							String fileType = (((DownloadParameter)this.getUserTag())).getFileType().value();
							try {
								// A task found in activeTasks is being paused, so its DAO record
								// is cancelled instead of reporting progress.
								if(!activeTasks.contains(bookID + moduleName + fileType)){
									DownloadSingleFileListener mDownLoadingListener = listeners.get(bookID + "%" + moduleName + "#" + fileType);
									// total 与 current 都为 -1 且非下载状态时表示正在解压
									if(isDownloading || total != -1 || current != -1){
										String speed = "";
										// Turns both fields into deltas before the division. For
										// example, 512000 new bytes over 500 ms gives 500/0.5 =
										// 1000 and shows "1000k/s". A result above 1024, such as
										// 3072, shows "3.00MB/s".
										lastTime = System.currentTimeMillis() - lastTime;
										lastBytes = current - lastBytes;

										int k_speed = (int) (lastBytes/1024.0f/(lastTime/1000.0f));
										speed = k_speed + "k/s";
										if(k_speed > 1024){
											speed = speedFormat.format(k_speed/1024.0f) + "MB/s";
										}
										lastTime = System.currentTimeMillis();
										lastBytes = current;
										if(mDownLoadingListener != null){
											mDownLoadingListener.onDownloadProgress(current, total, speed);
										}
									}else {
										if(mDownLoadingListener != null){
											mDownLoadingListener.onUnzipProgress();
										}
									}
								} else {
									// This lookup trims the book ID by two characters whatever the
									// file type.
									DownloadInfo downloadInfo = downloadManager.find(bookID.substring(0, bookID.length() - 2) + "%" + moduleName + "#" + fileType);
									if (downloadInfo != null) {
										downloadManager.cancel(downloadInfo);
									}
								}
							} catch (com.lidroid.xutils.exception.DbException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> result) {
							DownloadParameter parameter = (DownloadParameter)this.getUserTag();
							DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
							// A non-null result means the file arrived: it is marked downloaded,
							// then the listener gets download success followed by unzip start. A
							// null result is reported as unzip success. If the parameter has a
							// current version, the stored versions for that module are deleted and
							// clearBook runs for the book first.
							if(result != null){
								//确认下载完成
								markDownloaded((DownloadParameter)this.getUserTag());
								if(mDownLoadingListener != null){
									mDownLoadingListener.onDownloadSuccess();
									mDownLoadingListener.onUnzipStart();
								}
							} else {
								if(!TextUtils.isEmpty(((DownloadParameter)this.getUserTag()).getCurrVersion())) {
									//如果版本号存在,则删除指定版本号
									BookAuthManager.deleteFileVersions(appContext, ((DownloadParameter)this.getUserTag()).getBookID(), ((DownloadParameter)this.getUserTag()).getModuleName(), ((DownloadParameter)this.getUserTag()).getFileType().value());
									SystemService.getSystemManager(appContext).clearBook(((DownloadParameter)this.getUserTag()).getBookID());
								}

								if(mDownLoadingListener != null){
									mDownLoadingListener.onUnzipSuccess();
								}
							}
						}

						@Override
						public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
							DownloadParameter parameter = (DownloadParameter)this.getUserTag();
							DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
							if(mDownLoadingListener != null){
								String error = arg0.getMessage() + arg1;
								int errorCode = arg0.getExceptionCode();
								// Maps xUtils codes to SDK codes with fixed messages: 0→8008,
								// 9002→9004, 444→8005, 440→8009 and 401→9005. Codes 107, 9006,
								// 9007, 203 and 204 keep their code and the original arg1. Any
								// other code keeps its own number, and the message becomes the
								// exception text plus arg1.
								switch (arg0.getExceptionCode()) {
									case 0:
										arg1 = "网络链接不通畅，可能原因该设备未联网或服务器繁忙";
										errorCode = 8008;
										break;
									case 107:
										break;
									case 9002:
										arg1 = "签名失败";
										errorCode = 9004;
										break;
									case 444:
										arg1 = "用户绑定数量超限，不能使用该书";
										errorCode = 8005;
										break;
									case 440:
										arg1 = "安卓系统时间不准确";
										errorCode = 8009;
										break;
									case 401:
										arg1 = "你没有权限下载本书，请购买";
										errorCode = 9005;
										break;
									case 9006:
										break;
									case 9007:
										break;
									case 203:
										errorCode = 203;
									case 204:
										break;
									default:
										arg1 = error;
										break;
								}

								// Code 8005 is not passed to the listener. syncTimeAndRetry
								// unbinds the device and restarts the download when that succeeds.
								if(errorCode == 8005) {
									syncTimeAndRetry(parameter);
								} else {
									mDownLoadingListener.onError(errorCode, arg1);
								}
							}
						}
					});
		} catch (com.lidroid.xutils.exception.DbException ex) {
			// A DAO failure while queueing is reported as 205.
			if (mDownLoadingListener != null) {
				mDownLoadingListener.onError(205, ex.getMessage());
			}
		}
	}

	/**
	 * 开始下载，相应模块对应的下载回调由 listener 监听获得
	 * 
	 * @param parameter 模块下载参数
	 * @param listener 模块下载回调
	 */
	public void download(DownloadParameter parameter, DownloadSingleFileListener listener) {

		String bookID = parameter.getBookID();
		String module = parameter.getModuleName();
		String fileType = parameter.getFileType().value();
		String key = bookID + "%" + module + "#" + fileType;
		// Registering the listener first lets callbacks from any earlier run of the same task find
		// it by key.
		if(listener != null){
			listeners.put(key, listener);
		}
		// Clears any pause mark so that onLoading does not cancel the new run.
		if(activeTasks.contains(bookID + module + fileType)){
			activeTasks.remove(bookID + module + fileType);
		}

		// No login is needed for dictionary or grammar files, nor for books when the third-party
		// ID is empty.
		if((TextUtils.isEmpty(UserSession.getUser().getThirdID()) && parameter.getFileType() == FileType.BOOK)
				|| parameter.getFileType() == FileType.DICT
				|| parameter.getFileType() == FileType.GRAMMERS){
			//当thirdID为空，直接开始下载时
			startDownload(parameter);
		} else {
			// A null user ID forces a login first unless the module name contains "MODULE 1 - Unit
			// 1". That module downloads without a user ID.
			if (UserSession.getUser().getUserID() == null
					&& !parameter.getModuleName().contains("MODULE 1 - Unit 1")) {

				if(TextUtils.isEmpty(UserSession.getUser().getThirdID())) {
					//thirdID为空，直接返回错误信息
					if(listener != null){
						listener.onError(9008, "请设置USERID");
					}
				} else {
					//thirdID存在，成功登陆下载，失败放弃下载
					logger.debug("[下载]用户登陆");
					if(listener != null){
						listener.onMessage("正在获取用户信息");
					}
					// The login callback code 8003 starts the download, which the inline comment
					// marks as a successful login. Any other code goes to the task's listener as
					// an error.
					SystemService.getSystemManager(appContext).loadUser("", new UserListener(parameter) {

						@Override
						public void onMessage(int code, String msg) {
							DownloadParameter parameter = (DownloadParameter)this.getUserTag();
							DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
							if (code == 8003) {// 登陆成功
								startDownload((DownloadParameter)this.getUserTag());
							} else if (mDownLoadingListener != null) {
								mDownLoadingListener.onError(code, msg);
							}
						}
					});
				}
			}else {
				// 开始下载
				startDownload(parameter);
			}
		}
	}

	public void pause(DownloadParameter parameter, DownloadSingleFileListener listener) {
		try {
			if(listener != null){
				listeners.put(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value(), listener);
			}
			// The task is marked before cancelling, so any progress callback still arriving
			// cancels the record again.
			activeTasks.add(parameter.getBookID() + parameter.getModuleName() + parameter.getFileType().value());
			String bookID = parameter.getBookID();
			if(!bookID.equals(FileType.GRAMMERS.value()) && !bookID.equals((FileType.DICT.value()))) {
				bookID = bookID.substring(0, bookID.length() - 2);
			}
			DownloadInfo downloadInfo = downloadManager.find(bookID
					+ "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
			if (downloadInfo != null) {
				downloadManager.cancel(downloadInfo);
				// Swaps the callback held in the DAO's DownloadCallbackSlot, so the
				// TaggedDownloadCallback stops receiving events. The replacement acts only on
				// cancel, where it clears the pause mark and reports onPause. Its success and
				// failure handlers do nothing.
				com.lidroid.xutils.http.HttpHandler<File> handler = downloadInfo.getHandler();
				if(handler != null){
					com.lidroid.xutils.http.callback.RequestCallBack<File> callback = handler.getRequestCallBack();
					if((callback instanceof DownloadInfoDao.DownloadCallbackSlot)){
						((DownloadInfoDao.DownloadCallbackSlot)callback).setCallback(new com.lidroid.xutils.http.callback.RequestCallBack<File>(parameter) {

							@Override
							public void onCancelled() {
								super.onCancelled();

								activeTasks.remove(((DownloadParameter)this.getUserTag()).getBookID()
										+ ((DownloadParameter)this.getUserTag()).getModuleName()
										+ ((DownloadParameter)this.getUserTag()).getFileType().value());

								DownloadParameter parameter = (DownloadParameter)this.getUserTag();
								DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
								if(mDownLoadingListener != null){
									mDownLoadingListener.onPause();
								}
							}

							@Override
							public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> result) {

							}

							@Override
							public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {

							}
						});
					}
				}
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			// A DAO failure during pause is reported as 205 to whichever listener is registered
			// for the task.
			DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
			if(mDownLoadingListener != null)
				mDownLoadingListener.onError(205, e.getMessage());
		}
	}

	/**
	 * 删除相应模块
	 */
	public void deleteDownload(DownloadParameter parameter) {

		try {
			// The record is cancelled before it and its file are removed. No listener is told of
			// the result, and a DbException is only printed.
			DownloadInfo downloadInfo = downloadManager.find(parameter.getBookID().substring(0, parameter.getBookID().length() - 2)
					+ "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
			if (downloadInfo != null) {
				downloadManager.cancel(downloadInfo);
				downloadManager.remove(downloadInfo);
				FileUtil.removeFile(downloadInfo.getFileSavePath());
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载完成，确认下载完成
	 */
	private void markDownloaded(DownloadParameter parameter) {
		String module = parameter.getModuleName();
		// A module name equal to the session ID is reported as "base".
		if (module.equals(AppConfig.getInstance().getSessionId())) {
			module = "base";
		}
		String userId = "";
		// Downloads made without a third-party ID are reported under the user "preview".
		if (TextUtils.isEmpty(UserSession.getUser().getThirdID())) {
			userId = "preview";
		} else {
			userId = UserSession.getUser().getUserID();
		}
		// Only BOOK downloads update the book record in the DAO. All types are reported through
		// ApiClient, and that report's outcome is ignored.
		if (parameter.getFileType() == FileType.BOOK) {
			downloadManager.updateBook(parameter.getBookID().substring(0, parameter.getBookID().length() - 2));
		}
		ApiClient.reportBookDownload(userId,
				parameter.getBookID().substring(0, parameter.getBookID().length() - 2), module,
				parameter.getFileType(), new com.lidroid.xutils.http.callback.RequestCallBack<String>() {

					@Override
					public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> arg0) {

					}

					@Override
					public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {

					}
				});
	}

	private void syncTimeAndRetry(final DownloadParameter parameter){
		// A 8003 result passes its message to the listener and restarts the same download. Any
		// other code becomes an error on the task's listener.
		BookAuthManager.unbindDevice(new SystemListener() {

			@Override
			public void onMessage(int code, Object object) {
				DownloadSingleFileListener mDownLoadingListener = listeners.get(parameter.getBookID() + "%" + parameter.getModuleName() + "#" + parameter.getFileType().value());
				switch(code){
					case 8003:
						mDownLoadingListener.onMessage(object.toString());
						// 开始下载
						startDownload(parameter);
						break;
					default:mDownLoadingListener.onError(code, object.toString());
						break;
				}
			}

			@Override
			public void onUseModuleString(HashMap<String, String> map, String ex) {

			}

		});
	}
}
