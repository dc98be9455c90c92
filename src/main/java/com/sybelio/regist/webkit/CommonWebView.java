/*
 * A WebView that keeps links on the configured server's host inside itself and sends other links
 * and downloads to outside apps through ACTION_VIEW intents. It reports each page load's success
 * or failure to two optional listeners and exposes a JavaScript bridge named "external". The flag
 * mIsOpenUrlError ties the client callbacks together: each load clears it, onReceivedError sets
 * it, and onPageFinished reports success only while it is still clear. After destroy, mIsDestroy
 * stops listener notifications.
 */
package com.sybelio.regist.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybelio.config.LogPaths;
import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.regist.RegistConfig;
import com.sybelio.utils.StringUtils;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class CommonWebView extends WebView {

	/**
	 * Load results without the URL, fired from onPageFinished and onReceivedError.
	 */
	public interface OnWebViewCallBack {
		/**
		 * 加载页面成功
		 */
		public void onPageLoadSuccess();

		/**
		 * 加载页面失败
		 */
		public void onPageLoadError();
	}
	
	/**
	 * Same events as OnWebViewCallBack but with the URL; if both listeners are set, both are
	 * notified.
	 */
	public interface OnOtoWebViewCallBack {
		/**
		 * 加载页面成功
		 */
		public void onPageLoadSuccess(String url);

		/**
		 * 加载页面失败
		 */
		public void onPageLoadError(String url);
	}

	/**
	 * Called after a same-host link has been loaded in this view, with that link and the current
	 * mIsOtoSortLinkNotFirst value.
	 */
	public interface WebViewOtoCallBack {
		public void isOtoLink(String url, boolean isPurchased);
	}
	
	/**
	 * Every message from this class is logged at error level under this tag.
	 */
	private Logger2 mLogger = new Logger2("WebViewForFlash");

	/**
	 * Used to start outside activities for links and to build the JavaScript helper.
	 */
	private Context mContext = null;
	
	/* 加载url是否出错 */
	private boolean mIsOpenUrlError = false;

	/*是否拦截Touch事件*/
	private boolean mInterputeTounch = false;
	
	/*获取页面加载状态*/
	private OnWebViewCallBack mOnWebViewCallBack = null;
	private OnOtoWebViewCallBack mOnOtoWebViewCallBack = null;
	
	/*是否在加载Url时回调*/
	private boolean mIsOtoSortLinkNotFirst = false;
	private WebViewOtoCallBack mOnWebViewOtoCallBack = null;

	/**
	 * Set only when super.destroy() returns normally; callbacks check it before touching
	 * listeners.
	 */
	private boolean mIsDestroy = false;
	
	
	/**
	 * One helper instance shared by the JS bridge and the chrome client.
	 */
	private LocalJsCallFunction mLocalJsCallFunction;
	
	/**
	 * Pages reach the bridge by this name, as window.external.
	 */
	public static final String JAVASCRIP_EXTERNAL = "external"; 
	
	public CommonWebView(final Context context, AttributeSet atr) {
		super(context, atr);
		mContext = context;
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		// No cache, so every page and resource is fetched from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setUseWideViewPort(true);
		String website = settings.getUserAgentString(); 
		// Appends the app name, so a default agent "X" becomes "X <appName> (android)".
		settings.setUserAgentString(website+" "+LogPaths.appName+" (android)");
		
		// 部分机型及 4.1.1 系统使用软件渲染
		if (HelperProvider.getUtils() != null) {
			String name = HelperProvider.getUtils().getDeviceModel();
			String vision = HelperProvider.getUtils().getSystemVersion();
			// Software rendering is forced when the model name contains "MI 2" or "MI 1", or the
			// system version equals "4.1.1".
			if (name.contains("MI 2") || name.contains("MI 1") || StringUtils.isEqual(vision,"4.1.1")) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
		
		// Returning true consumes long presses, so the view's default long-press handling does not
		// run.
		setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});

		setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
		
		// The helper must exist before the bridge and chrome client are built, since both receive
		// it.
		mLocalJsCallFunction = new LocalJsCallFunction(mContext, this);
		addJavascriptInterface(new JsCallNativeInterface(mLocalJsCallFunction));
		setWebChromeClient(new InternalWebChromeClient(mContext, mLocalJsCallFunction));
		setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				mLogger.error("-----------shouldOverrideUrlLoading " + url);
				// Cleared here so an error from an earlier page cannot suppress the success report
				// for this one.
				mIsOpenUrlError = false;
				if (!StringUtils.isEmpty(url)) {
					if ((url.toLowerCase(Locale.getDefault()).startsWith("http:") || url.toLowerCase(Locale.getDefault()).startsWith("https:") || url.toLowerCase(Locale.getDefault()).startsWith("ftp:")
							|| url.toLowerCase(Locale.getDefault()).startsWith("ftps:"))
							// 只有本应用服务器的页面在本视图内（可调用 external 桥）打开，外部网站交给系统浏览器
							&& StringUtils.equalsIgnoreCase(Uri.parse(url).getHost(), Uri.parse(RegistConfig.baseUrl).getHost())) {
						((CommonWebView) view).loadUrl(url,true);

						if (mOnWebViewOtoCallBack != null) {
							mOnWebViewOtoCallBack.isOtoLink(url, mIsOtoSortLinkNotFirst);
						}

					} else {
						// The intent has no fixed component, so the system picks the handler; any
						// exception, such as having no handler, is printed and ignored.
						if (mContext != null) {
							try {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								intent.setComponent(null);
								mContext.startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}

				}
				// Always true: the WebView never navigates by itself, because in-view loads were
				// started explicitly above.
				return true;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				if (!mIsDestroy) {
					mLogger.error("-----------onLoadResource " + url);
					super.onLoadResource(view, url);
				}
			}

			// Intentionally empty; the start of a load changes no state here.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				mLogger.error("___________________onPageFinished ");
				if (!mIsDestroy) {
					
					// Success is reported only if onReceivedError has not fired since the last
					// load reset the flag.
					if (!mIsOpenUrlError) {
						if (mOnWebViewCallBack != null) {
							mOnWebViewCallBack.onPageLoadSuccess();
							mLogger.error("-----------onPageFinished " + url);
						}
					}
					
					if (!mIsOpenUrlError) {
						if (mOnOtoWebViewCallBack != null) {
							mOnOtoWebViewCallBack.onPageLoadSuccess(url);
							mLogger.error("-----------onPageFinished " + url);
						}
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				mLogger.error("___________________onReceivedError ");
				if (!mIsDestroy) {
					// Setting the flag makes the onPageFinished that follows this error skip both
					// success callbacks.
					mIsOpenUrlError = true;
					if (mOnWebViewCallBack != null) {
						mOnWebViewCallBack.onPageLoadError();
						mLogger.error("-----------onReceivedError " + errorCode);
					}
					
					if (mOnOtoWebViewCallBack != null) {
						mOnOtoWebViewCallBack.onPageLoadError(failingUrl);
						mLogger.error("-----------onReceivedError " + errorCode);
					}
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				if (!mIsDestroy) {
					// Any certificate error cancels the request; the load never proceeds.
					handler.cancel();
					mLogger.error("-----------onReceivedSslError ");
				}
			}
		});

		// Downloads are never handled in the view; the URL is passed to whatever app views it.
		setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				mLogger.error("-----------onDownloadStart ");
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				getContext().startActivity(intent);
			}
		});

	}

	public void setOnWebViewCallBackListener(OnWebViewCallBack lis) {
		mOnWebViewCallBack = lis;
	}
	
	public void setOnWebViewOtoCallBackListener(WebViewOtoCallBack lis) {
		mOnWebViewOtoCallBack = lis;
	}
	
	public void setOnOtoWebViewCallBackListener(OnOtoWebViewCallBack lis) {
		mOnOtoWebViewCallBack = lis;
	}
	
	/**
	 * Ignored when the helper is null.
	 */
	public void setOnLocalJsCallBackListener(OnLocalJsCallBack callback) {
	    if(mLocalJsCallFunction != null){
	        mLocalJsCallFunction.setOnLocalJsCallBackListener(callback);
	    }
    }

	@Override
	public void loadUrl(String url) {
		// Cleared before every load, including loads started from shouldOverrideUrlLoading.
		mIsOpenUrlError = false;
		try {
			super.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Delegates to the one-argument loadUrl, which does the flag reset and exception handling.
	 */
	public void loadUrl(String url, boolean isOtoSortThree) {
		try {
			loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Passes a dialog's result back to the JavaScript helper.
	 */
	public void alertDialogCallBack(String result) {
        if (mLocalJsCallFunction != null) {
            mLocalJsCallFunction.alertDialogCallBack(result);
        }
	}

	@Override
	public void destroy() {
		mLogger.error("CommonWebView destroy ");
		try {
			// Cache clearing runs before super.destroy(), which releases the view; true also
			// removes disk files.
			this.clearCache(true);
			super.destroy();
			this.mIsDestroy = true;
			mLogger.error("--------------------------------------CommonWebView destroy ");
		} catch (Exception e) {
			e.printStackTrace();
		}catch(Error e){
		}
	}


	/*是否拦截Touch事件*/
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// While true, touch events reach neither the page nor the WebView.
		if(mInterputeTounch){
			return false;
		}
		return super.dispatchTouchEvent(event);
	}

	public void setInterputeTounch(boolean interputeTounch){
		mInterputeTounch = interputeTounch;
	}
	
	/**
	 * Registers the object under "external"; a null object is skipped instead of registered.
	 */
	public void addJavascriptInterface(Object object) {
		if (object != null) {
			addJavascriptInterface(object, JAVASCRIP_EXTERNAL);
		}
	}
}
