/*
 * Shows a video player above a web view, reusing the parent class's view creation. onViewCreated
 * hides the header. Below SDK level 16 it toasts an error and finishes the activity; otherwise it
 * shows the player. In both cases it then registers for events 1018 and 5016, and either event
 * reloads the current URL into webView. onDestroy destroys the web view, calls
 * JCVideoPlayer.releaseAllVideos and unregisters both events.
 */
package com.sybelio.jzt.webkit.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventTaskRunnable;
import com.sybelio.exoplayer.JCVideoPlayer;
import com.sybelio.jzt.R;
import com.sybelio.jzt.view.ToastUtil;

/**
 * 统一封装带有视频和网页的webview
 */
public class ParentVideoAndWebViewFragment extends CommonWebViewFragment implements EventTaskRunnable {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestLocation();
        initHeader(view);
        applyPendingOrientation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 隐藏标题栏
    private void requestLocation() {
        // Uses the inherited headerView field, not the view passed to onViewCreated.
        headerView.setVisibility(View.GONE);
    }

    private void initHeader(View headerView) {
        // Below API level 16 the activity is finished, but this method still returns, so
        // onViewCreated goes on to register for events.
        if (Build.VERSION.SDK_INT < 16) {
            ToastUtil.makeToast(getResources().getText(R.string.parent_player_status_error_no_info).toString())
                    .show();
            getActivity().finish();
        } else {
            videoPlayView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        JCVideoPlayer.releaseAllVideos();
        openGallery();
    }

    /**
     * Here registration lives in applyPendingOrientation and removal in openGallery, which
     * onDestroy calls.
     */
    public void applyPendingOrientation() {
        EventCenter.register(1018, this);
        EventCenter.register(5016, this);

    }

    public void openGallery() {
        EventCenter.unregister(1018, this);
        EventCenter.unregister(5016, this);
    }

    @Override
    public void onEvent(Event event) {
        if (null != event) {
            // Both event ids do the same reload of webView through loadCurrentUrl.
            if (event.id == 1018) {
                loadCurrentUrl(webView);
            } else if (event.id == 5016) {
                loadCurrentUrl(webView);
            }
        }
    }

    public void showWeChatPayDialog() {

    }

    @Override
    public void onPageStarted2(WebView view, String url) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
