/*
 * Shows a page that can play video in a ParentVideoAndWebViewFragment, set up from the "load_url"
 * extra alone. onCreate reuses the fragment restored under "common_video_play_view" or adds a new
 * one. The field then carries back-key handling, activity results and login notices to that
 * fragment. From onCreate to onDestroy the activity listens for event 5017 and, on the UI thread,
 * calls into the page's JavaScript to report login success.
 */
package com.sybelio.jzt.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.JsCustomEventMessage;
import com.sybelio.jzt.webkit.CommonWebView;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.jzt.webkit.fragment.ParentVideoAndWebViewFragment;
import com.sybelio.webkit.NativeCallJsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于展示可播放视频的网页
 */
public class ParentCommonWebViewAndVideoActivity extends MyBaseFragmentActivity implements EventListener {

    /**
     * Set in onCreate to the added or restored fragment; used for back handling, results and login
     * notification.
     */
    public ParentVideoAndWebViewFragment videoWebViewFragment;
    /**
     * Becomes null if the intent lacks "load_url", since getStringExtra returns null then; that
     * null goes into the fragment arguments.
     */
    private String loadUrl = "";// 页面加载的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_common_webivew_fragment_layout);

        if (getIntent() != null) {
            loadUrl = getIntent().getStringExtra("load_url");
        }

        // Looks up the fragment restored after recreation by the tag addVideoFragment uses, so a
        // second copy is not added to the container.
        if (savedInstanceState != null) {
            videoWebViewFragment = (ParentVideoAndWebViewFragment) getSupportFragmentManager()
                    .findFragmentByTag("common_video_play_view");
        }
        if (videoWebViewFragment == null) {
            addVideoFragment();
        }
        // 注册登录成功事件
        registerLoginEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Only the URL is passed to the fragment, so this must run after onCreate has read it.
     */
    private void addVideoFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        videoWebViewFragment = new ParentVideoAndWebViewFragment();
        Bundle b = new Bundle();
        b.putString("load_url", loadUrl);
        videoWebViewFragment.setArguments(b);

        transaction.add(R.id.parent_common_webview_fragment, videoWebViewFragment, "common_video_play_view");
        transaction.addToBackStack("common_video_play_view");
        // Allowing state loss keeps the commit from throwing once the state has been saved; the
        // back stack entry is not popped by the back key, because onKeyDown consumes it.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the fragment, whatever the request code.
        if (videoWebViewFragment != null) {
            videoWebViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // Unlike ParentCommonWebViewActivity, no follow-up screen is started before closing.
        super.finish();
    }

    /**
     * 拦截返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so closing depends on the fragment's handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoWebViewFragment != null) {
                videoWebViewFragment.handleBack();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so EventCenter stops delivering to a destroyed
        // activity.
        unregisterLoginEvent();
    }

    public void registerLoginEvent() {
        EventCenter.register(5017, this);
    }

    public void unregisterLoginEvent() {
        EventCenter.unregister(5017, this);
    }

    @Override
    public void onEvent(Event event) {
        if (event != null) {
            switch (event.id) {
                case 5017: // 登录成功事件
                    // The fragment's web view is used only on the UI thread; if the fragment or
                    // its web view is missing, the notice is skipped.
                    this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (videoWebViewFragment != null && videoWebViewFragment.webView != null) {
                                notifyLoginSuccess(videoWebViewFragment.webView);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Same as ParentCommonWebViewActivity.notifyLoginSuccess: the JSON {"result":"success"}
     * reaches the page once as a "loginSuccessCallback" custom event via dispatchEvent and once as
     * a direct loginSuccessCallback call; a JSONException is only printed.
     */
    public static void notifyLoginSuccess(CommonWebView webView) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", "success");
            JsCustomEventMessage customEvent = JsCustomEventMessage.buildTriggerEvent(
                    "loginSuccessCallback", new Object[] { json.toString() });
            NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.dispatchEvent,
                    new Object[] { customEvent });
            NativeCallJsUtils.invokeJsFunction(webView, NativeJsFunctionNames.loginSuccessCallback,
                    new String[] { json.toString() });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
