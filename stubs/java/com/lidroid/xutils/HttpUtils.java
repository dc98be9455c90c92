// Stand-in for the xUtils 2 library: HttpUtils, over HttpURLConnection.
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtils {
    /** The shared executor that callers also hand their own tasks to. */
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final AtomicInteger running = new AtomicInteger();
    private final int timeout;

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    /** True while a request of this process is under way. */
    public boolean hasRunningRequest() {
        return running.get() > 0;
    }

    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callback) {
        final HttpHandler<String> handler = new HttpHandler<>(callback);
        EXECUTOR.execute(() -> send(handler, method, url, params, callback));
        return handler;
    }

    public HttpHandler<String> send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callback) {
        return send(method, url, null, callback);
    }

    public HttpHandler<File> download(HttpRequest.HttpMethod method, String url, String target, RequestParams params,
                       boolean autoResume, boolean autoRename, RequestCallBack<File> callback) {
        final HttpHandler<File> handler = new HttpHandler<>(callback);
        EXECUTOR.execute(() -> download(handler, url, target, autoResume, callback));
        return handler;
    }

    public HttpUtils configRequestThreadPoolSize(int size) {
        return this;
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callback) {
        return download(HttpRequest.HttpMethod.GET, url, target, null, autoResume, autoRename, callback);
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callback) {
        return download(url, target, false, false, callback);
    }

    private static String withQuery(String url, RequestParams params) throws Exception {
        if (params == null || params.getQueryStringParams().isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        form(sb, params.getQueryStringParams());
        return sb.toString();
    }

    private static void form(StringBuilder sb, List<NameValuePair> pairs) throws Exception {
        for (int i = 0; i < pairs.size(); i++) {
            if (i > 0) sb.append('&');
            NameValuePair p = pairs.get(i);
            sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
        }
    }

    private HttpURLConnection open(String url, String method, RequestParams params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(withQuery(url, params)).openConnection();
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod(method);
        if (params != null) {
            for (Map.Entry<String, String> h : params.headers().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        return conn;
    }

    private <T> void send(HttpHandler<String> handler, HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callback) {
        running.incrementAndGet();
        try {
            handlerPost(handler, callback::onStart);
            HttpURLConnection conn = open(url, method.name(), params);
            if (params != null && !params.getBodyParams().isEmpty()) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                StringBuilder sb = new StringBuilder();
                form(sb, params.getBodyParams());
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(sb.toString().getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) buf.write(b, 0, n);
                in.close();
            }
            final String text = buf.toString("UTF-8");
            if (handler.isCancelled()) {
                handlerPost(handler, callback::onCancelled);
            } else if (code < 300) {
                handlerPost(handler, () -> callback.onSuccess(new ResponseInfo<>(text, code)));
            } else {
                handlerPost(handler, () -> callback.onFailure(new HttpException(code, text), text));
            }
        } catch (Exception e) {
            handlerPost(handler, () -> callback.onFailure(new HttpException(e), String.valueOf(e.getMessage())));
        } finally {
            running.decrementAndGet();
        }
    }

    private void download(HttpHandler<File> handler, String url, String target, boolean autoResume, RequestCallBack<File> callback) {
        running.incrementAndGet();
        try {
            handlerPost(handler, callback::onStart);
            File file = new File(target);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            long have = autoResume && file.exists() ? file.length() : 0;
            HttpURLConnection conn = open(url, "GET", null);
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            int code = conn.getResponseCode();
            if (code >= 300) {
                handlerPost(handler, () -> callback.onFailure(new HttpException(code, "HTTP " + code), "HTTP " + code));
                return;
            }
            if (code != 206) have = 0;
            final long total = have + Math.max(conn.getContentLength(), 0);
            long current = have;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                byte[] b = new byte[16384];
                int n;
                while ((n = in.read(b)) > 0) {
                    if (handler.isCancelled()) {
                        handlerPost(handler, callback::onCancelled);
                        return;
                    }
                    out.write(b, 0, n);
                    current += n;
                    final long now = current;
                    handlerPost(handler, () -> callback.onLoading(total, now, false));
                }
            }
            handlerPost(handler, () -> callback.onSuccess(new ResponseInfo<>(file, code)));
        } catch (Exception e) {
            handlerPost(handler, () -> callback.onFailure(new HttpException(e), String.valueOf(e.getMessage())));
        } finally {
            running.decrementAndGet();
        }
    }

    private static void handlerPost(HttpHandler<?> handler, Runnable r) {
        handler.post(r);
    }

}
