/*
 * Shows one web page with a loading and error overlay and a load timeout. initHeader finds the
 * views and wires this fragment as the page and chrome callback target. Then
 * applyPendingOrientation builds the URL from loadUrl2, shows loading, starts the load and arms
 * timeout message 200. A finished page posts message 100, and closeLoading clears the timeout
 * directly; both end in showLoadResult(true). An error or the timeout ends in
 * showLoadResult(false), whose error view reloads on click. Events 1018 and 5016 are registered in
 * onViewCreated and unregistered in onDestroy, and each can trigger a reload.
 */
package com.sybelio.jzt.webkit.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventTaskRunnable;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.view.CustomErrorInfoView;
import com.sybelio.jzt.view.CustomErrorInfoView.ViewState;
import com.sybelio.jzt.view.RefreshListener;
import com.sybelio.jzt.webkit.CommonWebView;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.PullToRefreshCommonWebView;
import com.sybelio.library.pulltorefresh.internal.PullMode;
import com.sybelio.logcore.Logger2;
import com.sybelio.network.NetworkUtils;
import com.sybelio.utils.StringUtils;
import com.sybelio.webkit.NativeCallJsUtils;

public class ParentNoTitleWebViewFragment extends CommonWebViewFragment implements EventTaskRunnable, RefreshListener {

    private Logger2 logger = new Logger2("ParentReciteCommonWebViewFragment");

    private CommonWebView webView2;

    private CustomErrorInfoView errorView;

    private String currentUrl = "";

