/*
 * Page-level callbacks that UiEventForwarder relays from Crosswalk: file chooser requests,
 * received titles and fullscreen changes.
 */
package com.sybelio.library.xwalk;

import android.net.Uri;
import android.webkit.ValueCallback;

import org.xwalk.core.XWalkView;

public interface ViewEventListener {
	
	public void onFileChooser(XWalkView view, ValueCallback<Uri> callback, String acceptType, String capture);
	
	public void onTitleReceived(XWalkView view, String title);
	
	public void onFullscreenChanged(XWalkView view, boolean enterFullscreen);

}
