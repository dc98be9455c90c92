/*
 * Shows the progress of an update APK download and then starts the system installer. downApkUrl
 * first looks for a cached APK whose MD5 matches the one in the update manager's update info and
 * installs it directly; otherwise it starts a DownloadTask that reports back to this dialog as its
 * GetResourcesObserver. Those callbacks move the progress bar, check and install the finished
 * file, or turn error codes into messages and log keys for the button callback. mDownloadTask,
 * mCurrentIsForce and mDownApkUrl are shared by the buttons, the download callbacks and
 * chanleDownLoad. The dialog must be created before setNormalOrForce or setProgress is called,
 * because initView is what binds the views.
 */
package com.sybelio.download.update.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sybelio.download.CacheResource;
import com.sybelio.download.CompletedResource;
import com.sybelio.download.DownloadTask;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.update.manager.AppBaseUpdateManager;
import com.sybelio.framework.R;
import com.sybelio.error.ErrorInfo;
import com.sybelio.ui.dialog.BaseDialog;
import com.sybelio.ui.dialog.DialogPriority;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.ApplicationContextHolder;

import java.io.File;
import java.io.IOException;

/**
 * 下载弹窗
 */

public class UpdateProgressDialog extends BaseDialog implements GetResourcesObserver{

	/**
	 * 点击确定按钮
	 */
	public final static int BTN_OK = 0;
	/**
	 * 点击取消按钮
	 */
	public final static int BTN_CANCEL = 1;
	/**
	 * 网络请求错误结束下载
	 */
	public final static int REQUEST_ERROR = 2;

	public interface OnClickBtnDialogCallBack{
		/**
		 * @param type BTN_OK ，BTN_CANCEL ，REQUEST_ERROR
		 * @param mCurrentIsForce 是否是强制升级
		 * @param mDownApkUrl 新包地址，REQUEST_ERROR 时为错误提示
		 */
		void onClickBtnListener(int type,boolean mCurrentIsForce,String mDownApkUrl);
	}

	//根布局
	protected View mRootView;
	protected ProgressBar mProgressBar;
	//取消按钮
	protected TextView mCancelBtn;
	//确定按钮
	protected TextView mOkBtn;

	private boolean mIsCancelable;
	//当前升级是否强制 默认false
    private  boolean mCurrentIsForce = false;
    //下载Apk地址
    private String mDownApkUrl;
    //按钮回调接口
    private OnClickBtnDialogCallBack mBtnDialogCallBack;
    /**
     * Non-null only while a download is running; it is cleared on completion, on error, on OK in
     * forced mode and by chanleDownLoad.
     */
    private DownloadTask mDownloadTask = null;

	private Context mContext;
    
	public UpdateProgressDialog(Context context) {
		// Back-key dismissal is turned off, so the dialog closes only through its buttons, the
		// download callbacks or chanleDownLoad.
		super(context, DialogPriority.LOW);
		mContext = context;
		setCancelable(false);
	}

