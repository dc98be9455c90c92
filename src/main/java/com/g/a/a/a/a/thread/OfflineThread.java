/*
 * Drives the offline recognition engine on its own looper thread: startSpeech, sendVoice, stop and
 * quit post messages that handleMessage runs in order. A session starts the engine with a mode and
 * text, feeds it PCM chunks, then stops it and stores the result. Engine return codes pass through
 * checkError, which records any non-NOERROR code under KEY_ERROR and marks the engine idle.
 * Nothing removes that entry, so after an error MSG_STOP neither stops the engine nor stores a
 * result.
 */
package com.g.a.a.a.a.thread;

import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import cn.yunzhisheng.oralEdu;

import com.lorsano.engine.EventBus;
import com.lorsano.engine.SpeechConfig;
import com.lansalix.eval.oral.sdk.engine.util.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineThread extends ThreadHandler {
    public static final String THREAD_NAME = "Offline-Thread";
    static final int MSG_START = 1;
    static final int MSG_STOP = 2;
    static final int MSG_VOICE = 3;
    static final int MSG_QUIT = 4;
    public static final String KEY_RESULT = "result";
    public static final String KEY_ERROR = "error";

    private HandlerThread thread3;
    /**
     * True until a start succeeds. Any recorded error sets it back to true; a normal stop leaves
     * it false.
     */
    private boolean idle = true;
    ConcurrentHashMap<String, Object> results = new ConcurrentHashMap<String, Object>(3);


    public OfflineThread() {
        super(new NamedThread("offline"));
        thread3 = getThread();
    }

    /**
     * The values travel as a map under "mode" and "text", and MSG_START reads them back.
     */
    public void startSpeech(String id, String content) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("mode", id);
        values.put("text", content);
        obtainMessage(MSG_START, values).sendToTarget();
    }

    public void sendVoice(List<byte[]> pcm) {
        obtainMessage(MSG_VOICE, pcm).sendToTarget();
    }

    public void stop() {
        sendEmptyMessage(MSG_STOP);
    }

    /**
     * Blocks until the looper thread ends after handling MSG_QUIT, so it must not run on that
     * thread. The thread reference is then dropped.
     */
    public void quit() {
        sendEmptyMessage(MSG_QUIT);
        try {
            thread3.join();
        } catch (Exception e) {
            ;
        }
        thread3 = null;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.INSTANCE.debug(THREAD_NAME, "to handle " + msg.what);
        switch (msg.what) {
            case MSG_QUIT:
                // Stops the engine only if a start succeeded, then ends the looper.
                stopEngine();
                thread3.quit();
                break;
            case MSG_VOICE: {
                List<byte[]> pcm = (List<byte[]>) msg.obj;
                try {
                    // A null list is reported as engine code -4 through checkError.
                    if (pcm == null) {
                        int result = -4;
                        checkError(result);
                        break;
                    } else {
                        // Chunks are fed in order until an error is recorded. An error left from
                        // an earlier message also stops the loop after the first chunk.
                        for (byte[] pcmBuf : pcm) {
                            int recognize = oralEdu.recognize(pcmBuf, pcmBuf.length);
                            Log.i(THREAD_NAME, "Store.THIS.pcm.packCount():r:"+recognize);

                            checkError(recognize);
                            if (hasError()) {
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.INSTANCE.exception(THREAD_NAME, "MSG_SEND_VOICE:", e);
                    break;
                }
            }
            break;
            case MSG_STOP:
                // The result is stored only if no error was recorded before or by stop.
                if (!hasError()) {
                    checkError(oralEdu.stop());
                    if (!hasError()) {
                        results.put(KEY_RESULT, oralEdu.getResult());
                    }
                }
                break;
            case MSG_START:
                // A start sent while a session runs is ignored.
                if (idle) {
                    Map<String, Object> values = (Map<String, Object>) msg.obj;
                    int result = oralEdu.start(
                            (String) values.get("mode")
                            , (String) values.get("text")
                            , SpeechConfig.engineConfig
                    );
                    checkError(result);
                    if (!hasError()) {
                        idle = false;
                    }
                }
                break;
            default:
                Logger2.INSTANCE.warn(THREAD_NAME, "unhandled message:" + msg.what);
                break;
        }
    }

    private boolean hasError() {
        return results.containsKey(KEY_ERROR);
    }

    private void checkError(int result) {
        EventBus.ErrorCode en = oralEdu.toErrorCode(result);
        if (en != EventBus.ErrorCode.NOERROR) {
            Logger2.INSTANCE.error(THREAD_NAME, "offline error :" + en);
            results.put(KEY_ERROR, en);
            idle = true;
        }
    }

    private void stopEngine() {
        if (!idle) {
            oralEdu.stop();
        }
    }

    public Map<String, Object> getResults() {
        return results;
    }
}
