/*
 * Shows a page in a Crosswalk web view with a header bar, an error/loading overlay and a load
 * timeout. onViewCreated wires the JS bridge and page listener, then posts loadPage to the
 * handler. loadPage shows the loading state and arms timeoutTask. The ready signals
 * (onPageFinished2 when the recorder is off, homeworkHTMLLoaded, or a failed record result) all
 * reach sendVoiceUploadCallback, which cancels the timeout and reveals the page. The fields
 * interactionEnabled and timedOut decide which of the two wins; they are shared by the timeout
 * task, the load path and the ready path. loadPage does nothing unless it runs between
 * onViewCreated and onDestroyView.
 */
package com.sybelio.jzt.webkit.cw;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.WebCookieUtil;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.view.CommonHeaderView;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.jzt.webkit.ParentXWalkJsCallNativeInterface;
import com.sybelio.jzt.webkit.fragment.CommonAbstractBaseWebViewFragment;
import com.sybelio.library.xwalk.XWalkBaseWebView;
import com.sybelio.library.xwalk.ViewEventListener;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.NativeCallJsFunctionName;
import com.sybelio.webkit.NativeCallJsUtils;

import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkView;

public class CommonCrossWalkWebViewFragment extends CommonAbstractBaseWebViewFragment 	implements CommonHeaderView.HeaderClickListener, XWalkBaseWebView.PageListener, ViewEventListener {
	
    private XWalkCommonWebView webView;
    private CommonHeaderView headerView;
    private CustomErrorInfoView errorView;
    private RelativeLayout webViewContainer;

    /**
     * In milliseconds: 15 * 1000 = 15000. scheduleTimeout raises any smaller value back to 15000
     * before using it.
     */
    protected long loadTimeout = (long) (15 * 1000);
    /**
     * Set only by timeoutTask and cleared by loadPage and handleShareRequest. While it is true,
     * sendVoiceUploadCallback leaves the error overlay in place.
     */
    private boolean timedOut = false;

