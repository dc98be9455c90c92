package com.sybelio.library.recordengine;

import static com.sybelio.jzt.JobTestSupport.pacedMicrophone;
import static com.sybelio.jzt.JobTestSupport.waitForWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.library.recordengine.task.OpusRecordTask;
import com.sybelio.library.recordengine.task.RecordResourceManager;
import com.sybelio.library.recordengine.task.RecordTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Recording from the microphone to an MP3 file, as the homework and recite screens start it, and to an Opus file. */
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

    /** Opus: chunks queued while the encoded audio's listener is busy are encoded with their own voice, not later silence. */
    @Test
    public void opusChunksQueuedBehindABusyListenerKeepTheirVoice() throws Exception {
        // five 40 ms reads of voice, then silence
        ShadowAudioRecord.setSource(pacedMicrophone(new AtomicInteger(), t -> t < 3200 ? JobTestSupport.tone(t) : 0));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.opus");
        final AtomicInteger encoded = new AtomicInteger();
        OpusRecordTask task = new OpusRecordTask(observer);
        task.setListener(busyListener(new AtomicInteger(), encoded));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new String[]{file.getAbsolutePath()});
        waitForWithClock(() -> encoded.get() >= 8);
        task.stop();
        waitForWithClock(() -> done.get() != null || errorCode.get() >= 0);
        // each read gives two 20 ms packets, each led by its length in two little-endian bytes
        byte[] opus = Files.readAllBytes(file.toPath());
        StringBuilder sizes = new StringBuilder();
        for (int i = 0, k = 0; k < 10; k++) {
            int n = (opus[i] & 0xff) | (opus[i + 1] & 0xff) << 8;
            sizes.append(n > 20 ? "voice " : "silence ");
            i += 2 + n;
        }
        assertEquals("voice voice voice voice voice voice voice voice voice voice ", sizes.toString());
    }

    /** Opus: chunks still queued behind a busy listener when the recording is stopped are encoded into the file. */
    @Test
    public void opusChunksQueuedWhenStoppedReachTheFile() throws Exception {
        ShadowAudioRecord.setSource(pacedMicrophone(new AtomicInteger(), JobTestSupport::tone));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stopped.opus");
        final AtomicInteger recorded = new AtomicInteger();
        final AtomicInteger encoded = new AtomicInteger();
        OpusRecordTask task = new OpusRecordTask(observer);
        task.setListener(busyListener(recorded, encoded));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new String[]{file.getAbsolutePath()});
        waitForWithClock(() -> recorded.get() >= 4);
        task.stop();
        waitForWithClock(() -> done.get() != null || errorCode.get() >= 0);
        // two packets per read, each led by its length in two little-endian bytes
        byte[] opus = Files.readAllBytes(file.toPath());
        int packets = 0;
        for (int i = 0; i < opus.length; packets++) {
            i += 2 + ((opus[i] & 0xff) | (opus[i + 1] & 0xff) << 8);
        }
        assertEquals(2 * recorded.get(), packets);
    }

    /** A listener that counts the reads and the encoded packets and holds up the encoder on its first packet. */
    private static RecordTask.Listener busyListener(final AtomicInteger recorded, final AtomicInteger encoded) {
        return new RecordTask.Listener() {
            public void onRecordStart() {
            }

            public void onRecordData(byte[] buffer, int offset, int count) {
                recorded.incrementAndGet();
            }

            public void onEncodedData(byte[] buffer, int offset, int count) {
                if (encoded.getAndIncrement() == 0) {
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        };
    }
}
