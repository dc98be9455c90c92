package com.g.a.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorsano.engine.SpeechConfig;
import com.sybelio.stub.speech.SpeechEvalServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.io.File;
import java.net.ServerSocket;

/** The speech engine as the app starts it, against the evaluation server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechEngineRaceTest {
    private static int privPort;

    @BeforeClass
    public static void startServer() throws Exception {
        privPort = SpeechEvalServer.start()[0];
    }

    @AfterClass
    public static void stopServer() {
        SpeechEvalServer.stop();
    }

    /** A 440 Hz tone of the given bytes (32000 a second), 16 kHz mono 16-bit. */
    private static byte[] voice(int bytes) {
        byte[] pcm = new byte[bytes];
        for (int i = 0; i < pcm.length / 2; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    /** The tone an evaluation reads: 1.5 s. */
    private byte[] tone = voice(48000);

    /** Runs one evaluation of the tone; returns "finish:<result>|<isUrl>" or "error:<code>". */
    private String evaluate(int port, boolean offline, String text) throws Exception {
        if (offline) {
            // the race runs on the default addresses, which the setting points here
            SpeechConfig.setServerAddress(null, 0);
            System.setProperty("speech.eval.address", "127.0.0.1:" + port);
        } else {
            SpeechConfig.setServerAddress("127.0.0.1", port);
        }
        Evaluator.Settings settings = new Evaluator.Settings("E");
        settings.setChannel(com.g.a.a.a.a.e.EvalChannel.OnlineUS);
        settings.settings.setAudioStream(new ByteArrayInputStream(tone));
        settings.settings.setOfflineEnabled(offline);
        settings.settings.setText(text);
        final String[] end = {null};
        final Evaluation session = Evaluator.start(RuntimeEnvironment.getApplication(), settings, new Evaluation.Listener() {
            public void onVoiceEnd() {
            }

            public void onVoiceData(Evaluation engine, byte[] buffer, int offset, int count) {
            }

            public void onOpusData(Evaluation engine, byte[] buffer, int offset, int count) {
            }

            public void onCancel() {
                end[0] = "cancel";
            }

            public void onAudioSession(Evaluation engine, int audioSessionId) {
            }

            public void onResultUrl(Evaluation engine, String url) {
            }

            public void onError(Evaluation engine, EvalError error, Evaluation.ErrorCode code) {
                end[0] = "error:" + error.number;
            }

            public void onFinish(Evaluation engine, String result, boolean isUrl, String detail, Evaluation.StopReason reason) {
                end[0] = "finish:" + result + "|" + isUrl;
            }

            public void onVolume(Evaluation engine, int volume) {
            }
        });
        long deadline = System.currentTimeMillis() + 15000;
        boolean stopped = false;
        while (end[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            if (!stopped && System.currentTimeMillis() > deadline - 12000) {
                session.stop();
                stopped = true;
            }
        }
        return end[0];
    }

    @Test
    public void onlineResultIsScoredByTheServer() throws Exception {
        int before = SpeechEvalServer.evaluations;
        String end = evaluate(privPort, false, null);
        assertTrue(end, end.startsWith("finish:"));
        JSONObject result = new JSONObject(end.substring(7, end.lastIndexOf('|')));
        assertTrue(result.getInt("score") > 0);
        assertEquals(before + 1, SpeechEvalServer.evaluations);
    }

    @Test
    public void silentServerEndsInAnError() throws Exception {
        // the server takes the connection but never answers the start while the user still speaks
        tone = voice(160000);
        try (ServerSocket silent = new ServerSocket(0)) {
            String end = evaluate(silent.getLocalPort(), false, null);
            assertTrue(end, end != null && end.startsWith("error:"));
        }
    }

    @Test
    public void onlineAndOfflineRace() throws Exception {
        File model = new File(RuntimeEnvironment.getApplication().getFilesDir(), "usc");
        model.mkdirs();
        cn.yunzhisheng.oralEdu.init(model.getAbsolutePath(), (short) 0);
        // both answer: the online result is taken as it comes
        String online = evaluate(privPort, true, "hello");
        assertTrue(online, online.startsWith("finish:{\"score\""));
        assertFalse(online.endsWith("|true"));

        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // online unreachable: the offline result is delivered (as the offline result, not an online one)
        String offline = evaluate(closed, true, "hello");
        assertTrue(offline, offline.startsWith("finish:") && offline.endsWith("|true"));
        // neither can score (no text for the offline scorer): an error
        String none = evaluate(closed, true, null);
        assertTrue(none, none.startsWith("error:"));
    }
}
