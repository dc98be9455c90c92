/*
 * Shows a web page whose address and heading arrive as the intent extras "url" and "title", under
 * a header with a back control. onCreate first checks the network type. With no connection it
 * hides the WebView and shows a fallback layout instead. Otherwise it enables JavaScript, turns
 * off caching and loads the address. Any click on the registered back control ends the activity.
 */
package com.galveren.ienglish.book.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galveren.flippedjxb.utils.NetUtils;
import com.galveren.ienglish.book.R;

public class WebViewActivity extends Activity implements View.OnClickListener {

    private WebView webView;
    private String url;
    private String title;
    private TextView titleTv;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ienglish_about_us);
        // The back control is the only view given this listener, so onClick does not check which
        // view was tapped.
        findViewById(R.id.head_back_ll).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.activity_bookcontent_about_us_webview);
        titleTv = (TextView) findViewById(R.id.activity_bookcontent_about_us_title);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        linearLayout = (LinearLayout) findViewById(R.id.activity_bookcontent_about_us_load_no_network_ll);
        titleTv.setText(title + "");
        // 0 means no network connection
        if (NetUtils.getNetWorkType(this) == 0) {
            webView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Every load goes to the network rather than the WebView cache, so the page cannot
            // show offline; this is why the no-network layout is chosen before any load is
            // attempted.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // Delegating to the superclass keeps the WebView's default handling of
                    // JavaScript alerts.
                    return super.onJsAlert(view, url, message, result);
                }
            });
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing the link to an external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