    /**
     * onHiddenChanged keeps this as the inverse of the hidden flag, and event 1018 checks it.
     */
    private boolean isUserVisible = true;// 判断界面是否可见 true为可见false不可见

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parent_notitle_webview_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initHeader must run before errorView is used, because it assigns errorView. It may
        // already start the first load and show the loading state.
        openGallery();
        initHeader(view);
        errorView.hideFirstImage(true);
        errorView.showState(ViewState.LOADING);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView2 != null) {
            webView2.onResume();
            // Calls the page's pageResumeShow function with a single empty argument.
            NativeCallJsUtils.invokeJsFunction(webView2, NativeJsFunctionNames.pageResumeShow, new String[]{""});// 通知H5页面resume
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView2 != null) {
            webView2.onPause();
        }
    }

    private void initHeader(View headerView) {
        errorView = (CustomErrorInfoView) headerView.findViewById(R.id.error_view);
        errorView.hideFirstImage(false);
        webViewContainer = (RelativeLayout) headerView.findViewById(R.id.parent_webview_container);
        refreshWebView = (PullToRefreshCommonWebView) headerView.findViewById(R.id.webView);
        // Pulling is disabled, but the listener below still reloads webView2 if a refresh is
        // triggered.
        refreshWebView.setPullMode(PullMode.DISABLED);
        webView2 = refreshWebView.getRefreshableView();
        refreshWebView.setRefreshListener(new PullToRefreshCommonWebView.RefreshListener() {

            @Override
            public void onRefresh(CommonWebView view) {
                if (webView2 != null) {
                    webView2.reload();
                }
            }
        });

        // These register this fragment for page and chrome callbacks and expose it to page scripts
        // through ParentCommonJsCallNativeInterface.
        webView2.setPageListener(this);
        webView2.setChromeCallback(this);
        webView2.addJsInterface(new ParentCommonJsCallNativeInterface(this));
        applyPendingOrientation();
    }

    public void applyPendingOrientation() {
        if (!StringUtils.isEmpty(loadUrl2)) {
            flagY = false;
            interactionEnabled = false;
            if (!loadUrl2.toLowerCase().startsWith("http")) {
                currentUrl = ServerConfig.WEB_BASE_URL + loadUrl2;
            } else {
                currentUrl = loadUrl2;
            }
            // When this is true, message 100 leaves the loading view up, so success then depends
            // on closeLoading.
            isRecorderEnabled = hasLoginParams(currentUrl);
            errorView.showState(ViewState.LOADING);
            webView2.loadUrl(CommonUtils.normalizeUrl(currentUrl));
            // Arms the timeout before starting the page timer; onPageFinished3 stops the timer.
            this.requestLocation();
            this.startPageTimer();
        }

    }

    // 20秒内未加载完成则按超时处理
    private void requestLocation() {
        // Dropping any pending 100 and 200 first keeps a completion or timeout queued for an
        // earlier load from acting on this one; then a fresh 200 is queued.
        timeoutHandler.removeMessages(100);
        timeoutHandler.removeMessages(200);
        timeoutHandler.sendEmptyMessageDelayed(200, 20 * 1000);
    }

    @Override
    public void onPageFinished3(String url) {
        stopPageTimer();
        // Goes through the handler so the activity and isRecorderEnabled checks in case 100 apply.
        timeoutHandler.sendEmptyMessage(100);
    }

    @Override
    public void closeLoading(final String json) {
        // Skipped when detached, since getActivity would then be null. The work is posted to the
        // UI thread, and removing 200 stops a late timeout from replacing the success view.
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (webView2 != null) {
                        showLoadResult(true, "");
                    }
                    timeoutHandler.removeMessages(200);
                }
            });
        }
    }

    @Override
    public void onPageStarted2(WebView view, String url) {

    }

    @Override
    public void onReceivedError2(String json) {
        showLoadResult(false, getActivity() != null ? getActivity().getString(R.string.error_webview_data) : "");
        handleShareRequest(currentUrl);
    }

    private void showLoadResult(boolean success, String result) {
        // Requires initHeader to have run, because webView2 and errorView are used here without
        // null checks.
        if (success) {
            // flagY is true once the timeout has fired for this load, and in that case
            // interactionEnabled stays false.
            if (!flagY) {
                interactionEnabled = true;
            }
            webView2.setVisibility(View.VISIBLE);
            errorView.showState(ViewState.SUCCESS);
            errorView.setOnClickListener(null);
            if (refreshWebView != null) {
                refreshWebView.onRefreshComplete();
            }
        } else {
            webView2.setVisibility(View.GONE);
            // When connected, the passed result is replaced by the parse-error string; only the
            // offline branch shows it.
            if (NetworkUtils.isNetworkConnected()) {
                String errDesc = getString(R.string.error_data_parse);
                errorView.showStateWithInfo(ViewState.ERROR, errDesc);
                errorView.setIconBackgroundVisible(R.drawable.custom_error_request_data);
            } else {
                errorView.setIconBackgroundVisible(R.drawable.custom_error_info_net_icon);
                errorView.showStateWithInfo(ViewState.ERROR, result);
            }
            errorView.setErrorClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    errorView.showState(ViewState.LOADING);
                    if (webView2 != null) {
                        // Retrying repeats the whole load, including a fresh timeout and page
                        // timer.
                        applyPendingOrientation();
                    }
                }
            });
            StatsTracker.logEvent("index", "web_index_wrong");
            
        }
    }
    @Override
    public void onRetry(int current_page_index, int next_page_index) {
        // Retries only when the fragment is attached, the view exists and a URL has been built.
        if (isAdded() && webView2 != null && !StringUtils.isEmpty(currentUrl)) {
            applyPendingOrientation();
        }
    }

    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 100:// 加载完成 关闭LoadingView
                // If the activity is gone or isRecorderEnabled is true, nothing is done and a
                // pending timeout stays queued.
                if (getActivity() != null && !getActivity().isFinishing() && !isRecorderEnabled) {
                    showLoadResult(true, "");
                    timeoutHandler.removeMessages(200);
                    timeoutHandler.removeMessages(100);
                }
                break;

            case 200:// 加载超时

                // Acts only while the load has not been marked successful. Setting flagY keeps a
                // later success from enabling interaction.
                if (!interactionEnabled) {
                    flagY = true;
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                showLoadResult(false, getString(R.string.error_webview_timeout_data));
                            }
                        });

                    }
                }

                break;
            }
            super.handleMessage(msg);
        };
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView2 != null) {
            webView2.destroy();
        }
        // Unregisters both events after the web view is destroyed.
        showWeChatPayDialog();
    }

    public void openGallery() {

        EventCenter.register(1018, this);
        EventCenter.register(5016, this);

    }

    public void showWeChatPayDialog() {
        EventCenter.unregister(1018, this);
        EventCenter.unregister(5016, this);
    }

    @Override
    public void onEvent(Event event) {
        if (null != event) {
            if (event.id == 1018) {
                if (!isUserVisible) {// 此界面不可见时才刷新
                    applyPendingOrientation();
                }

            } else if (event.id == 5016) {
                applyPendingOrientation();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.setUserVisibleHint(hidden);
        if (hidden) {
            isUserVisible = false;
        } else {
            isUserVisible = true;
        }
    }

}
