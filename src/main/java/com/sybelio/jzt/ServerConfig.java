package com.sybelio.jzt;

import android.net.Uri;

/**
 * Server addresses of the app. The backend is named by the system property "jzt.server.url"
 * (scheme://host:port of the API server; the web pages are served under the same base). It is
 * read when the class loads and again on every switchServer call; without it the app talks to
 * the loopback address.
 */
public class ServerConfig {
    public static final String SERVER_URL_PROPERTY = "jzt.server.url";
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";

    public static final String APP_NAME_SETTING = "17Parent";
    public static final boolean LOG_SWITCH = Boolean.getBoolean("jzt.log.switch");
    public static final boolean PREVIEW_SWITCH = false;

    public static String URL_SCHEME;
    public static String API_HOST;
    public static String API_HOST_PORT;
    public static String API_BASE_URL;
    public static String WEB_BASE_URL;
    public static String webBaseUrl;
    public static String WEB_HOST_URL;
    public static String WX_DOWNLOAD_URL;
    public static String ALERT_LOG_URL;
    public static String SERVER_TYPE = "test";

    static {
        switchServer(1);
    }

    /**
     * Points every address at the configured server. The flag follows the server list of the
     * settings screen: 0 online, 1 test, 2 staging.
     */
    public static void switchServer(int flag) {
        SERVER_TYPE = flag == 0 ? "prod" : flag == 2 ? "staging" : "test";
        Uri base = Uri.parse(System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL));
        URL_SCHEME = base.getScheme();
        API_HOST = base.getHost();
        API_HOST_PORT = base.getEncodedAuthority();
        API_BASE_URL = URL_SCHEME + "://" + API_HOST_PORT;
        WEB_HOST_URL = API_BASE_URL;
        WEB_BASE_URL = API_BASE_URL;
        webBaseUrl = WEB_BASE_URL;
        WX_DOWNLOAD_URL = WEB_BASE_URL + "/view/mobile/download.vpage";
        ALERT_LOG_URL = API_BASE_URL + "/log?_l=alert&_type=2";
    }

    public static boolean isEnvSwitchOn() {
        return Boolean.getBoolean("jzt.env.switch");
    }

    public static boolean isTestServer() {
        return "test".equals(SERVER_TYPE);
    }
}
