package com.sybelio.library.live_module.http;

import com.sybelio.network.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP request of the live module (run off the main thread).
 */
public class HttpRequester<T extends AddressResponse> {

    private static final int TIMEOUT_MILLIS = 10000;

    private final String url;

    public HttpRequester(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public T synchronizedRequest(AddressRequest request, boolean needCookies, HttpRequest.Method method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (method == HttpRequest.Method.HTTP_METHOD_GET) {
                connection.setRequestMethod("GET");
            } else {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(request.toBody().getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return (T) new AddressResponse(code, null);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return (T) new AddressResponse(0, buffer.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return (T) new AddressResponse(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
