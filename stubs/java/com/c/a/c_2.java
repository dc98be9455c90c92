// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): HttpUtils, over HttpURLConnection.
package com.c.a;

import com.c.a.e.a.d_2;
import com.c.a.e.b_2;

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

public class c_2 {
    /** The shared executor that callers also hand their own tasks to. */
    public static final ExecutorService b = Executors.newFixedThreadPool(3);
    private static final AtomicInteger running = new AtomicInteger();
    private final int timeout;

    public c_2() {
        this(15000);
    }

    public c_2(int timeout) {
        this.timeout = timeout;
    }

    /** True while a request of this process is under way. */
    public boolean b() {
        return running.get() > 0;
    }

    public b_2<String> a(com.c.a.e.b.b_2.a_2 method, String url, com.c.a.e.c_2 params, d_2<String> callback) {
        final b_2<String> handler = new com.lidroid.xutils.http.HttpHandler<>(callback);
        b.execute(() -> send(handler, method, url, params, callback));
        return handler;
    }

    public b_2<String> a(com.c.a.e.b.b_2.a_2 method, String url, d_2<String> callback) {
        return a(method, url, null, callback);
    }

    public b_2<File> b(com.c.a.e.b.b_2.a_2 method, String url, String target, com.c.a.e.c_2 params,
                       boolean autoResume, boolean autoRename, d_2<File> callback) {
        final b_2<File> handler = new com.lidroid.xutils.http.HttpHandler<>(callback);
        b.execute(() -> download(handler, url, target, autoResume, callback));
        return handler;
    }

    public b_2<File> c(com.c.a.e.b.b_2.a_2 method, String url, String target, com.c.a.e.c_2 params,
                       boolean autoResume, boolean autoRename, d_2<File> callback) {
        return b(method, url, target, params, autoResume, autoRename, callback);
    }

    private static String withQuery(String url, com.c.a.e.c_2 params) throws Exception {
        if (params == null || params.d().isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        form(sb, params.d());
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

    private HttpURLConnection open(String url, String method, com.c.a.e.c_2 params) throws Exception {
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

    private <T> void send(b_2<String> handler, com.c.a.e.b.b_2.a_2 method, String url, com.c.a.e.c_2 params, d_2<String> callback) {
        running.incrementAndGet();
        try {
            handlerPost(handler, callback::onStart);
            HttpURLConnection conn = open(url, method.name(), params);
            if (params != null && !params.e().isEmpty()) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                StringBuilder sb = new StringBuilder();
                form(sb, params.e());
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
                handlerPost(handler, () -> callback.onSuccess(new com.lidroid.xutils.http.ResponseInfo<>(text, code)));
            } else {
                handlerPost(handler, () -> callback.onFailure(new com.c.a.d.c_2(code, text), text));
            }
        } catch (Exception e) {
            handlerPost(handler, () -> callback.onFailure(new com.c.a.d.c_2(e), String.valueOf(e.getMessage())));
        } finally {
            running.decrementAndGet();
        }
    }

    private void download(b_2<File> handler, String url, String target, boolean autoResume, d_2<File> callback) {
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
                handlerPost(handler, () -> callback.onFailure(new com.c.a.d.c_2(code, "HTTP " + code), "HTTP " + code));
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
            handlerPost(handler, () -> callback.onSuccess(new com.lidroid.xutils.http.ResponseInfo<>(file, code)));
        } catch (Exception e) {
            handlerPost(handler, () -> callback.onFailure(new com.c.a.d.c_2(e), String.valueOf(e.getMessage())));
        } finally {
            running.decrementAndGet();
        }
    }

    private static void handlerPost(b_2<?> handler, Runnable r) {
        handler.post(r);
    }

}
