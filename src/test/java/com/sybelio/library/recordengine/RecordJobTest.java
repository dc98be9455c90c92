package com.sybelio.library.recordengine;

import static com.sybelio.jzt.JobTestSupport.pacedMicrophone;
import static com.sybelio.jzt.JobTestSupport.waitForWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.library.recordengine.task.RecordResourceManager;
import com.sybelio.library.recordengine.task.RecordTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Recording from the microphone to an MP3 file, as the homework and recite screens start it. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobTest {

    private final AtomicReference<File> done = new AtomicReference<>();
    private final AtomicInteger errorCode = new AtomicInteger(-1);
    private final AtomicInteger progressCalls = new AtomicInteger();

    private final GetResourcesObserver observer = new GetResourcesObserver() {
        public void onResourcesCompleted(String url, CompletedResource result) {
            done.set(result.getCompleteFile());
        }

        public void onProgress(int progress, String url) {
            progressCalls.incrementAndGet();
        }

        public void onResourcesError(String url, ErrorInfo errorInfo) {
            errorCode.set(errorInfo.getCode());
        }
    };

    @After
    public void tearDown() {
        RecordResourceManager.getMp3Instance().stopRecording();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void voiceBecomesAnMp3FileWithProgressUntilStopped() throws Exception {
        ShadowAudioRecord.setSource(pacedMicrophone(new AtomicInteger(), JobTestSupport::tone));
        RecordResourceManager.getMp3Instance().recordToCache(observer);
        assertEquals(RecordTask.RecordState.Start, RecordResourceManager.getMp3Instance().getRecordState());
        waitForWithClock(() -> progressCalls.get() >= 2);
        RecordResourceManager.getMp3Instance().stopTask();
        waitForWithClock(() -> done.get() != null || errorCode.get() >= 0);
        assertEquals(-1, errorCode.get());
        assertTrue(done.get().length() > 0);
        assertEquals(RecordTask.RecordState.Stop, RecordResourceManager.getMp3Instance().getRecordState());
    }

    /** Samples that are all silence (the MP3 frames encoding them are not) end the recording after 3 s with code 14. */
    @Test
    public void silenceEndsTheRecordingWithCode14() throws Exception {
        ShadowAudioRecord.setSource(pacedMicrophone(new AtomicInteger(), t -> 0));
        RecordResourceManager.getMp3Instance().recordToCache(observer);
        waitForWithClock(() -> errorCode.get() >= 0);
        assertEquals(14, errorCode.get());
    }

    @Test
    public void noMicrophoneInputEndsTheRecordingWithCode15() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return 0;
            }
        });
        RecordResourceManager.getMp3Instance().recordToCache(observer);
        waitForWithClock(() -> errorCode.get() >= 0);
        assertEquals(15, errorCode.get());
    }
}
