/*
 * Sends calls from native code into the page. Public methods name a NativeCallJsFunctionName
 * constant and give up to two string arguments. nativeCallJs turns null arguments into empty
 * strings, posts to the Handler, resolves the constant, and has NativeCallJsUtils load the
 * resulting javascript: URL. The posted task reads the browser object when it runs, so a
 * setBrowserObject call made before then takes effect.
 */
package com.sybelio.regist.webkit;

import android.content.Context;
import android.os.Handler;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class NativeCallJsInterface {
	private Context mContext = null;

	private Object mBrowserObject = null;

	private Logger2 mLogger = new Logger2("NativeCallJsInterface");

	/**
	 * Like the Handler in LocalJsCallFunction, this one binds to the Looper of the constructing
	 * thread.
	 */
	private Handler mHandler = new Handler();

	public NativeCallJsInterface(Context context, Object browserObject) {
		this.mContext = context;
		setBrowserObject(browserObject);
	}

	public void setBrowserObject(Object browserObject) {
		this.mBrowserObject = browserObject;
	}

	public void showAnalysisView() {
		// An empty function name matches no NativeCallJsFunctionName, so the call is logged and
		// dropped.
		nativeCallJs("", "", "");
	}

	public void alertDialogCallBack(String value) {
		nativeCallJs(value, "", NativeCallJsFunctionName.alertDialogCallBack.toString());
	}

	private void nativeCallJs(String param1, String param2, final String functionName) {
		// The page always receives two string arguments, so alertDialogCallBack("ok") becomes
		// ("ok", "").
		final Object[] params = {StringUtils.emptyIfNull(param1), StringUtils.emptyIfNull(param2)};
		mLogger.info("nativeCallJs param1 = " + param1);
		mLogger.info("nativeCallJs param2 = " + param2);
		// Without a context nothing is posted, and the call is silently skipped.
		if (mHandler != null && mContext != null) {
			// The JavaScript call has to run on the handler's thread
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					NativeCallJsFunctionName name;
					try {
						// valueOf is case-sensitive and matches constant names, not the JavaScript
						// function names.
						name = NativeCallJsFunctionName.valueOf(functionName);
					} catch (IllegalArgumentException e) {
						mLogger.info("nativeCallJs unknown functionName = " + functionName);
						return;
					}
					NativeCallJsUtils.invokeJsFunction(mBrowserObject, name, params);
				}
			});
		}
	}
}
