/*
 * Hooks into the hosting screen, to which LocalJsCallFunction passes page requests once the screen
 * registers as the listener.
 */
package com.sybelio.regist.webkit;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface OnLocalJsCallBack {
	void alertDialog(String value);

	void onReceivedTitle(WebView view, String title);

	void openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType);
	
	void redirectLogin(String uri);
	
}
