/*
 * Generic screen that loads the URL given under LOAD_URL into a CommonWebView, with an optional
 * fixed header title from KEY_TITLE. BaseWebViewActivity.onCreate calls initContent, which sets
 * the layout, builds the header and assigns webView. It then adds the common parameters to the URL
 * and starts loading while the error view shows loading. Load callbacks switch the error view to
 * success, or to an error with a retry that reloads the URL. Page titles feed the header unless a
 * fixed title was given, and getInitParams gives the page a JSON object of domain, client and
 * device values.
 */
package com.sybelio.regist.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sybelio.event.HelperProvider;
import com.sybelio.regist.R;
import com.sybelio.regist.RegistConfig;
import com.sybelio.regist.url.UrlUtils;
import com.sybelio.regist.view.CommonHeaderView;
import com.sybelio.regist.view.CustomErrorInfoView;
import com.sybelio.regist.webkit.CommonWebView;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 加载h5内容通用界面
 */
public class CommonWebViewActivity extends BaseWebViewActivity implements CommonWebView.OnWebViewCallBack {

    /**
     * 要加载的地址
     */
    public static final String LOAD_URL = "load_url";

    /**
     * 标题
     */
    public static final String KEY_TITLE = "key_title";

    private CommonHeaderView headerView;

    /**
     * URL that is loaded. After initViews it includes the common parameters, and retry reloads
     * this same value.
     */
    private String url2 = "";

    private LinearLayout contentLayout;

    private CustomErrorInfoView errorView;

    private String title;

    /**
     * Page titles in the order received, without the 找不到网页 title. Cleared in initContent.
     */
    private LinkedList<String> titleHistory = new LinkedList<String>();

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.regist_help_center);

        url2 = getIntent().getStringExtra(LOAD_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        // finish() only marks the activity to close; this method goes on and initViews still runs.
        if (StringUtils.isEmpty(url2)) {
            finish();
        }
        initViews();
        errorView.setState(CustomErrorInfoView.ViewState.LOADING);
        titleHistory.clear();
    }

    @Override
    protected void onResume() {
        // resumeTimers resumes JavaScript timers for every WebView in the process, not just this
        // one.
        webView.resumeTimers();
        super.onResume();
    }

    private void initViews() {
        headerView = (CommonHeaderView) findViewById(R.id.class_rule_fragment_header);
        headerView.setButtonsVisibility(View.VISIBLE, View.GONE);
        headerView.setBackgroundColor(getResources().getColor(R.color.regist_title_color));
        headerView.setLeftIcon(R.drawable.regist_back_selector);
        if (!StringUtils.isEmpty(title)) {
            headerView.setCenterTitle(title);
        } else {
            headerView.setCenterTitle("");
        }
        headerView.setClickListener(new CommonHeaderView.ButtonClickListener() {

            @Override
            public void onButtonClick(int buttonId) {
                if (buttonId == 0) {
                    finish();
                }
            }
        });
        contentLayout = (LinearLayout) findViewById(R.id.lin_content);

        webView = (CommonWebView) findViewById(R.id.webView);
        // LOAD_NO_CACHE sends each load to the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        errorView = (CustomErrorInfoView) findViewById(R.id.error_view);
        // Common parameters are added once, before the first load, so retries reuse the same URL.
        url2 = UrlUtils.appendCommonParams(url2);
        // The listener is set before loadUrl so the first page's success or error callbacks reach
        // this activity.
        webView.setOnWebViewCallBackListener(this);
        webView.loadUrl(url2);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoadSuccess() {
        // Both load callbacks post to the UI thread, because they change the error view.
        runOnUiThread(new Runnable() {
            public void run() {
                showLoadResult(true, "");
            }
        });
    }

    @Override
    public void onPageLoadError() {
        runOnUiThread(new Runnable() {
            public void run() {
                showLoadResult(false, getString(R.string.regist_error_webview_data));
            }
        });
    }

    private void showLoadResult(boolean success, String msg) {
        if (success) {
            errorView.setState(CustomErrorInfoView.ViewState.SUCCESS);
            errorView.setRetryClickListener(null);
            return;
        }

        errorView.setStateMessage(CustomErrorInfoView.ViewState.ERROR, msg);
        // Retry puts the view back into loading, clears the web history and reloads url2.
        errorView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setState(CustomErrorInfoView.ViewState.LOADING);
                webView.clearHistory();
                webView.loadUrl(url2);
            }
        });
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        // A fixed KEY_TITLE wins. Otherwise the page title is shown, with 找不到网页 replaced by 帮助和客服.
        if (title != null) {
            if (!StringUtils.isEmpty(this.title)) {
                headerView.setCenterTitle(this.title);
            } else {
                headerView.setCenterTitle(title.equals("找不到网页") ? "帮助和客服" : title);
            }

            if (!title.equals("找不到网页")) {
                titleHistory.add(title);
            }
        }
    }

    @Override
    public String getInitParams() {
        // The object is new, so both optString checks find empty values and domain and img_domain
        // are always put. If any put throws, the method returns the empty string.
        JSONObject jsonObject = null;
        String jsonStr = "";
        try {
            jsonObject = new JSONObject();
            if(StringUtils.isEmpty(jsonObject.optString("domain"))) {
                jsonObject.put("domain", UrlUtils.normalizeUrl(RegistConfig.baseUrl));
            }
            if(StringUtils.isEmpty(jsonObject.optString("img_domain"))) {
                jsonObject.put("img_domain", PreferenceUtils.getString("shared_preferences_set", "img_domain_path", ""));
            }
            jsonObject.put("session_key", "");
            jsonObject.put("client_type", "mobile");
            jsonObject.put("client_name", RegistConfig.schoolType);
            jsonObject.put("server_type", RegistConfig.environment);
            jsonObject.put("native_version", StringUtils.getVersionName(this));
            jsonObject.put("uuid", HelperProvider.getUtils().getUuid());
            jsonObject.put("user_id", "");
            jsonObject.put("ver", "2.5.0.1000");
            jsonStr = jsonObject.toString();
        } catch (Exception e) {

        }
        return jsonStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
        }
    }
}
