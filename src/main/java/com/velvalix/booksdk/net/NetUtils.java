/*
 * Builds OkHttp clients and request URLs for the SDK. getOkHttpBuilder returns a fresh builder on
 * each call with fixed timeouts, a response cache and TLS checked by the platform's default trust
 * manager. It adds an application interceptor that sets the User-Agent and retries unsuccessful
 * responses, a network interceptor that adds a sessionid cookie from preferences, and a cookie
 * jar. That jar, getCookies, saveCookie and syncCookies all use one lazily created
 * PersistentCookieStore held in a static field, so cookies saved through any client are seen by
 * the others and by WebView syncing. Request URLs are joined onto getApiHost, which a system
 * property can override.
 */
package com.velvalix.booksdk.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.velvalix.booksdk.PreferenceUtil;
import com.velvalix.booksdk.RJBookManager;
import com.velvalix.booksdk.tool.Logger;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetUtils {

    /**
     * Reads the is_dev_env preference, passing true as the fallback argument.
     */
    public static boolean isDev(Context context) {
        return PreferenceUtil.getSharePref(context, "is_dev_env", true);
    }

    public static String getBaseHttpsUrl(Context context) {
        boolean dev = isDev(context);
        return dev ? "" : "";
    }

    public static String getBaseUrl(Context context) {
        return isDev(context) ? "" : "";
    }

    /**
     * Each call builds a separate client with its own Cache object and trust manager, though all
     * of them share the static cookie store.
     */
    public static OkHttpClient getOkHttpClient(Context context) {
        OkHttpClient.Builder builder = getOkHttpBuilder(context);
        return builder.build();
    }

    // 手动同步到WebView
    public static void syncCookies(Context context, String url) {
        // Returns early when the URL cannot be parsed or, on API 23 and later, when the app may
        // not write system settings. Otherwise each stored cookie is written to WebView's
        // CookieManager in Set-Cookie form under the same URL.
        List<Cookie> cookies = getCookies(context, url);
        if (cookies == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            return;
        }
        for (Cookie cookie : cookies) {
            Logger.i("syncCookie: " + cookie.name());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookie.toString());
        }
    }

    /**
     * Returns null rather than an empty list when HttpUrl.parse rejects the URL.
     */
    public static List<Cookie> getCookies(Context context, String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null ? getPersistentCookieStore(context).get(httpUrl) : null;
    }

    /**
     * An unparsable URL is ignored without logging; otherwise the raw cookie string is parsed
     * against that URL before storing.
     */
    public static void saveCookie(Context context, String url, String cookie) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            Logger.d("saveCookie:" + url);
            getPersistentCookieStore(context).add(httpUrl, Cookie.parse(httpUrl, cookie));
        }
    }

    public static void regToken(Context context) {
    }

    public static String getSessionId(Context context) {
        return PreferenceUtil.getSharePref(context, "sessionid", "");
    }

    /**
     * Returns its argument unchanged; the application interceptor passes every request URL through
     * it.
     */
    public static HttpUrl applySsl(Context context, HttpUrl httpUrl) {
        return httpUrl;
    }

    public static OkHttpClient.Builder getOkHttpBuilder(final Context context) {
        // 1024 * 1024 * 100 bytes sets a 100 MiB limit on the response cache.
        Cache cache = new Cache(new File(context.getCacheDir(), ""), 1024 * 1024 * 100);
        SSLSocketFactory sslSocketFactory;
        DefaultTrustManager trustManager;
        try {
            trustManager = new DefaultTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception so callers of getOkHttpBuilder need no throws clause.
            throw new RuntimeException(e);
        }
        // Connect timeout is 10 seconds, read and write timeouts 20 seconds each.
        OkHttpClient.Builder client = new OkHttpClient.Builder().connectTimeout(10 * 1000, TimeUnit.MILLISECONDS).readTimeout(20 * 1000, TimeUnit.MILLISECONDS).writeTimeout(20 * 1000, TimeUnit.MILLISECONDS).sslSocketFactory(sslSocketFactory, trustManager).cache(cache).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // header replaces any User-Agent the caller set, while method and body are copied
                // so POST requests keep their payload.
                Request request = original.newBuilder().header("User-Agent", NetUtils.getUserAgent(context)).url(NetUtils.applySsl(context, original.url())).method(original.method(), original.body()).build();
                Response response = chain.proceed(request);

                // Retry failed requests up to three times
                int retryCount = 0;
                // isSuccessful means a 2xx code, so any other status triggers up to three more
                // attempts, four in total; each failed response is closed first so its connection
                // is freed. An IOException from proceed is not caught here and ends the call at
                // once.
                while (!response.isSuccessful() && retryCount < 3) {
                    Logger.e("Request failed, retry " + retryCount);
                    retryCount++;
                    response.close();
                    response = chain.proceed(request);
                }

                return response;
            }
        }).addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Runs for every network attempt, including retries and redirects; addHeader
                // appends this Cookie header instead of replacing one, and nothing is added while
                // the stored session id is empty.
                Request.Builder builder = chain.request().newBuilder();
                if (!TextUtils.isEmpty(getSessionId(context))) {
                    builder.addHeader("Cookie", "sessionid=" + getSessionId(context));
                }
                return chain.proceed(builder.build());
            }
        }).cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Every cookie from a response goes into the shared store keyed by the response
                // URL.
                for (Cookie cookie : cookies) {
                    Logger.d("saveFromResponse: " + url.host() + ", cookie:" + cookie.name());
                    getPersistentCookieStore(context).add(url, cookie);
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                Logger.d("loadCookie: " + url);
                return getPersistentCookieStore(context).get(url);
            }
        });
        return client;
    }

    // Delegates certificate checks to the platform's default trust manager
    private static class DefaultTrustManager implements X509TrustManager {

        private final X509TrustManager delegate;

        /**
         * Initialising the factory with a null KeyStore selects the system's default trust
         * anchors; the first X509TrustManager it offers becomes the delegate, and if it offers
         * none a GeneralSecurityException is raised.
         */
        DefaultTrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            if (found == null) {
                throw new GeneralSecurityException("No default X509TrustManager");
            }
            delegate = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {

            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Created on first use from the application context, so the store holds no Activity, and
     * shared by every client and helper in this class.
     */
    private static PersistentCookieStore cookieStore;

    public static PersistentCookieStore getPersistentCookieStore(Context context) {
        if (cookieStore == null) {
            cookieStore = new PersistentCookieStore(context.getApplicationContext());
        }
        return cookieStore;
    }

    public static String getUserAgent(Context context) {
        String userAgent = getDefaultUserAgent(context);
        // For example, when the package lookup fails, getVersionName falls back to 1.0 and the
        // suffix becomes rjdd/Android/1.0 after the platform user agent.
        userAgent = userAgent + " rjdd/Android/" + getVersionName(context);
        return userAgent;
    }

    public static String getDefaultUserAgent(Context context) {
        String defaultUserAgent;
        // API 17 and later ask WebSettings for the real WebView user agent and filter it; if that
        // throws, or on older releases, a fixed string is used, with API 16 getting its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                defaultUserAgent = WebSettings.getDefaultUserAgent(context);
                defaultUserAgent = formatHeaderString(defaultUserAgent);
            } catch (Exception e) {
                e.printStackTrace();
                defaultUserAgent = "Mozilla/5.0 (Linux; Android 4.2; en-us; Nexus 4 Build/JOP40D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2307.2 Mobile Safari/537.36";
            }
        }
        else {
            if (Build.VERSION.SDK_INT == 16) {
                defaultUserAgent = "Mozilla/5.0 (Linux; Android 4.1; en-us; Nexus 4 Build/JOP40D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2307.2 Mobile Safari/537.36";
            } else {
                defaultUserAgent = "Mozilla/5.0 (Linux; Android 4.0.4; en-us; Nexus 4 Build/JOP40D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2307.2 Mobile Safari/537.36";
            }
        }
        return defaultUserAgent;
    }

    public static String getVersionName(Context context) {
        String versionName;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0";
        }
        return versionName;
    }

    // Keeps only printable ASCII characters allowed in header values
    public static String formatHeaderString(String value) {
        StringBuilder sb = new StringBuilder();
        int len = value.length();
        for (int i = 0; i < len; i++) {
            char ch = value.charAt(i);
            // The range is 0x20 through 0x7E, so a tab (0x09) or an accented letter is dropped: A,
            // tab, b yields Ab, which OkHttp then accepts as a header value.
            if (ch > '\u001f' && ch < '\u007F') {
                sb.append(ch);
            }
        }
        return sb.toString();

    }

    public static String getBaseRequestUrl(String path) {
        // For path info the result is the API host followed by /user/, the platform key and /info.
        return getApiHost() + "/user/" + RJBookManager.platformKey + "/" + path;
    }

    public static String getBookListRequestUrl(Context context) {
        String getBookList = "textbook/bookList_" + RJBookManager.platformKey + ".json";
        String userId = PreferenceUtil.getUserId(context, "user_id");
        String accessToken = PreferenceUtil.getToken(context, userId);
        String url = NetUtils.getApiHost() + "/" + getBookList + "?access_token=" + accessToken + "" + userId;
        return url;
    }

    public static String getBookInfoRequestUrl(String bookId) {
        // Book id 42 maps to the API host plus /textbook/42.json.
        String url = getApiHost() + "/textbook/" + bookId + ".json";
        return url;
    }

    @NonNull
    public static String getApiHost() {
        // The booksdk.api system property overrides the built-in host; callers append paths
        // starting with a slash, so the value should carry no trailing slash.
        return System.getProperty("booksdk.api", "https://api.books.example");
    }
}
