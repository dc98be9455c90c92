package com.sybelio.ai;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.stub.speech.SpeechEvalServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowAudioRecord;

/** The AI course tests' setup: the app's voice engine is scored by the speech stand-in; the microphone is reset after each test. */
public abstract class AiTestSupport extends JobTestSupport {

    @BeforeClass
    public static void startSpeechServer() throws Exception {
        System.setProperty("sybelio.voice.scoreUrl", "http://127.0.0.1:" + SpeechEvalServer.start()[1] + "/eval/voice");
    }

    @AfterClass
    public static void stopSpeechServer() {
        SpeechEvalServer.stop();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }
}
