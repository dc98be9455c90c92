package com.sybelio.library.im_module.http;

import com.sybelio.network.HttpUtils2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP request of the chat module (used off the main thread, e.g. for the address service).
 */
public class HttpRequest<T> {

    private static final int TIMEOUT_MILLIS = 10000;

    private final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public ApiResponse synchronizedRequest(RequestParams params, boolean needCookies, HttpUtils2.RequestMethod method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (method == HttpUtils2.RequestMethod.HTTP_METHOD_GET) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write((params == null || params.getBody() == null ? "" : params.getBody()).getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new ApiResponse(code, null);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new ApiResponse(0, buffer.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return new ApiResponse(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
