/*
 * A singleton that keeps the local proxy configured from a policy delivered by the server. init
 * loads ProxyConfig for the current environment, registers for activity lifecycle events, applies
 * the stored policy and starts a handler loop. That loop fetches a fresh policy every hour and, 30
 * seconds after each fetch, starts reporting proxy error logs every 30 seconds. Fetched values are
 * written to preferences under _test or _prod keys, and applyProxyConfig reads those keys back for
 * NetConnManHelper. A fetched policy therefore takes effect on the next apply, for example when an
 * activity comes to the foreground. A switch between test and prod reloads ProxyConfig, fetches at
 * once and restarts the proxy rather than only activating it.
 */
package com.sybelio.network.proxy;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sybelio.activity.ActivityManager2;
import com.sybelio.config.AppConfig;
import com.sybelio.download.update.config.AppBaseLayoutConfig;
import com.sybelio.log.report.LogReporter;
import com.sybelio.network.NetConnManHelper;
import com.sybelio.network.ProxyConfig;
import com.sybelio.network.request.ApiError;
import com.sybelio.network.request.ApiResult;
import com.sybelio.network.request.ResponseCallback;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

public class ProxyPolicyManager implements ActivityManager2.ActivityLifecycleListener {

    /**
     * 1000 ms × 60 × 60 = 3,600,000 ms, so one hour between policy fetches.
     */
    private static final long POLICY_REFRESH_INTERVAL = 1000 * 60 * 60L;

    private static final int MSG_FETCH_POLICY = 0x1;
    private static final int MSG_LOG_NETWORK = 0x2;

    private static ProxyPolicyManager instance;

    /**
     * Guards init so the lifecycle listener and the fetch loop are set up only once.
     */
    private boolean initialized = false;
    /**
     * The environment last loaded into ProxyConfig. applyProxyConfig compares it with the current
     * environment to detect a switch, and uses it to choose the _test or _prod preference keys.
     */
    private boolean testEnvironment = false;

    private ProxyPolicyManager() {
    }

