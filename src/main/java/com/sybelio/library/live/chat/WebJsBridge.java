package com.sybelio.library.live.chat;

import android.content.Context;

import com.sybelio.library.live_module.presenter.PptPresenter;
import com.sybelio.library.live_module.view.WebBridge;
import com.sybelio.webkit.NativeCallJsFunctionName;

/**
 * The small-class board's bridge to the PPT page; the same as the live module's PptPresenter:
 * callJs calls a page function, reset asks the room for the current PPT again.
 */
public class WebJsBridge extends PptPresenter {

    public WebJsBridge(WebBridge view, Context context) {
        super(view, context);
    }

    public void callJs(NativeCallJsFunctionName function, Object[] args) {
        onPptEvent(function, args);
    }

    public void reset() {
        shutdown();
    }
}
