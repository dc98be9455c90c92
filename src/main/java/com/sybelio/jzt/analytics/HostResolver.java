/*
 * Resolves a server host to an IP by trying each address in the server's IP list in turn, and
 * reports the outcome through ResolveCallback. resolveHosts stores the list in the static hostList
 * and starts with its first entry. requestResolvedHost posts to one address; on an error, or a
 * reply with no usable IP, it asks findNextHost for the following entry and calls itself again.
 * Once the list runs out, the callback gets succeed=true with the original host and an empty IP.
 * Only a null IP list gives succeed=false, so callers have to check the IP to tell a fallback from
 * a real answer.
 */
package com.sybelio.jzt.analytics;

import android.content.Context;

import com.sybelio.jzt.jsajax.JsAjaxHelper;
import com.sybelio.jzt.jsajax.JsRawResponse;
import com.sybelio.jzt.video.model.ServerInfo;
import com.sybelio.network.HttpUtils2;
import com.sybelio.network.request.ApiListener;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主机解析：一组 host IP 按顺位尝试 /d?host= 解析，失败或为空时切下一个；最后兜底回到原 host。
 */
public class HostResolver {

    private static List<String> hostList;

    /**
     * Synchronized only covers the start; the retries run later inside request callbacks, outside
     * the lock, and read whatever hostList holds at that moment.
     */
    public static synchronized void resolveHosts(Context con, ServerInfo serverInfo, ResolveCallback callback) {

        // A null serverInfo returns without ever calling the callback.
        if (serverInfo == null) {
            return;
        }

        String accountId = serverInfo.getAccountId();
        String host = serverInfo.getHost();

        if (serverInfo.getIpList() != null) {

            // Requires a non-empty list: an empty one makes get(0) throw
            // IndexOutOfBoundsException.
            String ipv4 = serverInfo.getIpList().get(0);

            hostList = serverInfo.getIpList();

            requestResolvedHost(ipv4, accountId, host, callback);

        } else {
            if (callback != null) {
                callback.onResolved(false, host, "", "");
            }
        }
    }

    /**
     * 向指定主机请求解析，失败时按顺序从 hostList 取下一个主机重试。
     */
    public static void requestResolvedHost(final String ipv4, final String accountId, final String host,
            final ResolveCallback callback) {

        // The request goes to the chosen IP directly, with the account id as the first path
        // segment and the host to resolve as a query parameter.
        String url = "http://" + ipv4 + "/" + accountId + "/d?host=" + host;

        JsAjaxHelper.sendRequest(url, "", new ApiListener() {

            @Override
            public void onApiCompleted(ApiResponse response) {

                // The response is cast to JsRawResponse, and its raw body text is what gets parsed
                // below.
                JsRawResponse res = (JsRawResponse) response;
                final String json = res.getData();

                if (!StringUtils.isEmpty(json)) {
                    try {
                        String jsonIv4 = null;
                        JSONObject obj = new JSONObject(json);
                        String xdomain = obj.optString("host");
                        JSONArray array = obj.optJSONArray("");
                        if (array != null && array.length() > 0) {
                            jsonIv4 = array.optString(0);
                        }

                        // Success needs a non-empty first array entry; the reported domain is the
                        // body's host field, which optString returns as an empty string when it is
                        // absent.
                        if (!StringUtils.isEmpty(jsonIv4) && callback != null) {
                            callback.onResolved(true, xdomain, jsonIv4, json);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An empty body, a JSON parse error or a missing IP all lead here, to the next
                // address in hostList.
                String hostv6 = findNextHost(ipv4);
                if (!StringUtils.isEmpty(hostv6)) {
                    // 尝试下一个主机
                    requestResolvedHost(hostv6, accountId, host, callback);
                    return;
                }

                // List exhausted: reported as succeed=true with the original host, no IP, and the
                // last response body.
                if (callback != null) {
                    callback.onResolved(true, host, "", json);
                }
            }

            @Override
            public void onApiError(int errorCode) {
                // A network error retries the next address the same way; when none is left, the
                // body passed on is empty.
                String ipv6 = findNextHost(ipv4);

                if (!StringUtils.isEmpty(ipv6)) {
                    requestResolvedHost(ipv6, accountId, host, callback);
                    return;
                }

                if (callback != null) {
                    callback.onResolved(true, host, "", "");
                }
            }
        }, HttpUtils2.RequestMethod.HTTP_METHOD_POST, false);

    }

    /** 取 hostList 中 ipv4 下一个 */
    public static String findNextHost(String ipv4) {
        // Returns the entry after the first match of ipv4, or an empty string when ipv4 is last,
        // absent, or the list is empty. For example, with [a, b, c], a gives b and c gives an
        // empty string.
        if (hostList == null || hostList.size() == 0) {
            return "";
        }

        for (int i = 0; i < hostList.size(); i++) {
            String host = hostList.get(i);
            if (StringUtils.isEqual(host, ipv4)) {
                if (i < hostList.size()) {
                    if (i + 1 >= hostList.size()) {
                        return "";
                    } else {
                        return hostList.get(i + 1);
                    }
                }
            }
        }

        return "";
    }

    /** 解析结果回调 */
    public interface ResolveCallback {
        /**
         * 解析结束
         * 
         * @param succeed 是否成功
         * @param host 域名
         * @param ip 解析出的 ipv4
         * @param content 响应 json，可能为空
         */
        void onResolved(boolean succeed, String host, String ip, String content);
    }
}
