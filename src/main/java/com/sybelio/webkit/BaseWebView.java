/*
 * A WebView subclass that sets up settings, the user agent, the proxy and its page and chrome
 * clients in the constructor. It then sends navigation, resource interception, SSL errors and
 * downloads through its own handlers. Load outcomes reach an optional PageListener: hasError makes
 * each load report either an error or a finish, and destroyed silences callbacks once destroy has
 * run. Each loadUrl call first clears hasError and, for http(s) URLs, copies the stored login
 * cookies into CookieManager. The no-header form also turns the JSON from setJsonParams into
 * request headers. Subclasses adjust behaviour through protected hooks for the user-agent suffix,
 * interception, extra cookies and allowed hosts.
 */
package com.sybelio.webkit;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sybelio.config.AppConfig;
import com.sybelio.logcore.Logger2;
import com.sybelio.download.CacheManager;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.ProxyConfig;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.PreferenceUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import me.everything.webp.WebPDecoder;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebView extends WebView {

    private Logger2 logger = new Logger2("WebViewForFlash");
    private Context context = null;
    private PageListener pageListener = null;//页面监听
    private NewPageListener newPageListener; //打开新窗口时的回调监听
    /**
     * Cleared at the start of every loadUrl and every handleUrlLoading, and set only by
     * onReceivedError.
     */
    private boolean hasError = false; // onPageFinished 与 onReceivedError 只能回调一个
    private boolean touchBlocked = false;//是否禁止乱点

    /**
     * Set before super.destroy() and never reset, so client callbacks that arrive afterwards do
     * nothing.
     */
    public boolean destroyed = false;                   //是否已经被销毁
    /**
     * -1 whenever no proxy is applied; otherwise the port last read from
     * NetConnManHelper.getLocalProxyPort(), which onResume compares to detect a change.
     */
    private int networkType = -1;                       //当前代理端口，用于判断代理是否发生变化
    private boolean networkConnected = false;           //当前是否启用了代理
    /**
     * Parsed on every loadUrl(String) call as a flat JSON object whose keys and values become
     * request headers; the empty default adds none.
     */
    private String jsonParams = "";                     //请求头的json参数
    /**
     * When true, handleUrlLoading lets the WebView load only URLs whose host passes
     * matchesAllowedHost and keeps all others out.
     */
    private boolean hostFilterEnabled = false;           //是否开启访问限制


    /**
     * Configures the view once; the final block seeds networkConnected and networkType, which
     * onResume later reconciles with the live proxy state.
     */
    @SuppressWarnings("deprecation")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setTextZoom(100);
        // On API 18 and below, images stay blocked until the progress listener below sees progress
        // above 99, which means 100.
        if (Build.VERSION.SDK_INT <= 18) {
            settings.setBlockNetworkImage(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load HTTP subresources, and the next lines accept third-party
            // cookies for this view; both APIs exist only from Lollipop.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        // 设置缓存路径
        if (CacheManager.getInstance().getCacheDirectory() != null) {
            settings.setAppCachePath(CacheManager.getInstance().getCacheDirectory().getAbsolutePath());
        }

        // The result is the default agent followed by " appId android versionName " and the extra
        // suffix. With the default empty getExtraUserAgent(), the string therefore ends in a
        // space.
        String userAgent = settings.getUserAgentString();
        String extraAgent = getExtraUserAgent();
        StringBuffer uaBuffer = new StringBuffer(userAgent);
        uaBuffer.append(" ").append(AppConfig.getAppId());
        uaBuffer.append(" ").append("android").append(" ");
        uaBuffer.append(StringUtils.getVersionName(context)).append(" ");
        uaBuffer.append(extraAgent);
        settings.setUserAgentString(uaBuffer.toString());

        if (StringUtils.needsSoftwareLayer()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, never starts.
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Created before the chrome client so that BaseWebChromeClient gets it at once;
        // setChromeCallback later only swaps the callback inside it.
        chromeCallHandler = new LocalJsCallFunction();
        setWebChromeClient(new BaseWebChromeClient(chromeCallHandler, new BaseWebChromeClient.ProgressListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (Build.VERSION.SDK_INT <= 18 && newProgress > 99) {
                    getSettings().setBlockNetworkImage(false);
                }
            }
        }, this));
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String hookUrl = request.getUrl().toString();
                    return handleUrlLoading(view, hookUrl);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            // 由子类决定是否用自定义的输入流响应请求
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Serves a subclass stream only when isInterceptEnabled() is true and
                // openInterceptStream returns non-null; otherwise, or on any exception, the
                // default super result is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        Uri uri = request.getUrl();
                        StringUtils.logUrl(uri.toString());
                        if (isInterceptEnabled()) {
                            Map<String, String> header = request.getRequestHeaders();
                            InputStream inputStream = openInterceptStream(uri);
                            Logger2.logInfo(getClass().getName(), "inputStream========>" + inputStream + "===" + uri.getPath());
                            if (inputStream != null) {
                                request.getRequestHeaders()
                                        .put("Access-Control-Allow-Origin", "*");
                                String encoding = "UTF-8";
                                String mineType = StringUtils.isEmpty(header.get("Accept")) ? "*/*" : header.get("Accept");
                                WebResourceResponse response = new WebResourceResponse(mineType, encoding, 200, "OK", request.getRequestHeaders(), inputStream);
                                return response;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @SuppressWarnings("deprecation")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                StringUtils.logUrl(url);
                WebResourceResponse response = null;
                // On API 18 and below, a URL containing .webp or format,webp in any case is
                // decoded here, re-encoded as PNG at quality 100 and served as image/webp. A null
                // bitmap or an exception leaves response null, so the WebView loads the URL
                // itself.
                if (Build.VERSION.SDK_INT <= 18 && (url.toLowerCase().contains(".webp") || url.toLowerCase().contains("format,webp"))) {
                    Log.e("webp", url);
                    try {
                        Bitmap bp = loadWebpBitmap(url);
                        if (bp != null) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            bp.compress(Bitmap.CompressFormat.PNG, 100, out);
                            bp.recycle();
                            InputStream is = new ByteArrayInputStream(out.toByteArray());
                            response = new WebResourceResponse("image/webp", "UTF-8", is);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    response = super.shouldInterceptRequest(view, url);
                }
                return response;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (!destroyed) {
                    logger.error("-----------onLoadResource " + url);
                    super.onLoadResource(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                logger.error("___________________onPageFinished ");
                if (!destroyed) {
                    // onReceivedError onPageFinished 只能回调一个
                    if (!hasError) {
                        if (pageListener != null) {
                            pageListener.onPageFinished(url);
                            logger.error("-----------onPageFinished " + url);
                        }
                    }
                    // Runs after every non-destroyed finish, whether or not hasError suppressed
                    // the listener call above.
                    com.sybelio.log.report.LogReporter.logNativeLoad(url, "", true);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                logger.error("___________________onReceivedError ");
                if (!destroyed) {
                    // Makes the following onPageFinished for the same load skip pageListener, so
                    // the listener hears about either the error or the finish.
                    hasError = true;
                    if (pageListener != null) {
                        pageListener.onReceivedError(failingUrl);
                        logger.error("-----------onReceivedError " + errorCode);
                    }
                    com.sybelio.log.report.LogReporter.logNativeLoad(failingUrl, "message=" + errorCode + description, false);
                }
            }

            // Unless sslProceedAccepted is true, the handler stays pending until the user picks a
            // dialog button.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (!destroyed) {
                    logger.error("-----------onReceivedSslError ");
                    if (!sslProceedAccepted) {
                        // 弹出对话框让用户必须选择
                        sslErrorHandler = handler;
                        if (sslErrorDialog == null) {
                            sslErrorDialog = StringUtils.createSslErrorDialog(context, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The first listener given to createSslErrorDialog dismisses
                                    // the dialog and, when the context is an Activity, finishes
                                    // it.
                                    sslErrorDialog.dismiss();
                                    if (context instanceof Activity) {
                                        ((Activity) context).finish();
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    sslErrorDialog.dismiss();
                                    sslErrorHandler.proceed();
                                }
                            });
                        }
                        if (!sslErrorDialog.isShowing()) {
                            sslErrorDialog.show();
                        }
                    } else {
                        handler.proceed();
                    }
                }
            }
        });
        setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                try {
                    logger.error("-----------onDownloadStart ");
                    // Nothing is downloaded here; the URL is handed to whatever Activity handles
                    // ACTION_VIEW, and any failure, such as no matching Activity, is only printed.
                    Uri contentUrl = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, contentUrl);
                    getContext().startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        // 通过内置http subservice来代理网络请求
        this.networkConnected = ProxyConfig.getInstance().isProxyEnabled();
        if (this.networkConnected) {
            this.networkType = NetConnManHelper.getLocalProxyPort();
            NetConnManHelper.setWebViewProxy(this, true);
        } else {
            NetConnManHelper.setWebViewProxy(this, false);
            this.networkType = -1;
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setNewPageListener(NewPageListener newPageListener) {
        this.newPageListener = newPageListener;
    }

    /**
     * Assigned in the constructor and given to BaseWebChromeClient, which delivers chrome events
     * to it.
     */
    private LocalJsCallFunction chromeCallHandler;

    public void setChromeCallback(WebChromeCallback callback) {
        if (chromeCallHandler != null) {
            chromeCallHandler.setCallback(callback);
        }
    }

    /**
     * Reconciles the recorded proxy state with ProxyConfig before resuming. A newly enabled proxy
     * is applied and its port recorded, and a newly disabled one is cleared and the port reset to
     * -1. A proxy that stays enabled is reapplied only when the port moved, e.g. recorded 8080
     * against a live 8081. The ifs run in sequence, so the newly enabled case also passes the last
     * block, which finds the port it just stored.
     */
    @Override
    public void onResume() {
        boolean proxyConnected = ProxyConfig.getInstance().isProxyEnabled();
        // 根据代理状态更新WebView的代理设置
        if (!networkConnected && !proxyConnected) {
            networkConnected = false;
            networkType = -1;
        }
        if (!networkConnected && proxyConnected) {
            networkConnected = true;
            networkType = NetConnManHelper.getLocalProxyPort();
            NetConnManHelper.setWebViewProxy(this, true);
        }
        if (networkConnected && !proxyConnected) {
            networkConnected = false;
            networkType = -1;
            NetConnManHelper.setWebViewProxy(this, false);
        }
        if (networkConnected && proxyConnected) {
            if (networkType != NetConnManHelper.getLocalProxyPort()) {
                NetConnManHelper.setWebViewProxy(this, true);
            }
            networkConnected = true;
            networkType = NetConnManHelper.getLocalProxyPort();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void loadUrl(String url) {
        // E.g. jsonParams {"token":"t1","n":5} gives headers token=t1 and n=5, since optString
        // turns every value into a string. Invalid JSON is printed, and the URL loads with
        // whatever headers were added before the failure.
        Map<String, String> header = new HashMap<String, String>();
        if (!StringUtils.isEmpty(jsonParams)) {
            try {
                JSONObject json = new JSONObject(jsonParams);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    header.put(key, json.optString(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadUrl(url, header);
    }

    @Override
    public void loadUrl(String url, Map<String, String> header) {
        // Cleared before each load so that an error from an earlier page cannot suppress this
        // page's onPageFinished; cookies are then written before super.loadUrl issues the request.
        hasError = false;
        try {
            StringUtils.logUrl(url);
            syncCookiesIfHttp(url);
            super.loadUrl(url, header);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        logger.error("CommonWebView destroy ");
        try {
            // Set first so that callbacks racing with teardown see it; any Exception is printed
            // and any Error is swallowed.
            destroyed = true;
            super.destroy();
            logger.error("--------------------------------------CommonWebView destroy ");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While touchBlocked is true, returning false drops every touch event for this view and
        // its children.
        if (touchBlocked) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 是否屏蔽乱点
     *
     * @param blocked
     */
    public void setTouchBlocked(boolean blocked) {
        touchBlocked = blocked;
    }

    public static final String JS_INTERFACE_NAME = "external";

    public void addJsInterface(Object jsInterface) {
        if (jsInterface != null) {
            addJavascriptInterface(jsInterface, JS_INTERFACE_NAME);
        }
    }

    /**
     * Every method has a default, so implementers override only what they need. Each named entry
     * point delegates down a chain to an empty end: onReceivedError to onReceivedError2,
     * onPageError and onPageLoadError; onPageFinished to onPageFinished3, onPageLoadFinished and
     * onPageLoadSuccess.
     */
    public interface PageListener {
        public default void onReceivedError(String url) { onReceivedError2(url); }

        public default void onPageFinished(String url) { onPageFinished3(url); }

        default void onReceivedError2(String url) { onPageError(url); }

        default void onPageError(String url) { onPageLoadError(url); }

        default void onPageLoadError(String url) { }

        default void onPageFinished3(String url) { onPageLoadFinished(url); }

        default void onPageLoadFinished(String url) { onPageLoadSuccess(url); }

        default void onPageLoadSuccess(String url) { }

        default void onPageStarted2(android.webkit.WebView view, String url) { onPageLoadStart(url); }

        default void onPageLoadStart(String url) { }
    }


    /**
     * Static, so one value applies to every BaseWebView in the process; when true, SSL errors are
     * proceeded without a dialog.
     */
    private static boolean sslProceedAccepted = false;
    private Dialog sslErrorDialog;
    private SslErrorHandler sslErrorHandler;

    /**
     * Copies the stream in 1024-byte reads until read returns -1. An IOException ends the copy
     * early and returns the bytes read so far, and the stream is left for the caller to close.
     */
    static private byte[] readStream(InputStream inStream) {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream(1024);
        byte[] data = new byte[1024];

        try {
            for (int count = -1; (count = inStream.read(data)) >= 0; ) {
                outstr.write(data, 0, count);
            }
        } catch (IOException localIOException) {
        }
        return outstr.toByteArray();
    }

    /**
     * Prefers a non-empty cache file for the URL. Otherwise it downloads and decodes the bytes,
     * then writes the raw WebP bytes to the cache file when CacheManager supplied one. It returns
     * null when decoding yields nothing or when URL parsing or I/O fails.
     */
    private static Bitmap loadWebpBitmap(String webpURL) {
        Bitmap bitmap = null;
        try {
            File file = CacheManager.getInstance().getCacheFile(webpURL);
            if (file != null && file.exists() && file.length() > 0) {
                FileInputStream fileInputStream = new FileInputStream(file);
                bitmap = WebPDecoder.getInstance().decodeWebP(BaseWebView.readStream(fileInputStream));
                fileInputStream.close();
            } else {
                URL url = new URL(webpURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                byte[] arrayOfByte = BaseWebView.readStream(inputStream);

                bitmap = WebPDecoder.getInstance().decodeWebP(arrayOfByte);
                if (file != null) {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(arrayOfByte);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
                inputStream.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns true when the WebView must not load the URL itself. With the host filter on, the
     * result is simply whether the host is disallowed. Otherwise an empty URL returns true. An
     * http, https, ftp or ftps URL, matched in any case, loads in place, unless a NewPageListener
     * is set and the URL contains new_page. Any other scheme, e.g. tel:123, is sent to an
     * ACTION_VIEW Intent and returns true.
     */
    private boolean handleUrlLoading(WebView view, String url) {
        logger.error("-----------shouldOverrideUrlLoading " + url);
        hasError = false;
        boolean overrideUrl = true;
        if (hostFilterEnabled) {
            overrideUrl = !matchesAllowedHost(url);
        } else if (!StringUtils.isEmpty(url)) {
            StringUtils.logUrl(url);
            if (url.toLowerCase(Locale.getDefault()).startsWith("http:")
                    || url.toLowerCase(Locale.getDefault()).startsWith("https:")
                    || url.toLowerCase(Locale.getDefault()).startsWith("ftp:")
                    || url.toLowerCase(Locale.getDefault()).startsWith("ftps:")) {
                if (newPageListener != null && url.contains("new_page")) {
                    newPageListener.onNewPage(url);
                    return true;
                } else {
                    return false;
                }

            } else {
                // 非网络协议的链接交给系统处理
                if (context != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        }
        return overrideUrl;
    }

    public void setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
    }

    /**
     * 当url是http协议时，同步Cookie
     *
     * @param url 当前的url地址
     */
    protected void syncCookiesIfHttp(String url) {
        if (!StringUtils.isEmpty(url) && url.toLowerCase().startsWith("http")) {
            syncCookies(url);
        }
    }

    /**
     * Called from the constructor, before a subclass's own field initialisers run, so an override
     * cannot rely on subclass fields.
     */
    protected String getExtraUserAgent() {
        return "";
    }

    protected boolean isInterceptEnabled() {
        return false;
    }

    /**
     * A returned stream becomes the body of a 200 response for that URI when interception is
     * enabled; null lets the request proceed normally.
     */
    protected InputStream openInterceptStream(Uri uri) {
        return null;
    }

    /**
     * @return 提供在请求中强制插入的cookie
     */
    protected String[] getExtraCookies() {
        // The default null adds nothing. Entries from an override are set for the URL's cookie
        // domain after the stored cookies, and only when the login check in syncCookies passes.
        return null;
    }

    public void setHostFilterEnabled(boolean hostFilterEnabled) {
        this.hostFilterEnabled = hostFilterEnabled;
    }

    /**
     * With the default null, matchesAllowedHost returns false for every URL, so turning the host
     * filter on without overriding this blocks all in-view navigation.
     */
    protected String[] getAllowedHosts() {
        return null;
    }

    // url的host等于任一允许的host或为其子域名时返回true
    private boolean matchesAllowedHost(String url) {
        // Matches the exact host or a dot-suffix, ignoring case: with allowed host example.com,
        // m.example.com and EXAMPLE.com match but badexample.com does not. A URL without a host
        // throws inside the try and yields false.
        boolean matchesHost = false;
        String[] filterHosts = getAllowedHosts();
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (filterHosts != null) {
                for (int i = 0; i < filterHosts.length; i++) {
                    String filterHost = filterHosts[i];
                    if (host.toLowerCase().equals(filterHost.toLowerCase()) || host.toLowerCase().endsWith("." + filterHost.toLowerCase())) {
                        matchesHost = true;
                        break;
                    } else {
                        matchesHost = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchesHost;
    }

    /**
     * 向页面注入cookie
     *
     * @param url 当前活动页面
     */
    private void syncCookies(String url) {
        try {
            if (!StringUtils.isEmpty(url)) {
                // The stored cookie string is copied only when it contains uid= followed by the
                // stored user id, e.g. uid=42 for id 42. Each piece split on ";" is then set
                // against StringUtils.getCookieDomain(url).
                String loginInfo = "uid=" + PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
                String cookie = PreferenceUtils.getString("shared_preferences_set", "shared_user_cookies", "");
                if (!StringUtils.isEmpty(cookie) && cookie.contains(loginInfo)) {
                    String[] cookies = cookie.split(";");
                    if (Build.VERSION.SDK_INT < 21) // 在5.0以下的手机中，syncManager必须初始化才可以正常工作
                    {
                        CookieSyncManager.createInstance(context);
                    }
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    for (String c : cookies) {
                        cookieManager.setCookie(StringUtils.getCookieDomain(url), c);
                    }
                    // 设置webview请求时强制插入的cookie
                    String[] extraCookies = getExtraCookies();
                    if (extraCookies != null) {
                        for (String c : extraCookies) {
                            cookieManager.setCookie(StringUtils.getCookieDomain(url), c);
                        }
                    }

                    if (Build.VERSION.SDK_INT > 21) {
                        cookieManager.flush();
                    } else {
                        CookieSyncManager.getInstance().sync();
                    }
                } else if (StringUtils.isEmpty(cookie) || !cookie.contains(loginInfo) && !StringUtils.isEmpty(url) && url.contains("examplecorp")) {
                    // 上报时不带出cookie的内容
                    String cookieState = StringUtils.isEmpty(cookie) ? "" : "redacted";
                    // By operator precedence, the report fires for any URL when the cookie string
                    // is empty, or when it lacks the login marker and the URL contains the fixed
                    // marker checked above. Only an empty or redacted state is sent, never the
                    // cookie text.
                    com.sybelio.log.report.LogReporter.logExtras("global", "operation_cookie_unavailable", cookieState, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
