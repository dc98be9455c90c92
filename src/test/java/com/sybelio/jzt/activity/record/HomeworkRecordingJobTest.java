package com.sybelio.jzt.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.chat.ChatPublishShareActivity;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.PullToRefreshCommonWebView;
import com.sybelio.library.recordengine.task.RecordResourceManager;
import com.sybelio.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * A voice comment on a class-group share page: the page opens the native voice panel, the parent records, stops and
 * sends; the recording is uploaded to the backend stand-in and handed back to the page, and the panel closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkRecordingJobTest extends JobTestSupport {

    @After
    public void tearDown() {
        RecordResourceManager.getMp3Instance().stopRecording();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void pageVoicePanelRecordsUploadsAndHandsTheRecordingToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a microphone with a voice at its real pace (16 kHz)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int t;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, t++) {
                    buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0));
                }
                try {
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ChatPublishShareActivity share = Robolectric.buildActivity(ChatPublishShareActivity.class, new Intent(app, ChatPublishShareActivity.class)
                .putExtra(ChatPublishShareActivity.GROUP_ID_KEY, "g40001").putExtra(ChatPublishShareActivity.STUDENT_ID_KEY, "30001")).setup().get();
        WebView page = ((PullToRefreshCommonWebView) share.fragment.getView().findViewById(R.id.webView)).getRefreshableView();
        ((ParentCommonJsCallNativeInterface) shadowOf(page).getJavascriptInterface("external"))
                .showVoicePanel("{\"show\":true,\"recordId\":\"\",\"recordMaxSize\":60000,\"recordMinSize\":1000,\"activity\":\"class_share\"}");
        HomeworkRecordingActivity panel = awaitStarted(share, HomeworkRecordingActivity.class);
        assertEquals(60000, panel.getIntent().getLongExtra("audio_size_max", 0));

        panel.findViewById(R.id.student_record_play_btn).performClick();
        final android.widget.TextView time = panel.findViewById(R.id.student_text_record_time);
        waitForWithClock(() -> !time.getText().toString().endsWith(":00"));
        panel.findViewById(R.id.student_record_play_btn).performClick();
        final android.view.View send = panel.findViewById(R.id.student_ok_record_upload_btn);
        waitForWithClock(send::isEnabled);
        send.performClick();

        waitForWithClock(panel::isFinishing);
        String callback = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(callback, callback.contains("uploadVoiceCallback") && callback.contains(BackendServer.getBaseUrl() + "/files/"));
    }
}