    public synchronized static ProxyPolicyManager getInstance() {
        if (instance == null) {
            instance = new ProxyPolicyManager();
        }
        return instance;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FETCH_POLICY) {
                // The next fetch is scheduled before this request starts, so the loop continues
                // whether the request succeeds or fails. Only stopRefresh, or a pending-message
                // removal in applyProxyConfig, cancels it.
                this.sendEmptyMessageDelayed(MSG_FETCH_POLICY, POLICY_REFRESH_INTERVAL);

                ResponseCallback callback = new ResponseCallback() {
                    @Override
                    public void onSuccess(ApiResult result) {
                        ProxyPolicyResponse response = (ProxyPolicyResponse) result.getResponse();

                        // A null response, or one without a policy, leaves the stored preference
                        // values unchanged.
                        if (response == null || !(response instanceof ProxyPolicyResponse)) {
                            return;
                        }

                        if (response.policy == null) {
                            return;
                        }

                        ProxyPolicyResponse.ProxyPolicy policy = response.policy;

                        String domainIps;
                        // Without extensions the helper is still called with null, and its result
                        // replaces any earlier stored value.
                        if (policy.extensions == null) {
                            domainIps = NetConnManHelper.buildDomainIps(null);
                        } else {
                            domainIps = NetConnManHelper.buildDomainIps(policy.extensions.domainIps);
                        }

                        String kcpIps;
                        if (policy.extensions == null) {
                            kcpIps = NetConnManHelper.buildKcpHostMapping(null);
                        } else {
                            kcpIps = NetConnManHelper.buildKcpHostMapping(policy.extensions.kcpIps);
                        }

                        // Values are written under the keys for the environment in use when the
                        // response arrives, which are the keys applyProxyConfig reads.
                        if (testEnvironment) {
                            PreferenceUtils.put("shared_preferences_set", "is_use_proxy_server_test", policy.useProxy);
                            PreferenceUtils.put("shared_preferences_set", "dns_tcp_test", policy.settings.dnsTcp);
                            PreferenceUtils.put("shared_preferences_set", "dns_udp_test", policy.settings.dnsUdp);
                            PreferenceUtils.put("shared_preferences_set", "domain_ips_test", domainIps);
                            PreferenceUtils.put("shared_preferences_set", "proxy_kcp_ips_test", kcpIps);
                        } else {
                            PreferenceUtils.put("shared_preferences_set", "is_use_proxy_server_prod", policy.useProxy);
                            PreferenceUtils.put("shared_preferences_set", "dns_tcp_prod", policy.settings.dnsTcp);
                            PreferenceUtils.put("shared_preferences_set", "dns_udp_prod", policy.settings.dnsUdp);
                            PreferenceUtils.put("shared_preferences_set", "domain_ips_prod", domainIps);
                            PreferenceUtils.put("shared_preferences_set", "proxy_kcp_ips_prod", kcpIps);
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                    }
                };

                ProxyPolicyRequest<ProxyParamBuilder, ProxyPolicyResponse> request = new ProxyPolicyRequest<ProxyParamBuilder, ProxyPolicyResponse>(callback);
                request.request(new ProxyParamBuilder(AppBaseLayoutConfig.getProductId()));
                // Removing any pending log message first keeps a single log loop running and moves
                // its next run to 30 seconds after this fetch.
                ProxyPolicyManager.this.handler.removeMessages(MSG_LOG_NETWORK);
                ProxyPolicyManager.this.handler.sendEmptyMessageDelayed(MSG_LOG_NETWORK, 30 * 1000);
            } else if (msg.what == MSG_LOG_NETWORK) {
                String log = NetConnManHelper.getProxyErrorLog();
                if (!StringUtils.isEmpty(log)) {
                    LogReporter.logNetworkError(log);
                }
                // Reschedules itself, so once started the error log is checked every 30 seconds.
                ProxyPolicyManager.this.handler.sendEmptyMessageDelayed(MSG_LOG_NETWORK, 30 * 1000);
            }
        }
    };

    public void applyProxyConfig() {
        boolean needRestartProxy = false;
        // True only when the environment has changed since the last load, for example from prod to
        // test. Then ProxyConfig is reloaded and a fetch runs immediately instead of waiting for
        // the hourly one.
        if (testEnvironment != isTestEnvironment()) {
            needRestartProxy = true;
            testEnvironment = isTestEnvironment();
            ProxyConfig.getInstance().load(testEnvironment);
            // Removing the pending fetch first keeps a second fetch loop from running alongside
            // the first.
            handler.removeMessages(MSG_FETCH_POLICY);
            handler.sendEmptyMessage(MSG_FETCH_POLICY);
        }

        NetConnManHelper.ProxyOptions proxyConfig = new NetConnManHelper.ProxyOptions();
        proxyConfig.httpDns = "com.sybelio.framework";
        proxyConfig.debug = false;
        String domainTcpIp, domainUdpIp, domainIps, kcpIps;
        if (testEnvironment) {
            // Keys that were never stored come back as null, and those nulls are passed straight
            // to buildDnsConfig.
            domainTcpIp = PreferenceUtils.getString("shared_preferences_set", "dns_tcp_test", null);
            domainUdpIp = PreferenceUtils.getString("shared_preferences_set", "dns_udp_test", null);
            domainIps = PreferenceUtils.getString("shared_preferences_set", "domain_ips_test", null);
            kcpIps = PreferenceUtils.getString("shared_preferences_set", "proxy_kcp_ips_test", null);
        } else {
            domainTcpIp = PreferenceUtils.getString("shared_preferences_set", "dns_tcp_prod", null);
            domainUdpIp = PreferenceUtils.getString("shared_preferences_set", "dns_udp_prod", null);
            domainIps = PreferenceUtils.getString("shared_preferences_set", "domain_ips_prod", null);
            kcpIps = PreferenceUtils.getString("shared_preferences_set", "proxy_kcp_ips_prod", null);
        }
        proxyConfig.dnsOverride = NetConnManHelper.buildDnsConfig(domainTcpIp, domainUdpIp, null);
        proxyConfig.extraConfig = kcpIps;

        // An empty or missing value uses the helper's result for null. Otherwise the text is
        // trimmed and given exactly one trailing newline, so a value that ends in two newlines
        // loses both to trim and gets one back.
        if (domainIps == null || domainIps.equals("")) {
            proxyConfig.dnsUdpOverride = NetConnManHelper.buildDomainIps(null);
        } else {
            domainIps = domainIps.trim();
            if (!domainIps.endsWith("\n")) {
                domainIps += "\n";
            }
            proxyConfig.dnsUdpOverride = domainIps;
        }

        // Empty when no user is logged in.
        proxyConfig.uid = PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");

        try {
            // After an environment switch the proxy is restarted; otherwise it is only activated
            // with the current options.
            if (needRestartProxy) {
                NetConnManHelper.restartProxy(proxyConfig);
            } else {
                NetConnManHelper.activateProxy(proxyConfig);
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any error from the helper from reaching callers such as
            // onForeground; the error is only logged.
            Log.e("ProxyPolicyManager", "activateNetConnManLocalProxy " + e.getMessage(), e);
        }
    }

    public void init() {
        if (!initialized) {
            testEnvironment = isTestEnvironment();
            // Set before applyProxyConfig runs, so on the first run its environment check finds no
            // change and activates the proxy rather than restarting it.
            ProxyConfig.getInstance().load(testEnvironment);
            ActivityManager2.getInstance().addListener(this);
            applyProxyConfig();
            // Starts the hourly fetch loop. The error log loop is started by the first fetch.
            handler.sendEmptyMessage(MSG_FETCH_POLICY);
            initialized = true;
        }
    }

    public void stopRefresh() {
        // Only the fetch loop stops; the error log loop keeps rescheduling itself.
        handler.removeMessages(MSG_FETCH_POLICY);
    }

    @Override
    public void onForeground(Activity activity) {
        // Each return to the foreground re-applies the stored policy, picking up values fetched
        // since the last apply and any environment switch.
        applyProxyConfig();
        LogReporter.logEvent("global", "from_backgroud");
    }

    @Override
    public void onPaused(Activity activity) {

    }

    private boolean isTestEnvironment() {
        return StringUtils.isEqual(AppConfig.getEnvironment(),
                "test");
    }

    /**
     * Compares the configured environment with prod, as isTestEnvironment does with test, so an
     * environment that is neither makes both checks false.
     */
    public static boolean isProdEnvironment() {
        return StringUtils.isEqual(AppConfig.getEnvironment(),
                "prod");
    }
}