    /**
     * Acts only if no ready signal has set interactionEnabled. In that case it loads about:blank
     * to replace the page, then shows the timeout error with a click that reloads pageUrl through
     * loadPage.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!interactionEnabled) {
                timedOut = true;
                if (webView != null) {
                    webView.loadUrl("about:blank");
                }
                errorView.setState(CustomErrorInfoView.ViewState.ERROR, "页面加载超时，请点击重新加载");
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadPage(pageUrl);
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.parent_outclazz_crosswalk_layout,
				container, false);
	}
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = (CommonHeaderView) view.findViewById(R.id.parent_common_webivew_header);
        headerView.setLeftAndRightVisibility(View.VISIBLE, View.GONE);
        errorView = (CustomErrorInfoView) view.findViewById(R.id.parent_outclazz_error_view);
        webView = (XWalkCommonWebView) view.findViewById(R.id.parent_outclazz_webView);
        webViewContainer = (RelativeLayout) view.findViewById(R.id.parent_webview_container);
        // With the header hidden, the close button is shown only for homework pages.
        if (!hideHeader) {
            headerView.setVisibility(View.VISIBLE);
        } else {
            if (isHomeworkWebView) {
                showCloseButton = true;
            } else {
                showCloseButton = false;
            }
            headerView.setVisibility(View.GONE);
        }

        // 设置cookie
        WebCookieUtil.syncXWalkCookies(getActivity(), pageUrl);

        // 添加js交互
        webView.addBridgeObject(new ParentXWalkJsCallNativeInterface(this));
        // The cast selects this fragment's PageListener role, since the class also implements
        // ViewEventListener.
        webView.setPageListener((XWalkBaseWebView.PageListener) this);

        // 设置标题，加载页面，网络提示
        if (!StringUtils.isEmpty(headerTitle)) {
            headerView.setCenterTitle(headerTitle);
        }
        headerView.setOnHeaderClickListener(this);
        // Posts loadPage to the handler rather than calling it, so the load runs after
        // onViewCreated has finished wiring the view.
        applyPendingOrientation(); // 延后加载页面
        // The toast appears only when the network type is not "wifi" yet a connection exists, i.e.
        // the device is on mobile data.
        if (!StringUtils.isEqual(NetworkUtils.getNetworkType(getActivity()), "wifi")) {
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                // 已连接移动网络
                ToastUtil.makeText("正处于移动网络").show();
            }
        }
        // Re-applies the fullscreen flags on every touch. Returning false leaves the touch
        // unconsumed, so the web view still receives it.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (fullScreen) {
                    webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                return false;
            }
        });
        if (ServerConfig.isEnvSwitchOn()) {
            ToastUtil.makeText("新内核").show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fullScreen) {
            webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    /**
     * The view is detached before onHide and destroyView. Setting it to null makes later loadPage
     * calls and timeoutTask skip their web view work.
     */
    @Override
    public void onDestroyView() {
        if (webView != null) {
            webViewContainer.removeView(webView);
            webView.onHide();
            webView.destroyView(); // 释放xwalkview
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHeaderClick(int position) {
        switch (position) {
        case 0:
            handleBack();
            break;

        default:
            break;
        }
    }

    @Override
    protected void callJsFunction(NativeCallJsFunctionName functionName, Object[] params) {
        // Skips the call when the fragment is detached, so no script runs after it leaves its
        // activity.
        if (!isAdded()) {
            return;
        }
        NativeCallJsUtils.invokeJsFunction(webView, functionName, params);
    }

    @Override
    protected void openFragment(Bundle data, String fragName, String tag) {
        Fragment f = createFragment(fragName);
        f.setArguments(data);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.parent_common_webview_fragment, f, tag).show(f);
        ft.hide(CommonCrossWalkWebViewFragment.this);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }
    
    
    @Override
    protected void onBackIntercepted() {
    	XWalkNavigationHistory history = webView.getNavigationHistory();
    	if(history != null) {
    	    history.navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
    	}
    }
    
    @Override
    protected boolean shouldInterceptBack() {
        if (pausedByJs) {
        	XWalkNavigationHistory history = webView.getNavigationHistory();
        	if(history != null) {
        		return history.canGoBack();
        	}
        }
        return super.shouldInterceptBack();
    }
    
    @Override
    protected void onExitCancelled() {
        if (fullScreen && webView != null) {
            webView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void loadPage(String url) {
        if (!isAdded() || webView == null) {
            return;
        }
        pageUrl = url;
        if (!(pageUrl.toLowerCase().startsWith("https") || pageUrl.toLowerCase().startsWith("http"))) {
            pageUrl = ServerConfig.WEB_BASE_URL + pageUrl;
        }
        errorView.setState(CustomErrorInfoView.ViewState.LOADING);
        interactionEnabled = false;
        timedOut = false;
        scheduleTimeout(pageUrl);
        XWalkNavigationHistory history = webView.getNavigationHistory();
        if (history != null && history.size() > 0) {
        	history.clear();
        }
        webView.loadUrl(CommonUtils.normalizeUrl(pageUrl));
    }

    @Override
    public void updateTitle(final String title, final int titleColor, final int backgroundColor) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (!StringUtils.isEmpty(title)) {
                    headerView.setCenterTitle(title);
                }
                headerView.setCenterTitleColor(titleColor);
                headerView.setBackgroundColor(backgroundColor);
            }
        });
    }

    /**
     * Clamps loadTimeout before posting, e.g. 5000 becomes 15000 while 20000 stays. The url
     * argument is not read.
     */
    private void scheduleTimeout(String url) {
        if (loadTimeout < (long) (15 * 1000)) {
            // minimum timeout for loading url should be 15s
            loadTimeout = (long) (15 * 1000);
        }
        handler.postDelayed(timeoutTask, loadTimeout);
    }

	@Override
	public void onPageFinished2(String url) {
		if (!isAdded()) {
			return;
		}
		if (!isRecorderEnabled) {
			sendVoiceUploadCallback("");
		}
	}
	
    @Override
    public void onLoadError(String url) {
        if (!isAdded()) {
            return;
        }
        errorView.setState(CustomErrorInfoView.ViewState.ERROR, "页面加载超时，请点击重新加载");
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage(pageUrl);
            }
        });
    }

	@Override
	protected void onRecordResult(boolean success, String text) {
		if (success) {
			handleShareRequest(text);
		} else {
			sendVoiceUploadCallback(text);
		}
	}

	@Override
	protected void onRecordError(String retInfo) {

	}

	@Override
	protected void onRecordEvaluated(final boolean success, final boolean preSuccess, final String result,
			final int volume, String message) {

		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onShareResult(webView, success, preSuccess, result, volume);
				}
			});
		}
	}
    
    @Override
    public void homeworkHTMLLoaded() {
        if (!isAdded()) {
            return;
        }
        sendVoiceUploadCallback("");
    }
    
	/**
	 * 未超时时取消超时任务并显示页面
	 */
    public void sendVoiceUploadCallback(final String result) {
        if (!timedOut) {
            interactionEnabled = true;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!timedOut) {
                    handler.removeCallbacks(timeoutTask);
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                    errorView.setState(CustomErrorInfoView.ViewState.SUCCESS);
                }
            }
        });

    }
    
	/**
	 * 重置超时标记并显示加载状态
	 */
	public void handleShareRequest(final String categoryId) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					timedOut = false;
					errorView.setState(CustomErrorInfoView.ViewState.LOADING);
				}
			});
		}
	}
	
    @Override
    public void htmlLoadStart(final String url, final int times) {
        // 开始加载webview
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, times);
            }
        });
    }

	@Override
	public void htmlLoadError(final String url, final String message) {
		if (!isAdded()) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(timeoutTask);
				errorView.setState(CustomErrorInfoView.ViewState.ERROR, message);
			}
		});

	}

	@Override
	public void onFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType, String captrue) {
        if (uploadCallback == null) {
        	uploadCallback = uploadFile;
            showUploadChooser();
        }
	}

	@Override
	public void onTitleReceived(XWalkView view, final String title) {
		if (!isAdded()) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
                headerView.setCenterTitle(title);
			}
		});
	}

    @Override
    public void onFullscreenChanged(XWalkView view, boolean enterFullscreen) {
        if (enterFullscreen) {
            headerView.setLeftAndRightVisibility(View.GONE, View.GONE);
            headerView.setVisibility(View.GONE);
            headerView.setBackgroundColor(Color.BLACK);
        } else {
            headerView.setLeftAndRightVisibility(View.VISIBLE, View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 通过handler延后加载当前页面
     */
    protected void applyPendingOrientation() {
        // Because the load is posted, loadPage's own isAdded and null checks cover a view
        // destroyed before the runnable runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadPage(pageUrl);
            }
        });
    }
}
