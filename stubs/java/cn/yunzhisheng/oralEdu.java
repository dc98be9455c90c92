// Stand-in for the speech engine's offline oral scorer (cn.yunzhisheng, not served): a plain stand-in. It checks its
// model directory and the order of calls and takes the audio, but scores nothing: the result names the text and
// mode with a score of 0. Codes are the engine's: 0 no error, -2 wrong state, -4 wrong data, -8 empty text, 2 no model.
package cn.yunzhisheng;

import com.lorsano.engine.EventBus;

import java.io.File;

public class oralEdu {
    private static String modelPath;
    private static String mode;
    private static String text;
    private static long audioBytes;
    private static boolean running;
    private static String result;

    public static synchronized int init(String path, short flags) {
        if (path == null || !new File(path).isDirectory()) {
            return EventBus.ErrorCode.WRONG_MODEL.getCode();
        }
        modelPath = path;
        return 0;
    }

    public static synchronized int start(String evalMode, String evalText, String config) {
        if (modelPath == null || running) {
            return EventBus.ErrorCode.WRONG_STATE.getCode();
        }
        if (evalText == null || evalText.trim().isEmpty()) {
            return EventBus.ErrorCode.TEXT_EMPTY.getCode();
        }
        mode = evalMode;
        text = evalText;
        audioBytes = 0;
        result = null;
        running = true;
        return 0;
    }

    public static synchronized int recognize(byte[] pcm, int length) {
        if (!running) {
            return EventBus.ErrorCode.WRONG_STATE.getCode();
        }
        if (pcm == null || length < 0 || length > pcm.length) {
            return EventBus.ErrorCode.WRONG_DATA.getCode();
        }
        audioBytes += length;
        return 0;
    }

    public static synchronized int stop() {
        if (!running) {
            return EventBus.ErrorCode.WRONG_STATE.getCode();
        }
        running = false;
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("mode", mode);
            json.put("text", text);
            json.put("audioMs", audioBytes / 32);
            json.put("score", 0);
        } catch (org.json.JSONException e) {
            return EventBus.ErrorCode.UNKNOWN.getCode();
        }
        result = json.toString();
        return 0;
    }

    public static synchronized String getResult() {
        return result;
    }

    public static synchronized void release() {
        running = false;
        modelPath = null;
        result = null;
    }

    public static EventBus.ErrorCode toErrorCode(int code) {
        for (EventBus.ErrorCode e : EventBus.ErrorCode.values()) {
            if (e.getCode() == code) {
                return e;
            }
        }
        return EventBus.ErrorCode.UNKNOWN;
    }

    /** Same as toErrorCode. */
    public static EventBus.ErrorCode a(int code) {
        return toErrorCode(code);
    }
}
