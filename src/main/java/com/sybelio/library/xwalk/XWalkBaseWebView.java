/*
 * Crosswalk web view that sets itself up in its constructor: zoom and viewport settings, an
 * extended user agent, a UI client that feeds UiEventForwarder, a resource client that filters
 * navigation, can serve local streams and reports load and SSL errors, a download handler, and the
 * system proxy state. Every loadUrl first copies the stored login cookies into the Crosswalk
 * cookie store, and onShow brings the proxy in line with the current ProxyConfig. Subclasses
 * adjust behaviour through protected hooks for the user agent suffix, request interception, local
 * streams, extra cookie domains and allowed hosts. Once destroyView succeeds, the destroyed flag
 * turns load callbacks and JavaScript alerts into no-ops.
 */
package com.sybelio.library.xwalk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;

import com.sybelio.config.AppConfig;
import com.sybelio.config.PreferenceKeys;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.ProxyConfig;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;

import org.xwalk.core.XWalkDownloadListener;
import org.xwalk.core.XWalkExternalExtensionManager;
import org.xwalk.core.XWalkNativeExtensionLoader;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkView;
import org.xwalk.core.XWalkWebResourceRequest;
import org.xwalk.core.XWalkWebResourceResponse;
import org.xwalk.core.extension.XWalkExternalExtensionManagerImpl;

/**
 * 这是一个封装的，后续有扩展需求直接操作这里
 */
public class XWalkBaseWebView extends XWalkView {

    /**
     * Name under which addBridgeObject exposes a Java object to page JavaScript.
     */
    public static final String JS_INTERFACE_NAME = "external";

    /**
     * Static, so an SSL error the user accepted in one view is accepted by every instance for the
     * rest of the process; only the most recently accepted key is kept in acceptedSslError.
     */
    private static boolean sslErrorAccepted = false;
    private static String acceptedSslError = null;
    private Logger2 logger = new Logger2("WebViewForFlash");
    private Context context = null;
    /**
     * One dialog per view: reused while an error is pending and cleared only after the user
     * accepts.
     */
    private Dialog sslDialog;

    /**
     * Callbacks a page sets through setPageListener; onPageFinished2 is skipped when an error was
     * reported since the last load began.
     */
    public static interface PageListener {
        public void onLoadError(String url);

        public void onPageFinished2(String url);
    }

    ;

    private PageListener pageListener = null;
    /**
     * Set by onReceivedLoadError and reset by loadUrl and by navigation that is not host-filtered;
     * while true, onLoadFinished does not call onPageFinished2.
     */
    private boolean loadFailed = false;
    /**
     * While true, dispatchTouchEvent refuses every touch.
     */
    private boolean touchBlocked = false;
    /**
     * Public so InternalUiClient can cancel alerts once the view is torn down; set only after
     * onDestroy returns without throwing.
     */
    public boolean destroyed = false;
    //用来判断用户是否改变过网络设置
    private int previousNetworkType = -1;
    /**
     * Whether ProxyConfig reported the proxy enabled at the last check, in the constructor or in
     * onShow.
     */
    private boolean networkConnected = false;

    private UiEventForwarder uiEventForwarder;
    private boolean hostFilterEnabled = false;

