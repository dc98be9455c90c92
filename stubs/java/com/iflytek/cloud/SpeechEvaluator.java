// Stand-in for the iFlytek speech-evaluation SDK (not served): the evaluator records and scores plainly. An evaluation
// reads the microphone (android.media.AudioRecord, 16 kHz mono 16-bit) on a background thread until stopEvaluating,
// cancel or speech_timeout's length of audio, writes the take as raw PCM to ise_audio_path when that is set (its folders
// made) and answers like the project's plain scorer (SpeechEvalServer): the score grows with the seconds of voice heard
// (per 320 samples louder than silence, RMS above 300), 40 + 15 a second up to 100, given on the SDK's 0-5 scale to the
// sentence and to each word of the given text; a take with no voice is answered rejected and scored 0.
// Callbacks come on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechEvaluator {
    private static final int SAMPLE_RATE = 16000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Take take;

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
        if (isEvaluating()) {
            return 1;
        }
        final Take started = new Take(evalText == null ? "" : evalText, evalListener, params.get("ise_audio_path"),
                parseLong(params.get("speech_timeout")));
        take = started;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started.cancelled && started.listener != null) {
                    started.listener.onBeginOfSpeech();
                }
            }
        });
        new Thread(started, "SpeechEvaluator").start();
        return 0;
    }

    /** True from the start until the take is answered (or cancelled), as the SDK's session lasts. */
    public boolean isEvaluating() {
        return take != null && !take.answered;
    }

    public void stopEvaluating() {
        if (take != null) {
            take.stopped = true;
        }
    }

    public void cancel() {
        if (take != null) {
            take.cancelled = true;
            take.stopped = true;
            take.answered = true;
        }
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    /** One evaluation: records until stopped or its time is up, then answers on the main thread. */
    private final class Take implements Runnable {
        final String text;
        final EvaluatorListener listener;
        final String audioPath;
        final long maxBytes;
        volatile boolean stopped;
        volatile boolean cancelled;
        volatile boolean answered;

        Take(String text, EvaluatorListener listener, String audioPath, long timeoutMillis) {
            this.text = text;
            this.listener = listener;
            this.audioPath = audioPath;
            this.maxBytes = timeoutMillis > 0 ? timeoutMillis * SAMPLE_RATE / 1000 * 2 : Long.MAX_VALUE;
        }

        @Override
        public void run() {
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            SpeechError error = record(pcm);
            stopped = true;
            if (error == null && audioPath != null && !write(audioPath, pcm.toByteArray())) {
                error = new SpeechError(10102, "cannot write " + audioPath);
            }
            final SpeechError failed = error;
            final String result = buildResult(text, score(voicedFrames(pcm.toByteArray())));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        return;
                    }
                    answered = true; // before the callbacks: they may start the next take
                    if (listener == null) {
                        return;
                    }
                    if (failed != null) {
                        listener.onError(failed);
                        return;
                    }
                    listener.onEndOfSpeech();
                    listener.onResult(new EvaluatorResult(result), true);
                }
            });
        }

        private SpeechError record(ByteArrayOutputStream pcm) {
            int size = Math.max(640, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT));
            AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            try {
                if (mic.getState() != AudioRecord.STATE_INITIALIZED) {
                    return new SpeechError(20006, "cannot open the microphone");
                }
                mic.startRecording();
                byte[] buffer = new byte[640]; // 20 ms
                long began = System.nanoTime();
                while (!stopped && pcm.size() < maxBytes) {
                    int n = mic.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        return new SpeechError(20006, "microphone read failed: " + n);
                    }
                    pcm.write(buffer, 0, n);
                    // a microphone hands out its samples as they are spoken: never ahead of the clock
                    long ahead = pcm.size() * 1000L / (SAMPLE_RATE * 2) - (System.nanoTime() - began) / 1000000L;
                    if (ahead > 0) {
                        Thread.sleep(ahead);
                    }
                }
                return null;
            } catch (InterruptedException e) {
                return new SpeechError(20006, "recording interrupted");
            } finally {
                if (mic.getState() == AudioRecord.STATE_INITIALIZED) {
                    mic.stop();
                }
                mic.release();
            }
        }
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean write(String path, byte[] pcm) {
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs(); // as the SDK does: the audio path's folders are made for it
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(pcm);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** 320-sample (20 ms) windows of 16-bit little-endian PCM whose RMS is above 300, as SpeechEvalServer counts them. */
    private static int voicedFrames(byte[] pcm) {
        int frames = 0;
        for (int start = 0; start + 640 <= pcm.length; start += 640) {
            double sum = 0;
            for (int i = start; i < start + 640; i += 2) {
                int v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
                sum += (double) v * v;
            }
            if (Math.sqrt(sum / 320) > 300) {
                frames++;
            }
        }
        return frames;
    }

    /** SpeechEvalServer's rule on 0-100: under 200 ms of voice scores 0, else 40 + 15 a second, at most 100. */
    private static int score(int frames) {
        int ms = frames * 20;
        return ms < 200 ? 0 : Math.min(100, 40 + ms * 15 / 1000);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The read_sentence result: the 0-100 score on the SDK's 0-5 scale (the app multiplies by 20), rejected when 0; the
     * sentence and its words in lower case as the SDK gives them, each word scored the same.
     */
    private static String buildResult(String text, int score) {
        String total = String.valueOf(score / 20f);
        StringBuilder words = new StringBuilder();
        StringBuilder spoken = new StringBuilder();
        int count = 0;
        for (String w : text.toLowerCase(Locale.US).split("[^a-z0-9']+")) {
            if (!w.isEmpty()) {
                words.append("<word content=\"").append(escape(w)).append("\" total_score=\"").append(total).append("\"/>");
                spoken.append(count++ > 0 ? " " : "").append(w);
            }
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><xml_result><read_sentence><rec_paper>"
                + "<read_chapter content=\"" + escape(text) + "\" total_score=\"" + total + "\" is_rejected=\""
                + (score == 0) + "\">"
                + "<sentence content=\"" + escape(spoken.toString()) + "\" total_score=\"" + total + "\" word_count=\""
                + count + "\">" + words + "</sentence></read_chapter></rec_paper></read_sentence></xml_result>";
    }
}
