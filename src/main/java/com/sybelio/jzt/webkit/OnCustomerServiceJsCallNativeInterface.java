/*
 * Exposes customer-service page calls to JavaScript and hands each one to an optional
 * OnCustomerServiceCallback. With no callback the calls do nothing, except the statistics call,
 * which logs and forwards its JSON to StatsTracker regardless.
 */
package com.sybelio.jzt.webkit;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.sybelio.jzt.analytics.StatsTracker;

public class OnCustomerServiceJsCallNativeInterface {
    private OnCustomerServiceCallback mJsCallNativeFunction = null;

    public OnCustomerServiceJsCallNativeInterface(OnCustomerServiceCallback nativeFunction) {
        mJsCallNativeFunction = nativeFunction;
    }

    /**
     * JavaScript calls these by their Java names, so renaming a method breaks existing pages;
     * WebView runs them on a background thread, not the main thread.
     */
    @JavascriptInterface
    public void getParameterFromCustomService(String soid, String employeeId, String customerId) {
        Log.i("QQQ", "soid=" + soid + "_employeeId=" + employeeId + "_customerId=" + customerId);
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.onCustomerServiceInfo(soid, employeeId, customerId);
        }
    }

    @JavascriptInterface
    public void log_b(String method_name, String json) {
        Log.i("QQQ", json);
        StatsTracker.logJsonEvent(json);
    }

    @JavascriptInterface
    public void redirectLogin(String args) {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.onRedirectLogin(args);
        }
    }

    @JavascriptInterface
    public void isCanShowDialog() {
        if (mJsCallNativeFunction != null) {
            mJsCallNativeFunction.onDialogShow();
        }
    }

    public interface OnCustomerServiceCallback {
        void onCustomerSelected(String employeeId, String customerId);

        void onCustomerServiceInfo(String soid, String employeeId, String customerId);

        void onRedirectLogin(String jsonArgs);

        void onDialogShow();
    }

}
