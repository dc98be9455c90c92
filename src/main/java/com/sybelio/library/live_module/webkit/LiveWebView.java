/*
 * Adds only a bridge name constant to the base web view, and its constructor passes straight
 * through.
 */
package com.sybelio.library.live_module.webkit;

import android.content.Context;
import android.util.AttributeSet;

import com.sybelio.webkit.BaseWebView;

public class LiveWebView extends BaseWebView {

    public static final String NATIVE_INTERFACE_NAME = "__zyLiveNative";

    public LiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
