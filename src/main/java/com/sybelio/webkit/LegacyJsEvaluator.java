package com.sybelio.webkit;

import android.webkit.WebView;

/**
 * Runs script in a WebView without evaluateJavascript (older systems): loads it as a
 * "javascript:" url.
 */
public class LegacyJsEvaluator {

	public void evaluate(WebView webView, String script) {
		webView.loadUrl(script.startsWith("javascript:") ? script : "javascript:" + script);
	}
}