	public void setBtnDialogCallBack(OnClickBtnDialogCallBack callBack){
		mBtnDialogCallBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.framework_update_progress_dialog);
		initView();
	}

	/**
	 * Binds the views from the layout and wires both buttons; mCancelBtn and mProgressBar stay
	 * null until this has run.
	 */
	private void initView(){
		mRootView = findViewById(R.id.framework_layout_root);
		mProgressBar = (ProgressBar)findViewById(R.id.framework_listendown_progressBar);

		mCancelBtn = (TextView)findViewById(R.id.framework_custom_alert_dialog_negative_button);
		mOkBtn = (TextView)findViewById(R.id.framework_custom_alert_dialog_positive_button);
		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel does nothing unless a callback is set; the callback is told first and the
				// dialog is closed after it.
				if (mBtnDialogCallBack != null) {
					mBtnDialogCallBack.onClickBtnListener(BTN_CANCEL,mCurrentIsForce,mDownApkUrl);
					cancel();
				}
			}
		});
		mOkBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mBtnDialogCallBack != null) {
					// OK closes the dialog first; in forced mode it also stops and drops the
					// running download, and then reports BTN_OK with the current URL.
					cancel();
					//下载任务取消
					if(mCurrentIsForce){
						if(null != mDownloadTask){
							mDownloadTask.cancel(true);
						}
						mDownloadTask = null;
					}
					mBtnDialogCallBack.onClickBtnListener(BTN_OK,mCurrentIsForce, mDownApkUrl);
				}
			}
		});
	}

    /**
     * 设置是否是强制升级
     */
    public void setNormalOrForce(boolean isForce) {
        mCurrentIsForce = isForce;
        // Passing false leaves the cancel button's visibility unchanged; it does not make a hidden
        // button visible again.
        if(isForce){
        	mCancelBtn.setVisibility(View.GONE);
        }
    }
    
    public void setProgress(int value){
    	mProgressBar.setProgress(value);
    }
    
    /**
     * 请求下载apk地址
     */
    public void downApkUrl(String apkUrl){
		// With an empty URL nothing happens and no download starts.
		if (!StringUtils.isEmpty(apkUrl)) {
			mDownApkUrl = apkUrl;

			// In incremental mode the given URL is not the full APK URL: its temporary cache file
			// is deleted, and the cached full APK is installed only if its MD5 matches.
			if (AppBaseUpdateManager.getInstance().isIncUpdate) {
				File fileTemp = CacheResource.getInstance().getCacheFile(mDownApkUrl);
				File file = CacheResource.getInstance().getCacheFile(AppBaseUpdateManager.getInstance().getUpdateInfo().getApkUrl());
				if (null != fileTemp && fileTemp.exists()) {//删除缓存临时文件
					fileTemp.delete();
				}
				if (null != file && file.exists()) {
					if (StringUtils.checkFileMd5(file.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
						AppBaseUpdateManager.getInstance().getUpdateLogState("update_restart_download_open_apk");
						install(file);
						return;
					}
					file.delete(); //有文件了，并且md5校验不通过，删除缓存里的公共文件
				}
			} else {
				File file = CacheResource.getInstance().getCacheFile(mDownApkUrl);
				if (null != file && file.exists()) {
					if (StringUtils.checkFileMd5(file.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5())) {
						// In the full-package branch the dialog is closed before the cached APK is
						// installed.
						cancel();
						AppBaseUpdateManager.getInstance().getUpdateLogState("update_restart_download_open_apk");
						install(file);
						return;
					}
					file.delete(); //有文件了，并且md5校验不通过，删除缓存里的公共文件

				}
			}

			// 开始下载
			if(null == mDownloadTask){
				mDownloadTask = new DownloadTask(this);
				// From API 11 on, the thread pool executor lets this download run alongside other
				// AsyncTasks instead of queuing behind them on the serial default executor.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDownApkUrl);
				} else {
					mDownloadTask.execute(mDownApkUrl);
				}
			}
		}

	}

    /**
     * 下载完成
     */
	@Override
	public void onResourcesCompleted(String uuid, CompletedResource result) {
		// A null result is handled the same way as a missing file.
		File file = result == null ? null : result.getCompleteFile();
		if (file != null && file.exists()) {
			boolean apkMd5 = StringUtils.checkFileMd5(file.getAbsolutePath(), AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5());
			if (apkMd5) {
				//md5校验成功
				AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_success");
				install(file);
			} else {
				AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_md5");
			}
		} else {// 下载文件不存在
			AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_file_not_found");
		}
		// Whatever the outcome, the task reference is cleared and the dialog is closed; an MD5
		// failure here is only logged.
		mDownloadTask = null;
		cancel();
	}


	@Override
	public void onResourcesError(String uuid, ErrorInfo error) {
		cancel();
		String msg = "";
		String logValue = "";
		// Each known code maps to a message and a log key, e.g. 2007 gives the timeout text and
		// "update_download_error_timeout". 2018 turns off incremental update, so the next
		// downApkUrl takes the full-package path; it sets no log key, so it falls through to the
		// generic log. Unknown codes give an empty message.
		switch (error.getCode()) {
		case 2002:
			msg = mContext.getString(R.string.framework_update_space_notenough);
			logValue = "update_download_error_space_not_enough";
			break;
		case 2005:
			msg = mContext.getString(R.string.framework_update_donwload_ioexception);
			logValue = "update_download_error_ioexception";
			break;
		case 2011:
			msg = mContext.getString(R.string.framework_src_file_create_error);
			logValue = "update_download_error_file_lock";
			break;
		case 2007:
			msg = mContext.getString(R.string.framework_update_connection_timeout);
			logValue = "update_download_error_timeout";
			break;
		case 2004:
			msg = mContext.getString(R.string.framework_src_file_not_found);
			logValue = "update_download_error_file_not_found";
			break;
		case 2018:
			AppBaseUpdateManager.getInstance().isIncUpdate = false;
			msg = mContext.getString(R.string.framework_update_donwload_ioexception);
			break;
		default:
			break;
		}
		if (!StringUtils.isEmpty(logValue)) {
			AppBaseUpdateManager.getInstance().getUpdateLogState(logValue);
		} else {
			// The generic log entry carries the error code as text, the error's string only when
			// an exception is attached, and the message.
			AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error", error.getCode() + "",
					error.getException() != null ? error.toString() : "", error.getMessage());
		}

		if (mBtnDialogCallBack != null) {
			// For REQUEST_ERROR the message takes the place of the URL argument.
			mBtnDialogCallBack.onClickBtnListener(REQUEST_ERROR, mCurrentIsForce,msg);
		}
		mDownloadTask.cancel(true);
		mDownloadTask = null;
	}

    /**
     * 下载进度
     */
	@Override
	public void onProgress(int progress, String uuid) {
		// The value goes straight to the ProgressBar, so it is read against the bar's max set in
		// the layout.
		mProgressBar.setProgress(progress);
	}

    /**
     * 安装app
     */
	private void install(File file) {
		String apkpath = "";
		boolean apkMd5 = false;
		if (file != null && file.exists()) {
			apkpath = file.getAbsolutePath();
		}
		// The MD5 is checked again here; a missing file leaves an empty path, and that empty path
		// is what gets checked.
		apkMd5 = StringUtils.checkFileMd5(apkpath, AppBaseUpdateManager.getInstance().getUpdateInfo().getApkMD5());
		if (apkMd5) {
			// chmod 644 makes the file world-readable so the package installer can read it from
			// app storage; a failure is only printed.
			String[] cmd = {"chmod", "644", file.getPath()};
			try {
				Runtime.getRuntime().exec(cmd);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent i = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because the activity is started from the application context
			// rather than from an activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			ApplicationContextHolder.getAppContext().startActivity(i);
		} else {//md5校验不通过，删除下载的文件
			AppBaseUpdateManager.getInstance().getUpdateLogState("update_download_error_md5");
			// On a mismatch the file is deleted and a long toast asks the user to download again.
			file.delete();
			Toast.makeText(mContext, "下载安装错误,请重新下载.", Toast.LENGTH_LONG).show();
		}
	}

    /**
     * 外部调用--停止当前下载
     */
	public void chanleDownLoad(){
		// Only acts while a task exists; the dialog is closed only in that case.
		if(null != mDownloadTask){
			mDownloadTask.cancel(true);
			mDownloadTask = null;
			cancel();
		}
	}
}
