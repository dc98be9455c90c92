/*
 * Crosswalk UI client that logs page console output and forwards title, file-chooser and
 * fullscreen events to a UiEventListener, which may be null. JavaScript alerts from an
 * XWalkBaseWebView already marked destroyed are cancelled instead of shown. Apart from the file
 * chooser and alerts on a destroyed view, every handled callback also reaches the base client.
 */
package com.sybelio.library.xwalk;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.sybelio.config.AppConfig;
import com.sybelio.logcore.Logger2;
import com.sybelio.ui.toast.ToastUtils;

import org.xwalk.core.XWalkJavascriptResult;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

public class InternalUiClient extends XWalkUIClient {

	private static final int KIND_DEFAULT = 0;
	private static final int KIND_LOG = 1;
	private static final int KIND_ERROR = 2;

	/**
	 * Each forwarding method checks this for null, so a null listener just drops those events.
	 */
	private final UiEventListener listener;
	private ValueCallback<Uri> fileChooserCallback;
	private Logger2 logger = new Logger2("XInternalWebChromeClient");

	public interface UiEventListener {
		public void onMessage(String msg);

		public void onDismissed();
		
		public void onTitleReceived(XWalkView view, String title);
		
		public void onFileChooser(XWalkView view, ValueCallback<Uri> callback, String acceptType, String capture);


		public void onFullscreenChanged(XWalkView view, boolean enterFullscreen);
	}

	public InternalUiClient(XWalkView view, UiEventListener listener) {
		super(view);
		this.listener = listener;
		logger.info("init");
	}

	/**
	 * ERROR messages are logged with source and line, printed raw, and shown as a toast in the
	 * test environment; every other type is logged at info level. The base handler's result is
	 * returned in both cases.
	 */
	@Override
	public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
				    	ConsoleMessageType messageType) {
		switch (messageType) {
		case ERROR:
			logger.error(message+"------>"+sourceId+"===="+lineNumber);
			Logger2.printRaw(message + " : " + sourceId);
			if (AppConfig.isTestEnvironment()) {
                ToastUtils.createCustomToast("js_error:" + message).show();
            }
			break;

		default:
			logger.info(message+"------>"+sourceId+"===="+lineNumber);
			break;
		}
		return super.onConsoleMessage(view, message, lineNumber, sourceId,
		                                                messageType);
	}
	
	@Override
	public void onReceivedTitle(XWalkView view, String title) {
		if (listener != null) {
			logger.info("openFileChooser openFileChooser");
			listener.onTitleReceived(view, title);
		}
		super.onReceivedTitle(view, title);
	}
	
	/**
	 * The base implementation is not called; the callback goes to the listener, which is left to
	 * answer it.
	 */
	@Override
	public void openFileChooser(XWalkView webView,
			ValueCallback<Uri> uriValueCallback, String acceptType,
			String capture) {
		logger.info("openFileChooser openFileChooser");
		if (listener != null) {
			logger.info("openFileChooser openFileChooser");
			listener.onFileChooser(webView, uriValueCallback, acceptType, capture);
		}
	}
	
	@Override
	public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
		// Cancelling the result and returning true tells Crosswalk the alert was handled, so no
		// dialog appears over a view that destroyView has already torn down.
		if (view instanceof XWalkBaseWebView && ((XWalkBaseWebView)view).destroyed) {
            result.cancel();
            return true;
        } else {
            return super.onJsAlert(view, url, message, result);
        }
    }

	@Override
    public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
        // The base handler runs before the listener hears of the change.
        super.onFullscreenToggled(view, enterFullscreen);
        if (listener != null) {
        	listener.onFullscreenChanged(view, enterFullscreen);
        }
    }
}
