package com.sybelio.library.engine.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sybelio.library.engine.EngineCallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads recorded audio with its text to the scoring service (multipart POST) and hands the
 * answer {"voiceURI":..., ...} to the callback on the main thread.
 */
public class VoiceScoreUploader {

    /** Scoring service URL (a setting). */
    public static String scoreUrl = System.getProperty("sybelio.voice.scoreUrl");

    public static void uploadVoice(Context context, final VoiceScoreRequest request, final byte[] audio,
                                   String text, final EngineCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String[] answer = new String[1];
                int code = 30401;
                try {
                    answer[0] = post(request, audio);
                    code = 0;
                } catch (Exception e) {
                    answer[0] = String.valueOf(e.getMessage());
                }
                final int errorCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorCode != 0) {
                            callback.onError(errorCode, answer[0]);
                        } else {
                            callback.onResults(voiceUri(answer[0]), answer[0]);
                        }
                    }
                });
            }
        }).start();
    }

    private static String voiceUri(String json) {
        try {
            return new JSONObject(json).optString("voiceURI");
        } catch (Exception e) {
            return "";
        }
    }

    private static String post(VoiceScoreRequest request, byte[] audio) throws Exception {
        String boundary = "----voice" + System.currentTimeMillis();
        HttpURLConnection connection = (HttpURLConnection) new URL(scoreUrl).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        for (String[] field : request.fields()) {
            if (field[1] != null) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                        + field[1] + "\r\n").getBytes("UTF-8"));
            }
        }
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"voice.pcm\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        out.write(audio);
        out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
