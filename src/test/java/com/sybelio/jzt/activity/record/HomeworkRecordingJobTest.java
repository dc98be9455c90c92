package com.sybelio.jzt.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.chat.ChatPublishShareActivity;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.PullToRefreshCommonWebView;
import com.sybelio.jzt.webkit.fragment.CommonWebViewFragment;
import com.sybelio.library.recordengine.task.RecordResourceManager;
import com.sybelio.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A voice comment on a class-group share page or a homework report page: the page opens the native voice panel, the
 * parent records, stops and sends; the recording is uploaded to the backend stand-in and handed back to the page, and
 * the panel closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkRecordingJobTest extends JobTestSupport {

    @After
    public void tearDown() {
        RecordResourceManager.getMp3Instance().stopRecording();
        ShadowAudioRecord.clearSource();
    }

    @Before
    public void microphone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a microphone with a voice at its real pace (16 kHz)
        ShadowAudioRecord.setSource(pacedMicrophone(new AtomicInteger(), JobTestSupport::tone));
    }

    @Test
    public void pageVoicePanelRecordsUploadsAndHandsTheRecordingToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatPublishShareActivity share = Robolectric.buildActivity(ChatPublishShareActivity.class, new Intent(app, ChatPublishShareActivity.class)
                .putExtra(ChatPublishShareActivity.GROUP_ID_KEY, "g40001").putExtra(ChatPublishShareActivity.STUDENT_ID_KEY, "30001")).setup().get();
        WebView page = ((PullToRefreshCommonWebView) share.fragment.getView().findViewById(R.id.webView)).getRefreshableView();
        String callback = recordAndSend(share, page, "");
        assertTrue(callback, callback.contains("uploadVoiceCallback") && callback.contains(BackendServer.getBaseUrl() + "/files/"));
    }

    /** A homework report page gives its record id: the recording comes back to it under that id. */
    @Test
    public void reportPageGetsTheRecordingUnderItsRecordId() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentCommonWebViewActivity.class)
                .putExtra("load_url", ServerConfig.WEB_BASE_URL + "/view/reportv5/share?homeworkIds=hw1&subject=ENGLISH");
        ParentCommonWebViewActivity report = Robolectric.buildActivity(ParentCommonWebViewActivity.class, intent).setup().get();
        WebView page = ((CommonWebViewFragment) report.getSupportFragmentManager().findFragmentByTag("common_add_view")).webView;
        String callback = recordAndSend(report, page, "hw1-comment");
        assertTrue(callback, callback.contains("uploadVoiceCallback") && callback.contains("hw1-comment")
                && callback.contains(BackendServer.getBaseUrl() + "/files/"));
    }

    /** The page opens the voice panel; the parent records, stops and sends; returns the page's last call once the panel closed. */
    private static String recordAndSend(Activity host, WebView page, String recordId) throws Exception {
        ((ParentCommonJsCallNativeInterface) shadowOf(page).getJavascriptInterface("external")).showVoicePanel("{\"show\":true,\"recordId\":\""
                + recordId + "\",\"recordMaxSize\":60000,\"recordMinSize\":1000,\"activity\":\"class_share\"}");
        HomeworkRecordingActivity panel = awaitStarted(host, HomeworkRecordingActivity.class);
        assertEquals(60000, panel.getIntent().getLongExtra("audio_size_max", 0));

        panel.findViewById(R.id.student_record_play_btn).performClick();
        final android.widget.TextView time = panel.findViewById(R.id.student_text_record_time);
        waitForWithClock(() -> !time.getText().toString().endsWith(":00"));
        panel.findViewById(R.id.student_record_play_btn).performClick();
        final android.view.View send = panel.findViewById(R.id.student_ok_record_upload_btn);
        waitForWithClock(send::isEnabled);
        send.performClick();

        waitForWithClock(panel::isFinishing);
        return shadowOf(page).getLastEvaluatedJavascript();
    }
}
