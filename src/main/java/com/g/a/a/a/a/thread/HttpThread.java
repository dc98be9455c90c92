/*
 * Runs an HTTP upload on its own looper thread: the public methods post messages, and
 * handleMessage runs them one at a time in posting order. connect stores an HttpUploader, opens it
 * and creates an AudioBuffer as the request body. sendVoice appends audio chunks to that buffer,
 * and request finishes the buffer, sends it and reads the reply. Outcomes land in the shared
 * results map under the KEY_ constants, which other threads read through getResults and
 * isConnected.
 */
package com.g.a.a.a.a.thread;

import android.os.HandlerThread;
import android.os.Message;

import com.lorsano.engine.ErrorInfo;
import com.lansalix.eval.oral.sdk.engine.util.AudioBuffer;
import com.lansalix.eval.oral.sdk.engine.util.Logger2;
import com.g.a.a.a.a.e.http.HttpUploader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpThread extends ThreadHandler {
    public static final String THREAD_NAME = "HTTP-Thread";
    static final int MSG_CONNECT = 1;
    static final int MSG_REQUEST = 2;
    static final int MSG_SEND_VOICE = 3;
    static final int MSG_QUIT = 4;

    private final String serverUrl;
    private HandlerThread thread2;
    private HttpUploader connection;
    public static final String KEY_CODE = "code";
    public static final String KEY_RESULT = "result";
    public static final String KEY_CONNECTED = "isconnected";
    public static final String KEY_ERROR = "error";
    public static final String KEY_EXCEPTION = "exception";
    public static final String KEY_URL = "url";
    AudioBuffer client;
    /**
     * This map is written on the looper thread and read by callers. ConcurrentHashMap rejects null
     * values, which is why each reply value is checked for null before it is stored.
     */
    ConcurrentHashMap<String, Object> results = new ConcurrentHashMap<String, Object>(3);

    public HttpThread(String serverUrl) {
        super(new NamedThread("http"));
        this.serverUrl = serverUrl;
        thread2 = getThread();
    }

    @Override
    public void handleMessage(Message msg){
        Logger2.INSTANCE.debug(THREAD_NAME, "to handle " + msg.what);
        switch (msg.what) {
            case MSG_CONNECT: {
                try {
                    connection.open(serverUrl);
                    results.put(KEY_CONNECTED, true);
                    client = new AudioBuffer();
                    connection.setBody(client);
                } catch (Exception e2) {
                    // Code -7 marks an open failure; the connected flag becomes false and the
                    // connection is closed.
                    results.put(KEY_EXCEPTION, new ErrorInfo(ErrorInfo.ErrorType.Network, -7, e2));
                    results.put(KEY_CONNECTED, false);
                    disconnect();
                }
            }
            break;
            case MSG_REQUEST: {
                // Nothing is recorded if connect never succeeded, since no body buffer exists.
                if (client == null) {
                    break;
                }
                // Marks the body complete before sending; MSG_SEND_VOICE checks isFinished before
                // writing more.
                client.finish();
                try {
                    // Failures are told apart by code: -7 for connecting, -9 for writing and -8
                    // for reading the reply.
                    connection.connect();
                } catch (Exception e) {
                    results.put(KEY_EXCEPTION, new ErrorInfo(ErrorInfo.ErrorType.Network, -7, e));
                    break;
                }
                try {
                    connection.writeBody();
                    connection.finishWrite();
                } catch (Exception e) {
                    results.put(KEY_EXCEPTION, new ErrorInfo(ErrorInfo.ErrorType.Network, -9, e));
                    break;
                }
                try {
                    // Copies reply values to this map: session id to url, status code to code,
                    // text to error and JSON to result.
                    Map<Integer, Object> result = connection.readResponse();
                    if (result.get(HttpUploader.KEY_SESSION_ID) != null) {
                        Logger2.INSTANCE.debug(THREAD_NAME, "url:" + result.get(HttpUploader.KEY_SESSION_ID));
                        results.put(KEY_URL, result.get(HttpUploader.KEY_SESSION_ID));
                    }
                    if (result.get(HttpUploader.KEY_STATUS_CODE) != null) {
                        Logger2.INSTANCE.debug(THREAD_NAME, "http status code:" + result.get(HttpUploader.KEY_STATUS_CODE));
                        results.put(KEY_CODE, result.get(HttpUploader.KEY_STATUS_CODE));
                    }
                    if (result.get(HttpUploader.KEY_TEXT_RESULT) != null) {
                        Logger2.INSTANCE.debug(THREAD_NAME, "error msg:" + result.get(HttpUploader.KEY_TEXT_RESULT));
                        results.put(KEY_ERROR, result.get(HttpUploader.KEY_TEXT_RESULT));
                    }
                    if (result.get(HttpUploader.KEY_JSON_RESULT) != null) {
                        Logger2.INSTANCE.debug(THREAD_NAME, "result:" + result.get(HttpUploader.KEY_JSON_RESULT));
                        results.put(KEY_RESULT, result.get(HttpUploader.KEY_JSON_RESULT));
                    }
                } catch (Exception e) {
                    results.put(KEY_EXCEPTION, new ErrorInfo(ErrorInfo.ErrorType.Network, -8, e));
                }
            }
            break;
            case MSG_QUIT: {
                disconnect();
                thread2.quit();
            }
            break;
            case MSG_SEND_VOICE: {
                // Chunks are dropped while no buffer exists, so voice posted before connect is
                // lost.
                if (client != null && !client.isFinished()) {
                    int len = 0;
                    for (byte[] bs : (List<byte[]>) msg.obj) {
                        client.write(bs, 0, bs.length);
                        len += bs.length;
                    }
                    Logger2.INSTANCE.debug(THREAD_NAME, "send " + len + " bytes voices to buffer");
                }
            }
            break;
            default:
                Logger2.INSTANCE.warn(THREAD_NAME, "unhandled message:" + msg.what);
                break;
        }
    }

    /**
     * Reposts MSG_CONNECT with the stored connection; earlier results entries stay in the map.
     */
    public void retry() {
        sendEmptyMessage(MSG_CONNECT);

    }

    private void disconnect() {
        try {
            connection.close();
        } catch (Exception ignored) {
        }
    }

    public void connect(HttpUploader connection) {
        this.connection = connection;
        sendEmptyMessage(MSG_CONNECT);
    }

    public void request() {
        sendEmptyMessage(MSG_REQUEST);
    }

    /**
     * Stops the looper directly instead of posting MSG_QUIT, so still-queued messages are
     * discarded; the connection is then closed on the caller's thread.
     */
    public void quit() {
        thread2.quit();
        disconnect();
    }

    public boolean isConnected() {
        return Boolean.TRUE.equals(results.get(KEY_CONNECTED));
    }

    public void sendVoice(List<byte[]> voices) {
        Message msg=obtainMessage(MSG_SEND_VOICE,voices);
        msg.sendToTarget();
    }

    public Map<String, Object> getResults() {
        return results;
    }
}
