/*
 * Holds the proxy switches read from the shared_preferences_set preferences and decides whether
 * traffic should go through the local proxy. load must run before the switches mean anything;
 * until then every flag is false. A local proxy choice that was stored, or set during this
 * session, overrides the server switch, which is read from either a test key or a production key.
 */
package com.sybelio.network;

import com.sybelio.utils.PreferenceUtils;

/**
 * 代理配置
 */

public class ProxyConfig {

    private static ProxyConfig instance = new ProxyConfig();
    private boolean localProxyEnabled;
    private boolean serverProxyEnabled;
    private boolean localProxyLoaded;
    private boolean testEnvironment = false;
    // kcp开关，默认为关闭
    private boolean kcpProxyEnabled = false;
    
    private ProxyConfig() {
        // private constructor to enforce singleton
    }

    public static ProxyConfig getInstance() {
        return instance;
    }

    public void load(boolean isTestEnvironment) {
        testEnvironment = isTestEnvironment;
        // Records whether a local choice was ever stored. When none was, isProxyEnabled uses the
        // server switch instead of the default true read on the next line.
        localProxyLoaded = PreferenceUtils.contains("shared_preferences_set", "is_use_proxy_local");
        localProxyEnabled = PreferenceUtils.getBoolean("shared_preferences_set", "is_use_proxy_local",true);
        kcpProxyEnabled = PreferenceUtils.getBoolean("shared_preferences_set", "is_use_proxy_kcp",false);
        if (isTestEnvironment) {
            // 默认开启proxy，如果关掉PREF_USE_PROXY_SERVER_TEST则不会走proxy
            serverProxyEnabled = PreferenceUtils.getBoolean("shared_preferences_set", "is_use_proxy_server_test",true);
        } else {
            serverProxyEnabled = PreferenceUtils.getBoolean("shared_preferences_set", "is_use_proxy_server_prod",true);
        }
    }

    public void setLocalProxyEnabled(boolean enabled) {
        localProxyEnabled = enabled;
        // Counts as a stored choice for isProxyEnabled, but is kept only in memory, unlike
        // setKcpEnabled.
        localProxyLoaded = true;
    }
    
    public boolean isProxyEnabled() {
        int localProxyPort = NetConnManHelper.getLocalProxyPort();
        // 检查本地代理是否开启
        if (localProxyPort > 0) {
            // Example: with port 8123, no stored local choice and is_use_proxy_server_prod false,
            // the result is false; a stored local true gives true whatever the server switch says.
            // A port of 0 or less always gives false.
            return ((localProxyLoaded && localProxyEnabled) || (!localProxyLoaded && serverProxyEnabled));
        }
        return false;
    }
    
    public boolean isKcpEnabled() {
        return kcpProxyEnabled;
    }
    
    public void setKcpEnabled(boolean enabled) {
        kcpProxyEnabled = enabled;
        NetConnManHelper.setKcpEnabled(enabled);
        PreferenceUtils.putBoolean("shared_preferences_set", "is_use_proxy_kcp",enabled);
    }

    public boolean isTestEnvironment() {
        return testEnvironment;
    }
}
