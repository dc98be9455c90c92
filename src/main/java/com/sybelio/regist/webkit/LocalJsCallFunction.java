/*
 * Implements the listener for two entry paths: prompt calls that InternalWebChromeClient
 * dispatches reflectively, and direct calls from JsCallNativeInterface. Page-facing methods take a
 * list of string arguments plus a callback name. Log methods write to Logger2 when given exactly
 * two elements, using element 0 as the tag and element 1 as the message. Dialog, login redirect,
 * file chooser and title events go to an OnLocalJsCallBack when one has been registered. Replies
 * to the page go through a NativeCallJsInterface bound to the browser object.
 */
package com.sybelio.regist.webkit;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.sybelio.logcore.Logger2;

import java.util.List;

public class LocalJsCallFunction implements InternalWebChromeClient.JsCallJavaListener{
	/**
	 * new Handler() binds to the Looper of the constructing thread, so this object must be built
	 * on a thread that has one, such as the main thread.
	 */
	private Handler mHandler = new Handler();

	private Logger2 mLogger = new Logger2("LocalJsCallFunction");

	private Context mContext = null;

	private NativeCallJsInterface mNativeCallJsInterface = null;

	private OnLocalJsCallBack mOnLocalJsCallBack = null;

	/**
	 * The browser object given here is the target for replies until setBrowserObject replaces it.
	 */
	public LocalJsCallFunction(Context context, Object browserObject) {
		mContext = context;
		mNativeCallJsInterface = new NativeCallJsInterface(mContext, browserObject);
	}

	@Override
	public void onCallError(String error) {
		mLogger.error("LocalJsCallFunction::onCallError " + error);
	}

	@Override
	public void onCallBack() {
		// This method only writes a log entry; nothing is sent to the page.
		mLogger.error("LocalJsCallFunction::onCallBack");
	}

	public void setBrowserObject(Object browserObject) {
		mNativeCallJsInterface.setBrowserObject(browserObject);
	}

	/**
	 * Sends the value to the page's vox.task.showAnalysisView function.
	 */
	public void alertDialogCallBack(String value) {
		mNativeCallJsInterface.alertDialogCallBack(value);
	}

	public void setOnLocalJsCallBackListener(OnLocalJsCallBack listener) {
		mOnLocalJsCallBack = listener;
	}

	public void alertDialog(List<String> timeStamps, String callBack) {
		// Lists with more or fewer than one element are ignored, and so is any call made before a
		// listener is registered.
		if (timeStamps != null && timeStamps.size() == 1 && mOnLocalJsCallBack != null) {
			mOnLocalJsCallBack.alertDialog(timeStamps.get(0));
		}
	}
	
	public void redirectLogin(String uri) {
		if( mOnLocalJsCallBack != null ){
			mOnLocalJsCallBack.redirectLogin(uri);
		}
	}

	public void log_d(List<String> timeStamps, String callback) {
		// For example, ["net","timeout"] logs "timeout" at debug level with the tag "net"; a list
		// of three elements is dropped.
		if (timeStamps != null && timeStamps.size() == 2) {
			Logger2.debug(timeStamps.get(0), timeStamps.get(1));
		}
	}

	public void log_e(List<String> timeStamps, String callback) {
		if (timeStamps != null && timeStamps.size() == 2) {
			Logger2.error(timeStamps.get(0), timeStamps.get(1));
		}
	}

	public void httpPost(List<String> timeStamps, String callback) {
		if (timeStamps != null && timeStamps.size() != 2) {
			
		}
	}

	public void log_i(List<String> timeStamps, String callback) {
		if (timeStamps != null && timeStamps.size() == 2) {
			Logger2.info(timeStamps.get(0), timeStamps.get(1));
		}
	}

	public void log_v(List<String> timeStamps, String callback) {
		if (timeStamps != null && timeStamps.size() == 2) {
			Logger2.verbose(timeStamps.get(0), timeStamps.get(1));
		}
	}

	public void log_w(List<String> timeStamps, String callback) {
		if (timeStamps != null && timeStamps.size() == 2) {
			Logger2.warn(timeStamps.get(0), timeStamps.get(1));
		}
	}

	@Override
	public void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType) {
		// With no listener registered, the chooser request is dropped here.
		if( mOnLocalJsCallBack != null ){
			mOnLocalJsCallBack.openFileChooser(uploadMsg, acceptType);
		}
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		if( mOnLocalJsCallBack != null ){
			mOnLocalJsCallBack.onReceivedTitle(view, title);
		}
	}
}
