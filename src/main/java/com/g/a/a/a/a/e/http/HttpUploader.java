/*
 * Sends one evaluation upload as a chunked multipart POST over HttpURLConnection and gathers the
 * reply into a map keyed by the KEY_ constants. Calls go in order: create stores settings and
 * derives the boundary, setBody wraps the audio in an HttpBodyStream with that boundary,
 * open(host) builds and configures the connection, then connect, writeBody (which obtains the
 * output stream that pump also writes to), finishWrite, readResponse and close. The same boundary
 * string goes into both the body and the Content-Type header, so the server can split the parts.
 */
package com.g.a.a.a.a.e.http;

import android.text.TextUtils;

import com.lansalix.eval.oral.sdk.engine.util.Channel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;

public class HttpUploader {

    /**
     * Keys of the map readResponse returns.
     */
    public static final Integer KEY_SESSION_ID = 1;
    public static final Integer KEY_JSON_RESULT = 2;
    public static final Integer KEY_TEXT_RESULT = 3;
    public static final Integer KEY_STATUS_CODE = 4;
    /**
     * The host placeholder is replaced in open.
     */
    static final String uploadUrlTemplate = "http://_HOST_TBR_/eval/opus";
    private String sessionId;
    private String appKey;
    private String deviceId;
    private HttpURLConnection connection;
    private OutputStream output;
    private HttpBodyStream body;
    private int readTimeout;
    private int connectTimeout;
    private String proxy;
    private Channel engineType = Channel.OnlineUS;
    private String text;
    private String mode;
    private String boundary;

    public static HttpUploader create(int connectTimeout,
                                      int readTimeout,
                                      String deviceId,
                                      String appKey,
                                      String text,
                                      String mode,
                                      String sessionId,
                                      String proxy,
                                      Channel engineType) throws IOException {
        final HttpUploader uploader = new HttpUploader();
        // Dashes are stripped for the boundary, e.g. session id "ab-12-cd" gives boundary
        // "ab12cd".
        uploader.boundary = sessionId.replaceAll("-", "");
        uploader.text = text;
        uploader.mode = mode;
        uploader.connectTimeout = connectTimeout;
        uploader.readTimeout = readTimeout;
        uploader.deviceId = deviceId;
        uploader.appKey = appKey;
        uploader.sessionId = sessionId;
        uploader.proxy = proxy;
        uploader.engineType = engineType;
        return uploader;
    }

    /**
     * Needs create to have run first, since it reads boundary, text and mode.
     */
    public void setBody(InputStream body) {
        this.body = new HttpBodyStream(boundary, text, mode, body);
    }

    public void open(String host) throws IOException {
        // proxy is "host:port", or a bare host, which gets port 80; a non-numeric port makes
        // parseInt throw NumberFormatException, and a value with more than one colon falls to the
        // bare-host branch using only the part before the first colon.
        if (this.proxy != null && !this.proxy.trim().equals("")) {
            Proxy mProxy = null;
            String[] proxyInfo = proxy.split(":");
            if (proxyInfo.length == 2) {
                mProxy = new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(proxyInfo[0], Integer.parseInt(proxyInfo[1])));
            } else {
                mProxy = new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(proxyInfo[0], 80));
            }
            connection = (HttpURLConnection) new URL(uploadUrlTemplate.replace("_HOST_TBR_",
                    host)).openConnection(mProxy);
        } else {
            connection = (HttpURLConnection) new URL(uploadUrlTemplate.replace("_HOST_TBR_",
                    host)).openConnection();
        }
        // Only the OnlineCH channel sends an engine-type header; other channels send none.
        if (engineType == Channel.OnlineCH) {
            connection.setRequestProperty("X-EngineType", "oral.zh_CH");
        }
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setDoOutput(true);
        // Chunked streaming lets the body go out as it is read, without knowing the total length
        // in advance.
        connection.setChunkedStreamingMode(1);
        connection.setRequestProperty("X-Attr", host);
        connection.setRequestProperty("session-id", sessionId);
        connection.setRequestProperty("device-id", deviceId);
        connection.setRequestProperty("appkey", appKey);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public HttpBodyStream getBody() {
        return body;
    }

    public int pump(int bufferSize) throws IOException {
        return pump(new byte[bufferSize]);
    }

    /**
     * One read from the body per call; returns -1 once the footer is used up, so callers loop
     * while the result is positive.
     */
    public int pump(byte[] buffer) throws IOException {
        int bytesRead = body.read(buffer);
        if (bytesRead > 0) {
            output.write(buffer, 0, bytesRead);
        }
        return bytesRead;
    }

    /**
     * The status code is always stored; session-id only on HTTP 200 and when non-empty.
     */
    public HashMap<Integer, Object> readResponse() throws IOException {
        HashMap<Integer, Object> result = new HashMap<>(4);
        result.put(KEY_STATUS_CODE, connection.getResponseCode());
        if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
            String sId = connection.getHeaderField("session-id");
            if (!TextUtils.isEmpty(sId)) {
                result.put(KEY_SESSION_ID, sId);
            }
        }
        InputStream inputStream;
        try {
            // HttpURLConnection throws here for error status codes, so those replies yield only
            // the status (and no body).
            inputStream = connection.getInputStream();
            if (inputStream == null) return result;
        } catch (Exception e) {
            return result;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
        byte[] data = new byte[1024];
        int read = 0;
        do {
            read = inputStream.read(data);
            if (read > 0) {
                bos.write(data, 0, read);
            }
        } while (read > 0);
        // Decoded with the platform default charset; a reply starting with "{" is filed as JSON,
        // anything else as text.
        String body = new String(bos.toByteArray());
        if (!body.startsWith("{")) {
            result.put(KEY_TEXT_RESULT, body);
        } else {
            result.put(KEY_JSON_RESULT, body);
        }
        try {
            inputStream.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Each step has its own try so one failure does not skip the rest; the fields are nulled, so
     * this instance cannot be reused.
     */
    public void close() throws IOException {
        try {
            output.close();
        } catch (Exception e) {
        }
        try {
            body.close();
        } catch (Exception e) {
        }
        try {
            connection.disconnect();
        } catch (Exception e) {
        }
        output = null;
        body = null;
        connection = null;
    }

    public void connect() throws Exception {
        connection.connect();
    }

    /**
     * Copies the whole body in 1024-byte reads until the first non-positive read; it leaves the
     * output open, and finishWrite closes it.
     */
    public void writeBody() throws Exception {
        output = connection.getOutputStream();
        int read = 0;
        do {
            byte[] buffer = new byte[1024];
            read = body.read(buffer);
            if (read > 0) {
                output.write(buffer, 0, read);
            }
        } while (read > 0);
    }

    /**
     * Closing the output ends the chunked body, after which readResponse can get the reply.
     */
    public void finishWrite() throws Exception {
        output.close();
    }
}
