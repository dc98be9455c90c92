package com.sybelio.library.recordengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sybelio.library.recordengine.common.RecordEventType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine a screen gets when it names none (the Unisound one) and the errors it reports as the
 * screens start it: no record permission, no network, and an evaluation server that never answers.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordEngineErrorsTest {

    private final List<String> errors = new CopyOnWriteArrayList<String>();

    private final RecordListener listener = new RecordListener() {
        public void onRecordBegin(String id) {
        }

        public void onVolume(int volume) {
        }

        public void onRecordStop(String id, String url, String resultJson, RecordEventType ret) {
            errors.add("stop");
        }

        public void onRecordResult(String result) {
        }

        public void onRecordError(String message, RecordEventType ret, int errorCode) {
            errors.add(errorCode + " " + message);
        }

        public void notifyCancel() {
        }
    };

    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    private static RecordParams sentence() {
        RecordParams params = new RecordParams();
        params.recordId = "s1";
        params.voiceText = "Hello!";
        params.model = "E";
        params.voiceCoefficient = "1.0";
        return params;
    }

    private void waitForError(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (errors.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("no error reported", !errors.isEmpty());
    }

    /** A take refused for want of permission is kept under its own id only, not filed again under the next take's id. */
    @Test
    public void failedTakeIsNotSavedAgainUnderTheNextTakesId() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordEngine engine = RecordEngineFactory.createEngine(activity, "", listener);
        RecordParams first = sentence();
        first.recordId = "first";
        engine.start(first);
        engine.onPermissionResult(101, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(errors.toString(), "-1003 没有录音权限", errors.get(0));

        // the next take fails at once for want of network: it recorded nothing, so nothing is kept under its id
        errors.clear();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecordParams second = sentence();
        second.recordId = "second";
        engine.start(second);
        assertEquals("-101 网络连接失败，请检查网络", errors.get(0));
        assertNull(engine.getRecordPath("second"));
    }

    @Test
    public void defaultEngineReportsNoPermissionNoNetworkAndNoAnswer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordEngine engine = RecordEngineFactory.createEngine(activity, "", listener);
        assertTrue(engine instanceof UnisoundRecordEngine);

        // no permission: the engine asks for it, and a refusal is reported as -1003
        engine.start(sentence());
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        engine.onPermissionResult(101, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(errors.toString(), "-1003 没有录音权限", errors.get(0));

        // no network: -101 at once
        errors.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        engine.start(sentence());
        assertEquals("-101 网络连接失败，请检查网络", errors.get(0));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // a server that takes the connection but never answers, and no http fallback: an error, not a score
        errors.clear();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (8000 * Math.sin(i * 0.17));
                    buffer[offset + i] = (byte) v;
                    buffer[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
        final List<Socket> held = new CopyOnWriteArrayList<Socket>();
        try (final ServerSocket silent = new ServerSocket(0); ServerSocket closed = new ServerSocket(0)) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (true) {
                            held.add(silent.accept());
                        }
                    } catch (Exception e) {
                        // closed at the end of the test
                    }
                }
            }).start();
            System.setProperty("speech.eval.address", "127.0.0.1:" + silent.getLocalPort());
            System.setProperty("speech.eval.http", "127.0.0.1:" + closed.getLocalPort());
            closed.close();
            engine = RecordEngineFactory.createEngine(activity, "Unisound", listener);
            engine.start(sentence());
            long started = System.currentTimeMillis();
            while (System.currentTimeMillis() - started < 1500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            engine.stopRecord();
            waitForError(30000);
            // the private session's start times out, and the http fallback cannot connect (-7)
            assertEquals("-7 ", errors.get(0));
        } finally {
            for (Socket socket : held) {
                socket.close();
            }
        }
    }
}
