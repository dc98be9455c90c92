/*
 * Hosts a CommonWebViewFragment that loads one server page, picked by the "function" int extra.
 * onCreate builds url in buildUrl from the intent extras. It then either reuses the fragment
 * restored under the tag "common_setting_view" or adds a new one that carries url. The back key
 * goes to the fragment's handleBack. The overridden finish() can open a follow-up screen named by
 * the "fragment_open_type" extra before it closes, and onResume/onPause report to Umeng and JPush.
 */
package com.sybelio.jzt.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.logcore.Logger2;
import com.sybelio.jzt.MyBaseFragmentActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.user.ParentLoginCodeActivity;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class SettingWebViewActivity extends MyBaseFragmentActivity {

    Logger2 logger = new Logger2("SettingWebViewActivity");

    /**
     * These values index PAGE_URLS, and index 1 has no constant here.
     */
    public static final int FUNCTION_ORDER_LIST = 0;
    public static final int FUNCTION_QUESTION = 2;
    public static final int FUNCTION_FEEDBACK = 3;
    public static final String FUNCTION_EXTRA = "function";
    public static final String PAID_TYPE_EXTRA = "paid_type";
    public static final String SOURCE_TYPE_EXTRA = "source_type";
    /**
     * Stays empty when the function extra is missing or out of range, and the fragment is then
     * given an empty load_url.
     */
    private String url = "";
    public CommonWebViewFragment webViewFragment;
    private Class<?> fragmentOpenType;

    /**
     * Order must match the FUNCTION_ constants: 0 order list, 1 vip, 2 question, 3 feedback.
     */
    private static final String[] PAGE_URLS = {"/parentMobile/ucenter/orderlistForInterest.vpage",
            "/parentMobile/ucenter/vip.vpage", "/view/mobile/parent/question",
            "/parentMobile/ucenter/feedback.vpage" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_add_child_detail_layout);
        if (getIntent() != null) {
            buildUrl(getIntent());
        }
        initListeners();
        // After recreation the FragmentManager restores the fragment, so it is looked up by tag
        // here to avoid adding a second copy on top of it.
        if (savedInstanceState != null) {
            webViewFragment = (CommonWebViewFragment) getSupportFragmentManager()
                    .findFragmentByTag("common_setting_view");
        }
        if (webViewFragment == null) {
            addWebViewFragment();
        }
    }

    private void buildUrl(Intent intent) {
        int function = intent.getIntExtra(FUNCTION_EXTRA, -1);
        // For example, function 3 gives WEB_BASE_URL plus "/parentMobile/ucenter/feedback.vpage",
        // while the default -1 or a value of 4 leaves url empty.
        if (function >= 0 && function < PAGE_URLS.length) {
            url = ServerConfig.WEB_BASE_URL.concat(PAGE_URLS[function]);
        }
        // The order list gets the login user id as pid, fixed paging of 5 items from page 1, and
        // isPaid set to the paid_type extra, which is left blank when that extra is absent; a
        // missing login id gives an empty pid.
        if (function == FUNCTION_ORDER_LIST && !StringUtils.isEmpty(url)) {
            String loginUserId = PreferenceUtils.getString("shared_preferences_set",
                    "login_user_id", "");
            url = url.concat("?pid=").concat(loginUserId).concat("&pageSize=5&pageIndex=1&isPaid=");
            String type = intent.getStringExtra(PAID_TYPE_EXTRA);
            if (type != null) {
                url = url.concat(type);
            }
        }
        if (function == FUNCTION_FEEDBACK && !StringUtils.isEmpty(url)) {
            String loginUserId = PreferenceUtils.getString("shared_preferences_set",
                    "login_user_id", "");
            // For example, a stored login id "42" ends the feedback url with "?pid=42".
            url = url.concat("?pid=").concat(loginUserId);
        }

        // 问题页面添加source参数
        String sourceType = getIntent().getStringExtra(SOURCE_TYPE_EXTRA);
        // The source parameter is added only when source_type is non-empty; when url is empty, the
        // result is just the query string.
        if (function == FUNCTION_QUESTION && !StringUtils.isEmpty(sourceType)) {
            url = url.concat("?source=").concat(sourceType);
        }

        // Null when the extra is absent, in which case finish() opens nothing extra.
        fragmentOpenType = (Class<?>) getIntent().getSerializableExtra(
                "fragment_open_type");
    }

    private void initListeners() {
    }

    private void addWebViewFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        webViewFragment = new CommonWebViewFragment();
        Bundle wb_bundle = new Bundle();
        wb_bundle.putString("load_url", url);
        wb_bundle.putString("share_type", "");
        wb_bundle.putString("share_content", "");
        wb_bundle.putString("share_url", "");
        wb_bundle.putString("key_webview_title", "");
        // Added to the back stack under the same tag that onCreate looks up.
        wb_bundle.putInt("key_head_view_visible", 0);
        webViewFragment.setArguments(wb_bundle);

        ft.add(R.id.parent_add_child_detail_fragment, webViewFragment,
                "common_setting_view");
        ft.addToBackStack("common_setting_view");
        // Commits even if the activity state was already saved, and the transaction can then be
        // lost on restore.
        ft.commitAllowingStateLoss();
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
        // Umeng and JPush session tracking, paired with the calls in onPause.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Every path that finishes this activity comes through here. ParentLoginCodeActivity is
        // opened directly, and any other class goes to MainActivity with the class passed along in
        // the same extra.
        if(fragmentOpenType != null) {
            Intent intent = null;
            if (fragmentOpenType == ParentLoginCodeActivity.class) {
                intent = new Intent(SettingWebViewActivity.this, ParentLoginCodeActivity.class);
            } else {
                intent = new Intent(SettingWebViewActivity.this, MainActivity.class);
                intent.putExtra("fragment_open_type", fragmentOpenType );
            }
            startActivity(intent);
        }
        super.finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        // Back is always consumed and handed to the fragment's handleBack, so the default back
        // handling never runs here; if the fragment is null, back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handle = true;
            if (webViewFragment != null) {
                webViewFragment.handleBack();
            }
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }
}
