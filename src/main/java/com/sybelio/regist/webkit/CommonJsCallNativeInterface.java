/*
 * A bridge object exposed to a WebView's JavaScript. Each @JavascriptInterface method forwards its
 * call to the CommonJsCallNativeFunction handed to the constructor. When that handler is null,
 * every call does nothing and getInitParams returns an empty string. WebView runs these methods on
 * its own bridge thread, not the UI thread, so the handler has to post any UI work itself.
 */
package com.sybelio.regist.webkit;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class CommonJsCallNativeInterface {

	/**
	 * js 代理调用 native 回调接口
	 */
	public interface CommonJsCallNativeFunction {

		/**
		 * 获取统计log_b
		 */
		public void log_b(String productId, String point);

		public void jumpToCustomService(String customParameter);
		
		public void getParameterFromCustomService(String soid, String employeeId, String customerId);
		/**
		 * js 关闭当前页面
		 */
		public void exitFromService();
		
		public void isCanShowDialog();
		
		public String getInitParams();
		
	}

	/**
	 * May be null; every bridge method checks it before forwarding.
	 */
	private CommonJsCallNativeFunction mJsCallNativeFunction = null;

	public CommonJsCallNativeInterface(CommonJsCallNativeFunction fct) {
		mJsCallNativeFunction = fct;
	}

	@JavascriptInterface
	public void log_b(String productId, String point) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.log_b(productId, point);
		}
	}

	@JavascriptInterface
	public void jumpToCustomService(String customParameter) {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.jumpToCustomService(customParameter);
		}
	}
	
	@JavascriptInterface
	public void getParameterFromCustomService(String soid, String employeeId, String customerId) {
		// Logs all three arguments at info level before forwarding, even when no handler is set.
		Log.i("QQQ", "soid="+soid+"_employeeId="+employeeId+"_customerId="+customerId);
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.getParameterFromCustomService(soid, employeeId, customerId);
		}
	}
	
	@JavascriptInterface
	public void isCanShowDialog() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.isCanShowDialog();
		}
	}
 
	@JavascriptInterface
	public String getInitParams() {
		if (mJsCallNativeFunction != null) {
			return mJsCallNativeFunction.getInitParams();
		}
		// When no handler is set, JavaScript gets an empty string rather than null.
		return "";
	}
	
	@JavascriptInterface
	public void exitFromService() {
		if (mJsCallNativeFunction != null) {
			mJsCallNativeFunction.exitFromService();
		}
	}
}
