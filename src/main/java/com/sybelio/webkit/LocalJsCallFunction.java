/*
 * Forwards chrome-client events to an optional WebChromeCallback that setCallback can swap at any
 * time; while none is set, those events are dropped. Title events first inject a CustomEvent
 * fallback script into the page, and error and callback notifications are only logged.
 */
package com.sybelio.webkit;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sybelio.logcore.Logger2;

public class LocalJsCallFunction implements BaseWebChromeClient.ChromeEventListener {

    private Logger2 logger = new Logger2("LocalJsCallFunction");
    private WebChromeCallback callback = null;

    public LocalJsCallFunction() {

    }

    @Override
    public void onCallError(String msg) {
        logger.error("LocalJsCallFunction::onCallError " + msg);
    }

    @Override
    public void onCallBack() {
        logger.error("LocalJsCallFunction::onCallBack");
    }

    /**
     * Can be called before or after events start arriving; passing null turns forwarding off
     * again.
     */
    public void setCallback(WebChromeCallback callback) {
        this.callback = callback;
    }



    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType) {
        if(callback != null){
            callback.openFileChooser(uploadMsg, acceptType);
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        if(callback != null){
            callback.onShowFileChooser(filePathCallback);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Runs on every title event, even with no callback set, so each page gets the fallback
        // script.
        NativeCallJsUtils.injectionTriggerFunction(view);
        if(callback != null){
            callback.onReceivedTitle(view, title);
        }
    }
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if(this.callback != null){
            this.callback.onShowCustomView(view, callback);
        }
    }
    @Override
    public void onHideCustomView() {
        if(callback != null){
            callback.onHideCustomView();
        }
    }
}
