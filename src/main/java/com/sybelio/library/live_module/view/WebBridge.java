/*
 * Contract for a web-view host. It registers page and chrome listeners, adds JavaScript interface
 * objects, calls named JavaScript functions with arguments and forwards page and lifecycle events.
 */
package com.sybelio.library.live_module.view;

import com.sybelio.webkit.BaseWebView;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.WebChromeCallback;

public interface WebBridge {
    void setPageListener(BaseWebView.PageListener listener);
    void callJs(NativeCallJsFunctionName pFunction, Object[] pArgs);
    void setChromeListener(WebChromeCallback webChromeCallback);
    void addJsInterface(Object object);

    void onPageStart();

    void onPageFinished4();

    void onReceivedError3();

    void onResume2();

    void onDestroy();
}
