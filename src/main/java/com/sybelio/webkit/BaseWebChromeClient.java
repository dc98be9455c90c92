package com.sybelio.webkit;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The app's WebChromeClient: hands page progress, titles, file choosers and full-screen views to
 * the listeners given.
 */
public class BaseWebChromeClient extends WebChromeClient {

	/** What the hosting screen does for a page's requests. */
	public interface ChromeEventListener {
		void onCallError(String msg);

		void onCallBack();

		void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType);

		void onShowFileChooser(ValueCallback<Uri[]> filePathCallback);

		void onReceivedTitle(WebView view, String title);

		void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

		void onHideCustomView();
	}

	public interface ProgressListener {
		void onProgressChanged(WebView view, int newProgress);
	}

	/** A progress listener given as a class. */
	public abstract static class AbstractWebClientCallback implements ProgressListener {
	}

	protected Context context;
	private ChromeEventListener eventListener;
	private ProgressListener progressListener;
	private BaseWebView webView;

	public BaseWebChromeClient(Context context) {
		this.context = context;
	}

	public BaseWebChromeClient(Context context, AbstractWebClientCallback callback) {
		this.context = context;
		this.progressListener = callback;
	}

	public BaseWebChromeClient(ChromeEventListener eventListener, ProgressListener progressListener, BaseWebView webView) {
		this.eventListener = eventListener;
		this.progressListener = progressListener;
		this.webView = webView;
		this.context = webView != null ? webView.getContext() : null;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (progressListener != null) {
			progressListener.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (eventListener != null) {
			eventListener.onReceivedTitle(view, title);
		}
	}

	/** Called by older WebViews for an &lt;input type="file"&gt;. */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		if (eventListener != null) {
			eventListener.openFileChooser(uploadMsg, acceptType);
		}
	}

	/** The shorter forms older WebViews call; they carry no capture hint. */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		openFileChooser(uploadMsg, "", "");
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		openFileChooser(uploadMsg, acceptType, "");
	}

	@Override
	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
		if (eventListener != null) {
			eventListener.onShowFileChooser(filePathCallback);
			return true;
		}
		return super.onShowFileChooser(view, filePathCallback, params);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if (eventListener != null) {
			eventListener.onShowCustomView(view, callback);
		}
	}

	@Override
	public void onHideCustomView() {
		if (eventListener != null) {
			eventListener.onHideCustomView();
		}
	}
}
