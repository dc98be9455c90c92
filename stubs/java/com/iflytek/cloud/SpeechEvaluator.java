// Stand-in for the iFlytek speech-evaluation SDK (not served): the evaluator is a plain stand-in. No scoring engine runs here:
// an evaluation "records" silence for as long as it runs (written as 16 kHz 16-bit mono PCM to ise_audio_path when
// that is set, its folders made) and, on stopEvaluating or when speech_timeout runs out, answers with a result marked rejected and
// scored 0, listing the words of the given text. Callbacks come on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluator {
    private static final int SAMPLE_RATE = 16000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private EvaluatorListener listener;
    private String text;
    private long startedAt;
    private boolean evaluating;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopEvaluating();
        }
    };

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, Object initListener) {
        return new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startEvaluating(String evalText, String evalParams, EvaluatorListener evalListener) {
        if (evaluating) {
            return 1;
        }
        evaluating = true;
        text = evalText == null ? "" : evalText;
        listener = evalListener;
        startedAt = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (evaluating && listener != null) {
                    listener.onBeginOfSpeech();
                }
            }
        });
        long limit = parseLong(params.get("speech_timeout"));
        if (limit > 0) {
            handler.postDelayed(timeout, limit);
        }
        return 0;
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    public void stopEvaluating() {
        if (!evaluating) {
            return;
        }
        evaluating = false;
        handler.removeCallbacks(timeout);
        final EvaluatorListener l = listener;
        final long elapsed = System.currentTimeMillis() - startedAt;
        final String audioPath = params.get("ise_audio_path");
        final String result = buildResult(text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (audioPath != null && !writeSilence(audioPath, elapsed)) {
                    l.onError(new SpeechError(10102, "cannot write " + audioPath));
                    return;
                }
                l.onEndOfSpeech();
                l.onResult(new EvaluatorResult(result), true);
            }
        });
    }

    public void cancel() {
        evaluating = false;
        handler.removeCallbacks(timeout);
        listener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean writeSilence(String path, long millis) {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs(); // as the SDK does: the audio path's folders are made for it
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[(int) Math.min(Integer.MAX_VALUE, millis * SAMPLE_RATE / 1000 * 2)]);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String buildResult(String text) {
        StringBuilder words = new StringBuilder();
        int count = 0;
        for (String w : text.split("[^A-Za-z0-9']+")) {
            if (!w.isEmpty()) {
                words.append("<word content=\"").append(escape(w)).append("\" total_score=\"0\"/>");
                count++;
            }
        }
        String content = escape(text);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><xml_result><read_sentence><rec_paper>"
                + "<read_chapter content=\"" + content + "\" total_score=\"0\" is_rejected=\"true\">"
                + "<sentence content=\"" + content + "\" total_score=\"0\" word_count=\"" + count + "\">" + words
                + "</sentence></read_chapter></rec_paper></read_sentence></xml_result>";
    }
}