    public XWalkBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerExtensionLoader();
        this.context = context;
        // 设置参数
        XWalkSettings settings = getSettings();
        // Zoom is off, wide viewport is on, and text zoom is fixed at 100 percent.
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        String userAgent = settings.getUserAgentString();
        String userAgentSuffix = getUserAgentSuffix();
        // The user agent becomes the default string followed by app id, "android", app version
        // name and the subclass suffix, each preceded by a space; with the default empty suffix it
        // ends in a trailing space, for example "<default> 12 android 3.1 ".
        StringBuffer buffer = new StringBuffer(userAgent);
        buffer.append(" ").append(AppConfig.getAppId());
        buffer.append(" ").append("android").append(" ");
        buffer.append(StringUtils.getAppVersionName(context)).append(" ");
        buffer.append(userAgentSuffix);
        settings.setUserAgentString(buffer.toString());
        // Returning true consumes every long press, so the view's default long-press handling does
        // not run.
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                //设置长按反映
                return true;
            }
        });
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        uiEventForwarder = new UiEventForwarder(this.context, this);
        // The UI client reports to the forwarder, which reaches the page only after
        // setViewEventListener has been called.
        this.setUIClient(new InternalUiClient(this, uiEventForwarder));
        this.setResourceClient(new XWalkResourceClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
                logger.error("-----------shouldOverrideUrlLoading " + url);
                // With the filter on, the decision rests on the host alone and returns before
                // loadFailed is reset or the scheme is checked: allowed hosts load in the view,
                // all others are blocked by returning true.
                if (hostFilterEnabled) {
                    return !isAllowedHost(url);
                }
                loadFailed = false;
                if (!StringUtils.isEmpty(url)) {
                    StringUtils.logUrl(url);
                    // Web and FTP schemes, compared case-insensitively, get the base handling; any
                    // other scheme, such as tel: or mailto:, is offered to another app through an
                    // ACTION_VIEW intent, and a failure to start it is only printed.
                    if (url.toLowerCase(Locale.getDefault()).startsWith("http:")
                            || url.toLowerCase(Locale.getDefault()).startsWith("https:")
                            || url.toLowerCase(Locale.getDefault()).startsWith("ftp:")
                            || url.toLowerCase(Locale.getDefault()).startsWith("ftps:")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        if (context != null) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return true;// 返回true拦截处理url
                    }
                }
                // A URL that StringUtils treats as empty is consumed too, so nothing loads.
                return true;// 返回true拦截处理url
            }

            @Override
            public WebResourceResponse shouldInterceptLoadRequest(XWalkView view, String url) {
                return super.shouldInterceptLoadRequest(view, url);
            }

            @Override
            public XWalkWebResourceResponse shouldInterceptLoadRequest(XWalkView view, XWalkWebResourceRequest request) {
                // The request is answered locally only when the subclass enables interception and
                // openLocalStream returns a stream; otherwise, or on any exception, the base
                // client loads it.
                boolean shouldInterceptRequests = shouldInterceptRequests();
                Uri uri = request.getUrl();
                StringUtils.logUrl(uri.toString());
                if (shouldInterceptRequests) {
                    try {
                        Map<String, String> mapRequestHeaders = request.getRequestHeaders();

                        InputStream inputStream = openLocalStream(uri);

                        Logger2.info(getClass().getName(), "inputStream========>" + inputStream + "===" + uri.getPath());
                        if (inputStream != null) {
                            request.getRequestHeaders().put("Access-Control-Allow-Origin", "*");
                            return createXWalkWebResourceResponse(StringUtils.isEmpty(mapRequestHeaders.get("Accept")) ? "*/*" : mapRequestHeaders.get("Accept"), "UTF-8", inputStream, 200, "OK", request.getRequestHeaders());
                        }
                    } catch (Exception e) {
                        //失败走默认
                    }
                }

                return super.shouldInterceptLoadRequest(view, request);
            }

            @Override
            public void onLoadStarted(XWalkView view, String url) {
                super.onLoadStarted(view, url);
            }

            @Override
            public void onLoadFinished(XWalkView view, String url) {
                logger.error("___________________onPageFinished ");
                // After destroyView, load callbacks neither notify the listener nor log.
                if (destroyed) {
                    return;
                }
                // onPageFinished2 is skipped when an error came in since the load began, but the
                // load is still logged with the flag true.
                if (!loadFailed && pageListener != null) {
                    pageListener.onPageFinished2(url);
                    logger.error("-----------onPageFinished " + url);
                }
                LogReporter.logNativeLoad(url, "", true);
            }

            @Override
            public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
                logger.error("___________________onReceivedError ");
                if (destroyed) {
                    return;
                }
                // Marking the failure stops a later onLoadFinished from calling onPageFinished2
                // until the next loadUrl or navigation resets it.
                loadFailed = true;
                if (pageListener != null) {
                    pageListener.onLoadError(failingUrl);
                    logger.error("-----------onReceivedError " + errorCode);
                }
                LogReporter.logNativeLoad(failingUrl, "message=" + errorCode + description, false);
            }

            @Override
            public void onReceivedSslError(XWalkView view, ValueCallback<Boolean> callback, SslError error) {
                // The key is host|certificate text; when it equals the key accepted earlier by any
                // instance, loading proceeds without asking. Otherwise a dialog is shown whose
                // first button finishes the hosting Activity and whose second proceeds and
                // remembers this key.
                final String errorKey = sslErrorKey(error);
                if (!sslErrorAccepted || !errorKey.equals(acceptedSslError)) {
                    // Reusing a pending dialog keeps repeated errors from stacking new dialogs.
                    if (sslDialog == null) {
                        sslDialog = StringUtils.createSslErrorDialog(context, new Dialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sslDialog.dismiss();
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            }
                        }, new Dialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sslDialog.dismiss();
                                callback.onReceiveValue(true);
                                acceptedSslError = errorKey;
                                sslErrorAccepted = true;
                                sslDialog = null;
                            }
                        });
                    }
                    // Showing only when hidden avoids calling show twice on the same dialog.
                    if (!sslDialog.isShowing()) {
                        sslDialog.show();
                    }
                } else {
                    callback.onReceiveValue(true);
                }
            }

        });


        // Downloads are not handled in the view; the URL is handed to an ACTION_VIEW intent and
        // any failure is only printed.
        this.setDownloadListener(new XWalkDownloadListener(this.getContext()) {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                logger.error("-----------onDownloadStart ");
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    XWalkBaseWebView.this.getContext().startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // With the proxy enabled the current local port is recorded and the system proxy switched
        // on; otherwise it is switched off and -1 recorded, which onShow later compares against.
        networkConnected = ProxyConfig.getInstance().isProxyEnabled();
        if (networkConnected) {
            previousNetworkType = NetConnManHelper.getLocalProxyPort();
            NetConnManHelper.setSystemProxy(true);
        } else {
            NetConnManHelper.setSystemProxy(false);
            previousNetworkType = -1;
        }
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Takes effect through the forwarder built in the constructor; until it is called, title,
     * file-chooser and fullscreen events are dropped.
     */
    public void setViewEventListener(ViewEventListener title) {
        if (uiEventForwarder != null) {
            uiEventForwarder.setViewEventListener(title);
        }
    }

    /**
     * Resets the failure flag and copies login cookies into the Crosswalk store before the request
     * goes out; null headers choose the one-argument base overload, and any exception is printed
     * rather than thrown.
     */
    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        loadFailed = false;
        try {
            StringUtils.logUrl(url);
            syncCookiesForUrl(context, url);
            if (headers != null) {
                super.loadUrl(url, headers);
            } else {
                super.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Routes through the two-argument overload so this path also syncs cookies.
        loadUrl(url, null);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    public void onShow() {

        // Four checks bring the stored proxy state in line with ProxyConfig. They run in order on
        // the updated fields, so a switch from off to on runs the second check, which records the
        // port and enables the system proxy, and then the fourth, which finds the same port and
        // leaves the proxy alone.
        boolean isNowUse = ProxyConfig.getInstance().isProxyEnabled();
        //用户两次点击都在系统代理，不需要处理
        if (!networkConnected && !isNowUse) {
            networkConnected = false;
            previousNetworkType = -1;
        }

        //用户第一次在系统代理，第二次在本地代理，需要修改
        if (!networkConnected && isNowUse) {
            networkConnected = true;
            previousNetworkType = NetConnManHelper.getLocalProxyPort();
            NetConnManHelper.setSystemProxy(true);
        }

        //用户第一次在本地代理，第二次在系统代理，需要修改
        if (networkConnected && !isNowUse) {
            networkConnected = false;
            previousNetworkType = -1;
            NetConnManHelper.setSystemProxy(false);
        }

        //两次都在本地代理，然后在页面跳第三方页面修改了端口，第二次应该要重设本地代理
        if (networkConnected && isNowUse) {
            // A port differing from the recorded one means the local proxy changed since the last
            // check, so the system proxy is set again before the new port is recorded.
            if (previousNetworkType != NetConnManHelper.getLocalProxyPort()) {
                NetConnManHelper.setSystemProxy(true);
            }
            networkConnected = true;
            previousNetworkType = NetConnManHelper.getLocalProxyPort();
        }

        super.onShow();
    }

    /**
     * Delegates to loadUrl inside a further catch.
     */
    public void loadUrlSafely(String url, boolean isMobilePage) {
        try {
            loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * destroyed is set only after onDestroy returns, so if it throws the flag stays false; Errors
     * as well as Exceptions are swallowed.
     */
    public void destroyView() {
        logger.error("CommonWebView destroy ");
        try {
            super.onDestroy();
            destroyed = true;
            logger.error("--------------------------------------CommonWebView destroy ");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling the base method means neither this view nor its children
        // see the touch.
        if (touchBlocked) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchBlocked(boolean block) {
        touchBlocked = block;
    }

    /**
     * Null objects are ignored; others become visible to page JavaScript under JS_INTERFACE_NAME.
     */
    public void addBridgeObject(Object object) {
        if (object != null) {
            addJavascriptInterface(object, JS_INTERFACE_NAME);
        }
    }

    /**
     * Hooks for subclasses; the defaults add no user-agent suffix, intercept nothing, provide no
     * local streams and no extra cookie domains.
     */
    protected String getUserAgentSuffix() {
        return "";
    }

    protected boolean shouldInterceptRequests() {
        return false;
    }

    protected InputStream openLocalStream(Uri uri) {
        return null;
    }

    protected String[] getExtraCookieDomains() {
        return null;
    }

    public void setHostFilterEnabled(boolean enabled) {
        this.hostFilterEnabled = enabled;
    }

    /**
     * With the default null list, enabling the host filter blocks every navigation, since no host
     * can match.
     */
    protected String[] getAllowedHosts() {
        return null;
    }

    /**
     * Case-insensitive exact or subdomain match: with allowed host example.com, both example.com
     * and a.example.com pass, but badexample.com fails because the suffix must start with a dot. A
     * URL with no host throws inside the try and yields false.
     */
    private boolean isAllowedHost(String url) {
        String[] allowedHosts = getAllowedHosts();
        try {
            String host = Uri.parse(url).getHost();
            boolean allowed = false;
            if (allowedHosts != null) {
                for (int i = 0; i < allowedHosts.length; i++) {
                    String allowedHost = allowedHosts[i];
                    if (host.toLowerCase().equals(allowedHost.toLowerCase())
                            || host.toLowerCase().endsWith("." + allowedHost.toLowerCase())) {
                        allowed = true;
                        break;
                    }
                }
            }
            return allowed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null error maps to the empty string; a null URL contributes an empty host and a null
     * certificate empty text.
     */
    private static String sslErrorKey(SslError error) {
        if (error == null) {
            return "";
        }
        String host = error.getUrl() == null ? "" : Uri.parse(error.getUrl()).getHost();
        String certificate = error.getCertificate() == null ? "" : error.getCertificate().toString();
        return host + "|" + certificate;
    }

    private void registerExtensionLoader() {
        // 通过反射对 XWalkNativeExtensionLoader 以空路径调用 registerNativeExtensionsInPath，
        // 出现的异常只打印不抛出
        try {
            XWalkExternalExtensionManager extensionManager = getExtensionManager();
            // Only the XWalkExternalExtensionManagerImpl implementation is handled; any other
            // manager leaves the call a no-op.
            if (extensionManager instanceof XWalkExternalExtensionManagerImpl) {
                XWalkExternalExtensionManagerImpl extensionManagerImpl = (XWalkExternalExtensionManagerImpl) extensionManager;
                Field fieldLoader = extensionManagerImpl.getClass().getDeclaredField("mNativeExtensionLoader");
                fieldLoader.setAccessible(true);
                Object nativeExtensionLoader = fieldLoader.get(extensionManagerImpl);
                Method method = XWalkNativeExtensionLoader.class.getDeclaredMethod("registerNativeExtensionsInPath", String.class);
                method.setAccessible(true);
                method.invoke(nativeExtensionLoader, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the cookie saved in preferences when it contains "uid=" plus the stored login user id,
     * and otherwise the system WebView cookie for the URL. With a stored id of 42, "uid=42;
     * token=abc" qualifies; with no stored id, any cookie containing "uid=" does.
     */
    private void syncCookiesForUrl(Context context, String url) {
        try {
            if (!StringUtils.isEmpty(url)) {
                //需要判断一些当前的user id
                String userId = "uid=" + PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");

                boolean cookieExisted = false;

                String cookie = PreferenceUtils.getString("shared_preferences_set", "shared_user_cookies", "");
                if (!StringUtils.isEmpty(cookie) && cookie.contains(userId)) {
                    cookieExisted = true;
                } else {
                    cookie = CookieManager.getInstance().getCookie(url);
                    if (!StringUtils.isEmpty(cookie) && cookie.contains(userId)) {
                        cookieExisted = true;
                    }
                }

                if (cookieExisted) {
                    // When a cookie qualifies, every Crosswalk cookie is cleared first, so the
                    // store then holds only the items set below.
                    WebCookieManager.getInstance().removeAllCookies();

                    // Splitting on ; keeps any leading space: "uid=42; token=abc" gives "uid=42"
                    // and " token=abc", each set for the configured scheme plus the URL's host.
                    String[] cookieItems = cookie.split(";");

                    WebCookieManager.getInstance().setAcceptCookie(true);
                    for (String cookieItem : cookieItems) {
                        WebCookieManager.getInstance().setCookie(PreferenceKeys.httpScheme + "://" + StringUtils.getHost(url), cookieItem);
                    }

                    //添加域名级别的Cookie
                    String[] extraCookieDomains = getExtraCookieDomains();
                    if (extraCookieDomains != null) {
                        for (String extDomain : extraCookieDomains) {
                            // Each extra entry is set as a cookie value against the bare host,
                            // without a scheme.
                            WebCookieManager.getInstance().setCookie(StringUtils.getHost(url), extDomain);
                        }
                    }
                    WebCookieManager.getInstance().flushCookies();
                } else if (StringUtils.isEmpty(cookie) || (!cookie.contains(userId) && !StringUtils.isEmpty(url) && url.contains(".example-school."))) {
                    LogReporter.logExtras("global", "operation_cookie_unavailable", cookie, url);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
