// Stand-in for the Crosswalk runtime (org.xwalk.core, not served by Maven Central).
// The view hands the page to a system WebView inside it: loading, scripts, the JS bridge and
// the load and title callbacks of the resource and UI clients go through that WebView.
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class XWalkView extends FrameLayout {
    public static final int RELOAD_NORMAL = 0;
    public static final int RELOAD_IGNORE_CACHE = 1;

    private final XWalkSettings settings = new XWalkSettings();
    private final XWalkNavigationHistory history = new XWalkNavigationHistory();
    private final XWalkExternalExtensionManager extensionManager = new org.xwalk.core.extension.XWalkExternalExtensionManagerImpl();
    private String url;
    private String title;

    private WebView webView;
    private XWalkUIClient uiClient;
    private XWalkResourceClient resourceClient;

    public XWalkView(Context context) {
        super(context);
        init(context);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return resourceClient != null && resourceClient.shouldOverrideUrlLoading(XWalkView.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                XWalkView.this.url = url;
                if (resourceClient != null) {
                    resourceClient.onLoadStarted(XWalkView.this, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (resourceClient != null) {
                    resourceClient.onLoadFinished(XWalkView.this, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (resourceClient != null) {
                    resourceClient.onReceivedLoadError(XWalkView.this, errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                XWalkView.this.title = title;
                if (uiClient != null) {
                    uiClient.onReceivedTitle(XWalkView.this, title);
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public XWalkSettings getSettings() {
        return settings;
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return history;
    }

    public XWalkExternalExtensionManager getExtensionManager() {
        return extensionManager;
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    public void setResourceClient(XWalkResourceClient client) {
        resourceClient = client;
    }

    public void setDownloadListener(XWalkDownloadListener listener) {
    }

    public void load(String url, String content) {
        this.url = url;
        history.add(url);
        if (content != null) {
            webView.loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        load(url, null);
    }

    public void loadUrl(String url, java.util.Map<String, String> headers) {
        this.url = url;
        history.add(url);
        webView.loadUrl(url, headers);
    }

    public void reload(int mode) {
        webView.reload();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    public void clearCache(boolean includeDiskFiles) {
    }

    public void pauseTimers() {
    }

    public void resumeTimers() {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public void onDestroy() {
        webView.destroy();
    }
}
