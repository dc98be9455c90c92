package com.sybelio.webkit;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebChromeCallback {
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);
    public void onReceivedTitle(WebView view, String title);
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    public void onHideCustomView();
};
