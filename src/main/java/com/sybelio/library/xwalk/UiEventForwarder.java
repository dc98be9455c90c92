/*
 * Relays title, file-chooser and fullscreen events from InternalUiClient to the ViewEventListener
 * a page sets later; message and dismissal events are ignored.
 */
package com.sybelio.library.xwalk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.ValueCallback;

import org.xwalk.core.XWalkView;

/**
 * 实现 UiEventListener接口, 转发Crosswalk的事件给个个页面自己定义的listener
 */
public class UiEventForwarder implements InternalUiClient.UiEventListener{
	
	private Context context = null;
    /**
     * Null until setViewEventListener is called; events that arrive before then are dropped rather
     * than queued.
     */
    private ViewEventListener viewListener = null;
	private Handler handler = new Handler();
	
	public UiEventForwarder(Context context, Object pageView) {
		this.context = context;
	}
	
	@Override
	public void onMessage(String msg) {
		
	}

	@Override
	public void onDismissed() {
		
	}

	/**
	 * The callback passes through unchanged, so the page listener must answer it.
	 */
	@Override
    public void onFileChooser(XWalkView view, ValueCallback<Uri> callback, String acceptType, String capture) {
		if (viewListener != null) {
			viewListener.onFileChooser(view, callback, acceptType, capture);
		}
    }

	/**
	 * Replaces any earlier listener; passing null stops forwarding.
	 */
	public void setViewEventListener(ViewEventListener listener) {
		this.viewListener = listener;
	}

	@Override
	public void onTitleReceived(XWalkView view, String title) {
		if (viewListener != null) {
			viewListener.onTitleReceived(view, title);
		}
	}

	@Override
	public void onFullscreenChanged(XWalkView view,
			final boolean enterFullscreen) {
        if (viewListener != null) {
           viewListener.onFullscreenChanged(view, enterFullscreen);
        }
    }
}
