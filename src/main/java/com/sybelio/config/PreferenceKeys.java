/*
 * Gathers the names under which settings are stored in shared preferences, with a few fixed values
 * alongside them. httpScheme is the only mutable member. It is loaded from preferences when the
 * class is initialized and can be changed in memory through setHttpScheme.
 */
package com.sybelio.config;

import com.sybelio.utils.PreferenceUtils;

public class PreferenceKeys {
    // 基础的preference的map的key值
    public static final String PREFS_SET_KEY = "shared_preferences_set";
    // 判断两次启动应用之间时间差的key值
    public static final String UPDATE_TIME_KEY = "shared_preferences_update_time";
    // 更新取消的次数
    public static final String UPDATE_CANCEL_NUM_KEY = "shared_preferences_update_cancle_num";
    // APP版本
    public static final String APP_VERSION = "1.5.1";
    // 客户端更新版本的key值
    public static final String APP_UPDATE_VERSION_KEY = "shared_preferences_app_update_version";
    // 上次apk相关信息更新的时间
    public static final String LAST_UPDATE_APK_TIME_KEY = "last_time_update_apk";
    // 记录APK当前的版本号
    public static final String APK_VERSION_NAME_KEY = "apk_version_name";
    // 用户session的cookies
    public static final String USER_COOKIES_KEY = "shared_user_cookies";
    // Cross发现列表
    public static final String USER_CROSSWALK_LIST_WONDER_KEY = "shared_user_crosswalk_list_wonder";
    /**
     * These strings are the stored key names. Renaming one stops reads from finding data already
     * saved under the old name.
     */
    public static final String USER_CROSSWALK_LIST_KEY = "shared_user_crosswalk_list";

    // 用户id
    public static final String LOGIN_USER_ID_KEY = "login_user_id";

    // 用户服务器登陆保存到SESSION KEY
    public static final String LOGIN_SESSION_KEY = "login_session_key";

    public static final String SETTING_SERVER_KEY = "setting_server";

    // 使用代理的key值
    public static final String USE_PROXY_LOCAL_KEY = "is_use_proxy_local";
    /**
     * One switch each for the local, test-server, production-server and KCP proxy options.
     */
    public static final String USE_PROXY_SERVER_TEST_KEY = "is_use_proxy_server_test";
    public static final String USE_PROXY_SERVER_PROD_KEY = "is_use_proxy_server_prod";
    public static final String USE_PROXY_KCP_KEY = "is_use_proxy_kcp";

    // 代理服务器ip地址keys
    public static final String PROXY_KCP_IPS_PROD_KEY = "proxy_kcp_ips_prod";
    /**
     * Test and production use separate keys, so each environment keeps its own IP list.
     */
    public static final String PROXY_KCP_IPS_TEST_KEY = "proxy_kcp_ips_test";

    // 图片资源的域名ip地址
    public static final String DOMAIN_IPS_TEST_KEY = "domain_ips_test";
    public static final String DOMAIN_IPS_PROD_KEY = "domain_ips_prod";
    public static final String IMG_DOMAIN_PATH_KEY = "img_domain_path";

    // 资源的域名ip地址
    public static final String CDN_LIST_PATH_KEY = "cdn_list_path";

    // 资源的域名ip地址
    public static final String CDN_BEST_PATH_KEY = "cdn_best_path";

    // httpdns的域名ip地址
    public static final String DNS_TCP_TEST_KEY = "dns_tcp_test";
    public static final String DNS_UDP_TEST_KEY = "dns_udp_test";
    public static final String DNS_TCP_PROD_KEY = "dns_tcp_prod";
    public static final String DNS_UDP_PROD_KEY = "dns_udp_prod";

    // 使用https
    public static final String HTTPS_SCHEME = "https";
    public static final String HTTP_SCHEME_KEY = "shared_preferences_http_scheme";
    /**
     * This initializer runs before the static block below. That block then replaces the value with
     * the stored scheme, or HTTPS_SCHEME when none is stored.
     */
    public static String httpScheme = HTTPS_SCHEME;

    public static void setHttpScheme(String scheme) {
        // Updates only the in-memory value. It is not written under HTTP_SCHEME_KEY, so the next
        // class initialization reads the stored scheme again.
        httpScheme = scheme;
    }

    // 低配机型列表
    public static final String CLOSE_HARDWARE_ACCELERATION_LIST_KEY = "closeHardwareAccelerationList";
    static {
        // Runs during class initialization, so the first access to httpScheme or setHttpScheme
        // causes a preference read. Compile-time String constants are inlined by the compiler and
        // do not trigger it.
        httpScheme = PreferenceUtils.getString(PREFS_SET_KEY, HTTP_SCHEME_KEY, HTTPS_SCHEME);
    }
}
