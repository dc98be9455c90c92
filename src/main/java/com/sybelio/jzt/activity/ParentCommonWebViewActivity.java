/*
 * Shows a web page in a CommonWebViewFragment set up from the launching intent. onCreate copies
 * the intent extras into fields and sets the orientation. It then reuses the fragment restored
 * under the tag "common_add_view" or adds a new one that carries the same values as arguments. The
 * back key and activity results go to that fragment. From onCreate to onDestroy the activity
 * listens for event 5017 and, on the UI thread, tells the page's JavaScript that login succeeded;
 * finish may first start a follow-up screen chosen from the "fragment_open_type" extra.
 */
package com.sybelio.jzt.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.ai.activity.CourseDetailActivity;
import com.sybelio.event.EventCenter;
import com.sybelio.event.EventCenter.Event;
import com.sybelio.event.EventCenter.EventListener;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.user.ParentLoginCodeActivity;
import com.sybelio.jzt.bean.JsCustomEventMessage;
import com.sybelio.jzt.webkit.CommonWebView;
import com.sybelio.jzt.webkit.NativeJsFunctionNames;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.webkit.NativeCallJsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于显示网页
 */
public class ParentCommonWebViewActivity extends MyBaseFragmentActivity implements EventListener {
    /**
     * Class from the "fragment_open_type" extra; it is null unless the caller supplied one, and
     * when set, finish uses it to pick the next screen.
     */
    private Class<?> fragmentOpenType;

    /**
     * Points at the fragment in the container once onCreate has restored or added it; callers
     * still check it for null.
     */
    public CommonWebViewFragment webViewFragment;
    private String shareContent = "";// 分享显示的内容
    private String shareUrl = "";// 分享的target_url
    private String loadUrl = "";// 页面加载的地址
    private String webViewTitle = "";// 标题
    private String shareType = "";// 分享的类型
    private int headViewVisible = 0;
    private String loadParams = "";// 页面加载时需要传入的参数
    private String webViewRefer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_webview_layout);

        initViews();
        if (getIntent() != null) {
            // getStringExtra yields null for an absent extra, so these fields can become null
            // instead of keeping their "" defaults, and the null is passed on in the fragment
            // arguments.
            loadUrl = getIntent().getStringExtra("load_url");
            shareType = getIntent().getStringExtra("share_type");
            shareContent = getIntent().getStringExtra("share_content");
            shareUrl = getIntent().getStringExtra("share_url");
            webViewTitle = getIntent().getStringExtra("key_webview_title");
            headViewVisible = getIntent().getIntExtra("key_head_view_visible", 0);
            loadParams = getIntent().getStringExtra("load_params");
            webViewRefer = getIntent().getStringExtra("key_webview_refer");
            fragmentOpenType = (Class<?>) getIntent().getSerializableExtra("fragment_open_type");
            // Any non-zero value allows rotation; an absent extra reads as 0 and locks the screen
            // to portrait.
            if (getIntent().getIntExtra("key_can_rotate", 0) != 0) {
                // 屏幕可以横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                // 屏幕竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // After recreation the FragmentManager has already restored the fragment, so it is looked
        // up by the tag addWebViewFragment uses; adding another would place a second web page in
        // the container.
        if (savedInstanceState != null) {
            webViewFragment = (CommonWebViewFragment) getSupportFragmentManager()
                    .findFragmentByTag("common_add_view");
        }
        if (webViewFragment == null) {
            addWebViewFragment();
        }

        // 注册登录成功事件
        registerLoginEvent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initViews() {

    }

    /**
     * Builds the fragment arguments from the fields, so it must run after onCreate has read the
     * extras.
     */
    private void addWebViewFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        webViewFragment = new CommonWebViewFragment();
        Bundle b = new Bundle();
        b.putString("load_url", loadUrl);
        b.putString("share_type", shareType);
        b.putString("share_content", shareContent);
        b.putString("share_url", shareUrl);
        b.putString("key_webview_title", webViewTitle);
        b.putInt("key_head_view_visible", headViewVisible);
        b.putString("load_params", loadParams);
        b.putString("key_webview_refer", webViewRefer);
        webViewFragment.setArguments(b);

        // The fragment is added only when none was restored, so webViewFragment points at the
        // single instance in the container.
        transaction.add(R.id.parent_common_webview_fragment, webViewFragment, "common_add_view");
        // The back key never pops this entry, because onKeyDown consumes it.
        transaction.addToBackStack("common_add_view");
        // Allowing state loss keeps the commit from throwing if the activity's state has already
        // been saved.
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

    /**
     * The Umeng and JPush session calls here are paired with the ones in onPause.
     */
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
        // Every result goes to the web fragment, whatever the request code; nothing is forwarded
        // while the fragment is null.
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        // 判断指定打开页面
        if (null != fragmentOpenType) {
            // Example: ParentLoginCodeActivity.class or CourseDetailActivity.class opens that
            // activity directly; any other class, such as ParentFragment.class, opens MainActivity
            // with the class put back under "fragment_open_type". The activity closes in every
            // case.
            Intent intent;
            if (fragmentOpenType == ParentLoginCodeActivity.class) {
                intent = new Intent(ParentCommonWebViewActivity.this, ParentLoginCodeActivity.class);
            } else if (fragmentOpenType == CourseDetailActivity.class) {
                intent = new Intent(ParentCommonWebViewActivity.this, CourseDetailActivity.class);
            } else {
                intent = new Intent(ParentCommonWebViewActivity.this, MainActivity.class);
                intent.putExtra("fragment_open_type", fragmentOpenType);
            }
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * 拦截返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, even with no fragment, so leaving the page is up to the
        // fragment's handleBack; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webViewFragment != null) {
                webViewFragment.handleBack();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate, so EventCenter no longer calls into a
        // destroyed activity.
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
        // The web view is touched through runOnUiThread, whatever thread delivers the event; other
        // event ids are ignored.
        if (event != null) {
            switch (event.id) {
                case 5017: // 登录成功事件
                    this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The fragment or its web view may not exist yet, and in that case the
                            // notice is dropped.
                            if (webViewFragment != null && webViewFragment.webView != null) {
                                notifyLoginSuccess(webViewFragment.webView);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Sends the same JSON text {"result":"success"} twice: once wrapped in a
     * "loginSuccessCallback" custom event through dispatchEvent, and once as the argument of the
     * loginSuccessCallback function. A JSONException can only come from building the JSON and is
     * just printed. Being static, it uses only the web view it is given.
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
