/*
 * Exposes methods to page JavaScript through @JavascriptInterface. Each method wraps its arguments
 * in a list of the shape LocalJsCallFunction expects, passes an empty callback name, and does
 * nothing when no LocalJsCallFunction was given. log_b goes to LogReporter instead. The WebView
 * calls these methods on its own background thread, not on the UI thread.
 */
package com.sybelio.regist.webkit;

import android.webkit.JavascriptInterface;

import com.sybelio.log.report.LogReporter;
import com.sybelio.logcore.Logger2;

import java.util.ArrayList;
import java.util.List;

public class JsCallNativeInterface {
	private LocalJsCallFunction mLocalJsCallFunction = null;

	private Logger2 mLogger = new Logger2("JsCallNativeInterface");

	public JsCallNativeInterface(LocalJsCallFunction localJsCallFunction) {
		this.mLocalJsCallFunction = localJsCallFunction;
	}
	
	/**
	 * A one-element list is needed, because LocalJsCallFunction.alertDialog acts only when the
	 * list has exactly one element.
	 */
	@JavascriptInterface
	public void alertDialog(String msg) {
		this.mLogger.debug("FlashInterface::alertDialog");
		if (this.mLocalJsCallFunction != null) {
			List<String> list = new ArrayList<>();
			list.add(msg);
			this.mLocalJsCallFunction.alertDialog(list, "");
		}
	}
	
	/**
	 * The URI is passed on unchanged, with no wrapping.
	 */
	@JavascriptInterface
	public void redirectLogin(String uri) {
		this.mLogger.debug("FlashInterface::redirectLogin");
		if (this.mLocalJsCallFunction != null) {
			this.mLocalJsCallFunction.redirectLogin(uri);
		}
	}

	/**
	 * The list [target, msg] meets LocalJsCallFunction's exact-two check; target becomes the log
	 * tag. The other log_ methods build the same list.
	 */
	@JavascriptInterface
	public void log_d(String target, String msg) {
		if (this.mLocalJsCallFunction != null) {
			List<String> list = new ArrayList<>();
			list.add(target);
			list.add(msg);
			this.mLocalJsCallFunction.log_d(list, "");
		}
	}

	@JavascriptInterface
	public void log_e(String target, String msg) {
		if (this.mLocalJsCallFunction != null) {
			List<String> list = new ArrayList<>();
			list.add(target);
			list.add(msg);
			this.mLocalJsCallFunction.log_e(list, "");
		}
	}

	@JavascriptInterface
	public void log_i(String target, String msg) {
		if (this.mLocalJsCallFunction != null) {
			List<String> list = new ArrayList<>();
			list.add(target);
			list.add(msg);
			this.mLocalJsCallFunction.log_i(list, "");
		}
	}

	@JavascriptInterface
	public void log_v(String target, String msg) {
		if (this.mLocalJsCallFunction != null) {
			List<String> list = new ArrayList<>();
			list.add(target);
			list.add(msg);
			this.mLocalJsCallFunction.log_v(list, "");
		}
	}

	@JavascriptInterface
	public void log_w(String target, String msg) {
		if (this.mLocalJsCallFunction != null) {
			List<String> list = new ArrayList<>();
			list.add(target);
			list.add(msg);
			this.mLocalJsCallFunction.log_w(list, "");
		}
	}

	/**
	 * This method needs no LocalJsCallFunction; only msg is reported and target is ignored.
	 */
	@JavascriptInterface
	public void log_b(String target, String msg) {
		LogReporter.reportJsLog(msg);
	}
}
