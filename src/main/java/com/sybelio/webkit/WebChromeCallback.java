/*
 * Receives chrome events forwarded by LocalJsCallFunction. Implementers must handle the file
 * chooser, titles and showing custom views, while openFileChooser and onHideCustomView default to
 * the empty hooks onOpenFileChooser and hideCustomView.
 */
package com.sybelio.webkit;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebChromeCallback {
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);
    public default void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) { onOpenFileChooser(uploadMsg, acceptType); }
    default void onOpenFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) { }
    public void onReceivedTitle(WebView view, String title);
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    public default void onHideCustomView() { hideCustomView(); }
    default void hideCustomView() { }
};
