package com.galveren.flippedjxb.sdk.api;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.galveren.flippedjxb.sdk.data.FileType;
import com.galveren.flippedjxb.sdk.stats.DownloadPathBuilder;

/**
 * The SDK's server calls. Every request carries the app id, the device and the user's token, is
 * signed like the download urls, and answers a JSON body {"success":..,"data":..}.
 */
public class ApiClient {
    private static final HttpUtils http = new HttpUtils();

    private static com.lidroid.xutils.http.RequestParams params(String... pairs) {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addQueryStringParameter("app_id", AppConfig.getInstance().getAppId());
        params.addQueryStringParameter("device", AppConfig.getInstance().getDeviceCode());
        params.addQueryStringParameter("token", UserSession.getUser().getToken() == null ? "" : UserSession.getUser().getToken());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.addQueryStringParameter(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        params.addQueryStringParameter("sign", DownloadPathBuilder.signEncodedRequest(params));
        return params;
    }

    private static void get(String path, com.lidroid.xutils.http.RequestParams params, RequestCallBack<String> callback) {
        http.send(HttpRequest.HttpMethod.GET, AppConfig.getInstance().getApiBaseUrl() + path, params, callback);
    }

    private static void post(String path, com.lidroid.xutils.http.RequestParams query, RequestCallBack<String> callback) {
        http.send(HttpRequest.HttpMethod.POST, AppConfig.getInstance().getApiBaseUrl() + path, query, callback);
    }

    public static void checkSdkPermission(String token, String extra, RequestCallBack<String> callback) {
        get("api/v1/sdk/permission", params("third_id", UserSession.getUser().getThirdID(), "user_token", token, "extra", extra), callback);
    }

    public static void getBookAuth(String bookID, RequestCallBack<String> callback) {
        get("api/v1/book/auth", params("user_id", UserSession.getUser().getUserID(), "id", bookID), callback);
    }

    public static void getBookUsableModules(String bookID, RequestCallBack<String> callback) {
        get("api/v1/book/modules", params("user_id", UserSession.getUser().getUserID(), "id", bookID), callback);
    }

    public static void fetchOfflineVersion(String userID, String bookID, RequestCallBack<String> callback) {
        get("api/v1/offline/version", params("user_id", userID, "id", bookID), callback);
    }

    /** The list of a book's online files of one type (audio, mp4): {"data": list xml, "url_prefix": ..}. */
    public static void getOnlineMeta(String fileType, String bookID, RequestCallBack<String> callback) {
        get("api/v1/online/meta", params("type", fileType, "id", bookID), callback);
    }

    /** Where one online file is: {"data": url}. */
    public static void getOnlineUrl(String fileType, String bookID, String path, RequestCallBack<String> callback) {
        get("api/v1/online/url", params("type", fileType, "id", bookID, "path", path), callback);
    }

    public static void getOfflineData(String fileType, String bookID, String path, RequestCallBack<String> callback) {
        get("api/v1/offline/meta", params("type", fileType, "id", bookID, "path", path), callback);
    }

    public static void reportBookDownload(String userID, String bookID, String module, FileType fileType, RequestCallBack<String> callback) {
        post("api/v1/downloads/report", params("user_id", userID, "id", bookID, "module", module, "type", fileType.value()), callback);
    }

    public static void sendBindMobileCode(String mobile, RequestCallBack<String> callback) {
        post("api/v1/user/mobile/code", params("user_id", UserSession.getUser().getUserID(), "mobile", mobile), callback);
    }

    public static void bindMobile(String mobile, String code, RequestCallBack<String> callback) {
        post("api/v1/user/mobile/bind", params("user_id", UserSession.getUser().getUserID(), "mobile", mobile, "code", code), callback);
    }

    public static void addAuth(RequestCallBack<String> callback) {
        post("api/v1/user/auth", params("user_id", UserSession.getUser().getUserID()), callback);
    }

    public static void getBindedDevices(String userID, RequestCallBack<String> callback) {
        get("api/v1/user/devices", params("user_id", userID), callback);
    }

    public static void switchDevice(String userID, RequestCallBack<String> callback) {
        post("api/v1/user/devices/switch", params("user_id", userID), callback);
    }

    public static void uploadActiveStatistics(String users, RequestCallBack<String> callback) {
        post("api/v1/stats/active", params("users", users), callback);
    }

    public static void uploadLearningLog(String log, RequestCallBack<String> callback) {
        post("api/v1/stats/learning", params("log", log), callback);
    }

    public static void uploadXunfeiStatistics(String stats, RequestCallBack<String> callback) {
        post("api/v1/stats/speech", params("stats", stats), callback);
    }
}
