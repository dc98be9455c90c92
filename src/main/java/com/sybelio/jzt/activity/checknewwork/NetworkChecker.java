package com.sybelio.jzt.activity.checknewwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.log.report.LogReporter;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the network checks of the check screen, one step per call, each on its own thread, and
 * reports each result to the listener: connection, domain resolve, IP reachability, the static
 * page, then the static resources. The state constants are the row indexes of the steps.
 */
public class NetworkChecker {
    public static final int stateIdle = 0;
    public static final int stateChecking = 1;
    public static final int stateSuccess = 2;
    public static final int stateFailure = 3;
    public static final int stateSkipped = 4;

    public static String[] checkItemLabels = {"网络连接", "域名解析", "IP连通", "静态页面", "静态资源"};
    public static String[] checkUrls = {"/favicon.ico", "/index.html"};

    private static final int TIMEOUT = 5000;
    private static final long SLOW_MILLIS = 1000;

    private final Context context;
    private NetworkCheckListener listener;

    public interface NetworkCheckListener {
        void onNetworkChecked(boolean success, String message, JSONObject json, String errorMsg);

        void onDomainResolved(boolean success, String domain, List<String> ips, JSONObject json, String errorMsg);

        void onIpsChecked(boolean success, List<CheckNewWorkDetail> details, JSONObject json, String errorMsg, boolean last);

        void onStaticCheckDone(boolean success, CheckNewWorkGroup group, JSONObject json, String errorMsg, boolean last);

        void onCdnNodeDone(boolean success, CheckNewWorkGroup group, JSONObject json, boolean isDown);
    }

    public interface UrlCheckCallback {
        void onUrlChecked(boolean success, String url);
    }

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public void setListener(NetworkCheckListener listener) {
        this.listener = listener;
    }

    public void checkNetworkConnection() {
        run(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                boolean connected = info != null && info.isConnected();
                String type = info == null ? "none" : info.getTypeName();
                JSONObject json = new JSONObject();
                put(json, "connected", connected);
                put(json, "type", type);
                if (listener != null) {
                    listener.onNetworkChecked(connected, connected ? type : "未连接网络", json, connected ? "" : "网络未连接");
                }
            }
        });
    }

    public void checkDomainResolve() {
        run(new Runnable() {
            @Override
            public void run() {
                String domain = ServerConfig.API_HOST;
                List<String> ips = new ArrayList<String>();
                String error = "";
                try {
                    for (InetAddress address : InetAddress.getAllByName(domain)) {
                        ips.add(address.getHostAddress());
                    }
                } catch (Exception e) {
                    error = "域名解析失败";
                }
                JSONObject json = new JSONObject();
                put(json, "domain", domain);
                put(json, "ips", ips.toString());
                if (listener != null) {
                    listener.onDomainResolved(!ips.isEmpty(), domain + " " + ips, ips, json, error);
                }
            }
        });
    }

    public void checkIps(final List<String> ips) {
        run(new Runnable() {
            @Override
            public void run() {
                List<CheckNewWorkDetail> details = new ArrayList<CheckNewWorkDetail>();
                JSONObject json = new JSONObject();
                boolean allOk = ips != null && !ips.isEmpty();
                int port = portOf(ServerConfig.API_BASE_URL);
                if (ips == null || ips.isEmpty()) {
                    if (listener != null) {
                        listener.onIpsChecked(false, details, json, "没有可检测的IP", true);
                    }
                    return;
                }
                for (int i = 0; i < ips.size(); i++) {
                    String ip = ips.get(i);
                    CheckNewWorkDetail detail = new CheckNewWorkDetail();
                    detail.setName(ip);
                    long start = System.currentTimeMillis();
                    Socket socket = new Socket();
                    try {
                        socket.connect(new InetSocketAddress(ip, port), TIMEOUT);
                        long cost = System.currentTimeMillis() - start;
                        detail.setSuccess(true);
                        detail.setLevel(cost > SLOW_MILLIS ? CheckNewWorkDetail.TYPE_SECOND : 0);
                        detail.setMessage(cost + "ms");
                    } catch (Exception e) {
                        allOk = false;
                        detail.setLevel(CheckNewWorkDetail.TYPE_FIRST);
                        detail.setMessage("无法连接");
                    } finally {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                        }
                    }
                    details.add(detail);
                    put(json, ip, detail.getMessage());
                    if (listener != null) {
                        listener.onIpsChecked(allOk, new ArrayList<CheckNewWorkDetail>(details), json,
                                allOk ? "" : "服务器连接失败", i == ips.size() - 1);
                    }
                }
            }
        });
    }

    public void checkStaticPage() {
        run(new Runnable() {
            @Override
            public void run() {
                CheckNewWorkGroup group = checkPage("静态页面", ServerConfig.WEB_BASE_URL + "/");
                JSONObject json = new JSONObject();
                put(json, "url", ServerConfig.WEB_BASE_URL);
                put(json, "result", group.getMessage());
                if (listener != null) {
                    listener.onStaticCheckDone(group.isSuccess(), group, json, group.isSuccess() ? "" : "静态页面加载失败", true);
                }
            }
        });
    }

    public void checkAllCdnNodes() {
        for (final String path : checkUrls) {
            run(new Runnable() {
                @Override
                public void run() {
                    CheckNewWorkGroup group = checkPage(path, ServerConfig.WEB_BASE_URL + path);
                    JSONObject json = new JSONObject();
                    put(json, "url", path);
                    put(json, "result", group.getMessage());
                    if (listener != null) {
                        listener.onCdnNodeDone(group.isSuccess(), group, json, true);
                    }
                }
            });
        }
    }

    public void reportInfo(String result) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(LogReporter.KEY_RESULT, result);
        LogReporter.reportInfo("network_check", "check_result", params);
    }

    public static void checkUrlAsync(final String url, final UrlCheckCallback callback) {
        run(new Runnable() {
            @Override
            public void run() {
                boolean success = requestCode(url) / 100 == 2;
                if (callback != null) {
                    callback.onUrlChecked(success, url);
                }
            }
        });
    }

    private static CheckNewWorkGroup checkPage(String name, String url) {
        CheckNewWorkGroup group = new CheckNewWorkGroup();
        group.setName(name);
        CheckNewWorkDetail detail = new CheckNewWorkDetail();
        detail.setName(url);
        long start = System.currentTimeMillis();
        int code = requestCode(url);
        boolean success = code / 100 == 2;
        detail.setSuccess(success);
        detail.setMessage(code > 0 ? "HTTP " + code + " " + (System.currentTimeMillis() - start) + "ms" : "无法访问");
        List<CheckNewWorkDetail> details = new ArrayList<CheckNewWorkDetail>();
        details.add(detail);
        group.setDetails(details);
        group.setSuccess(success);
        group.setMessage(success ? "正常" : "异常");
        return group;
    }

    private static int requestCode(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static int portOf(String baseUrl) {
        try {
            URL url = new URL(baseUrl);
            return url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
        } catch (Exception e) {
            return 80;
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    private static void run(Runnable task) {
        new Thread(task, "network-check").start();
    }
}
