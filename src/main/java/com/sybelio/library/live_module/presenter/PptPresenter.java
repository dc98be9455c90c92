/*
 * Connects a PPT web page hosted in a WebBridge with native code. The constructor installs this
 * presenter as the bridge's chrome listener and page listener, and adds a JsCallNativeInterface so
 * page events come back through onPptEvent(String, String). That method moves to the activity's UI
 * thread and maps each named PPT event to one WebBridge callback. The other onPptEvent overload
 * sends calls from native code to the page through callJs. After release nulls the view and
 * context, both overloads return without acting.
 */
package com.sybelio.library.live_module.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sybelio.library.live_module.common.LiveSocketManager;
import com.sybelio.library.live_module.view.WebBridge;
import com.sybelio.library.live_module.webkit.JsCallNativeInterface;
import com.sybelio.library.live_module.webkit.WebCallback;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.WebChromeCallback;

public class PptPresenter implements WebCallback, BaseWebView.PageListener, WebChromeCallback {

    private Context context;
    private WebBridge view;

    public PptPresenter(WebBridge view, Context context) {
        this.view = view;
        this.context = context;
        this.view.setChromeListener(this);
        this.view.setPageListener(this);
        this.view.addJsInterface(new JsCallNativeInterface(this));
    }

    @Override
    public void onPptEvent(final String event, String data) {
        // runOnUiThread needs an Activity, so the event is dropped when the context is missing, is
        // not an Activity, is finishing, or was cleared by release.
        if (null == context || view == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the field again inside the Runnable, because release may null it between
                // posting and running.
                final WebBridge view = PptPresenter.this.view;
                if (view == null) {
                    return;
                }
                // Each known event name calls one bridge method. "pptSlideChange" is matched but
                // does nothing, and unknown names fall through.
                if (StringUtils.isEqual(event, "pptLoadingStart")) {
                    view.onPageFinished4();
                } else if (StringUtils.isEqual(event, "pptInitalFinish")) {
                    view.onResume2();
                } else if (StringUtils.isEqual(event, "pptSlideChange")) {
                } else if (StringUtils.isEqual(event, "pptLoadingEnd")) {
                    view.onPageStart();
                } else if (StringUtils.isEqual(event, "pptPlayingStart")) {
                    view.onDestroy();

                } else if (StringUtils.isEqual(event, "pptPlayingEnd")) {
                    view.onReceivedError3();
                }
            }
        });
    }

    /**
     * The PageListener and WebChromeCallback methods below have empty bodies, so only onPptEvent
     * drives the view.
     */
    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {

    }

    @Override
    public void onPageStarted2(WebView webView, String url) {

    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {

    }

    public void shutdown() {
        // Only calls getPptInfo on the LiveSocketManager singleton; the view and context stay set
        // until release.
        LiveSocketManager.INSTANCE.getPptInfo();
    }

    /**
     * Unlike the string overload, this one does not post to the UI thread, so callJs runs on the
     * caller's thread.
     */
    public void onPptEvent(NativeCallJsFunctionName funName, Object[] params) {
        if (null == context) {
            return;
        }
        if (null == view) {
            return;
        }
        view.callJs(funName, params);
    }

    /**
     * Drops both references; later calls to either onPptEvent overload return early.
     */
    public void release() {
        this.view = null;
        this.context = null;
    }
}
