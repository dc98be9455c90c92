package com.sybelio.dub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.sybelio.dub.activity.DubingDetailAcitivity;
import com.sybelio.dub.activity.DubingHomeworkAlbumDetailActivity;
import com.sybelio.dub.activity.DubingHomeworkDetailCompleteActivity;
import com.sybelio.dub.activity.DubingHomeworkOriginDetailActivity;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.outclazz.ParentOutClazzActivity;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.fragment.CommonAbstractBaseWebViewFragment;
import com.sybelio.mix.library.media.AudioMerger;
import com.sybelio.stubs.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Homework dubbing: the homework page (JS doHomework) hands its options to the dubbing module, which keeps them as
 * the homework being done and asks the backend for that homework's videos; one is dubbed and submitted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DubTestSupport.StereoMicrophone.class)
public class HomeworkDubbingTest extends DubTestSupport {

    /** The homework page hands its homework to the dubbing module; the homework's video list as it shows. */
    private static DubingHomeworkAlbumDetailActivity openHomework() throws Exception {
        pointAtBackend();
        Application app = RuntimeEnvironment.getApplication();
        Intent page = new Intent(app, ParentOutClazzActivity.class)
                .putExtra("load_url", ServerConfig.WEB_BASE_URL + "/view/mobile/parent/user_agreement");
        ParentOutClazzActivity web = Robolectric.buildActivity(ParentOutClazzActivity.class, page).setup().get();
        CommonAbstractBaseWebViewFragment fragment = (CommonAbstractBaseWebViewFragment) web
                .getSupportFragmentManager().findFragmentByTag("commonwebView");
        new ParentCommonJsCallNativeInterface(fragment).doHomework("{\"homeworkId\":\"hw1\",\"sid\":\"30001\","
                + "\"objectiveConfigType\":\"DUBBING\",\"learningType\":\"HOMEWORK\",\"url\":\"" + ServerConfig.WEB_BASE_URL + "/view/mobile/parent/homework/report.vpage?hid=hw1\"}");
        assertEquals("hw1", AccountManager.getInstance().getHomeworkId());
        DubingHomeworkAlbumDetailActivity activity = next(web, DubingHomeworkAlbumDetailActivity.class);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.dubing_videolist_viewpager);
        waitForWithClock(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        layout(activity);
        return activity;
    }

    /**
     * A homework dub from its card: the original, the dubbing screen (homework mode), each line recorded, the preview
     * with the answers the screen puts together; as the clip has a background track, submitting uploads the mixed
     * sound (the merger's AAC) to the backend and sends the result (with its url) to the homework, "submitted" leads
     * to the homework's report page, and the homework lists the dub as done.
     */
    @Test
    public void homeworkDubbedAndSubmitted() throws Exception {
        allowRecording();
        DubingHomeworkAlbumDetailActivity homework = openHomework();
        View card = homework.findViewById(R.id.dubing_videolist_viewpager);
        assertApart(withText(card, "At the zoo"), withText(card, "第1天"), withText(card, "去配音")); // the homework's video card
        tap(withText(card, "去配音"));
        final DubingHomeworkOriginDetailActivity origin = nextStarted(homework, DubingHomeworkOriginDetailActivity.class);
        waitForWithClock(() -> origin.findViewById(R.id.dubing_begin_dubing_btn).getVisibility() == View.VISIBLE);
        origin.findViewById(R.id.dubing_begin_dubing_btn).performClick();
        DubingHomeworkDetailCompleteActivity preview = recordEachLine(nextStarted(origin, DubingDetailAcitivity.class),
                DubingHomeworkDetailCompleteActivity.class);
        byte[] mixed = Files.readAllBytes(new File(AudioMerger.getInstance().getAacPath()).toPath()); // gone once submitted
        assertTrue(mixed.length > 1000);
        preview.findViewById(R.id.dubing_complete_submit_btn).performClick();

        waitForWithClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "提交成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dubing_define_alert_title)).getText().toString()));
        JsonObject result = BackendServer.stored("homework_results", "30001").get(0).getAsJsonObject();
        assertEquals("d1", result.get("dubbing_id").getAsString());
        try (InputStream uploaded = new URL(result.get("video_url").getAsString()).openStream()) {
            assertArrayEquals(mixed, uploaded.readAllBytes());
        }
        assertEquals(2, result.getAsJsonArray("student_homework_answers").size()); // one answer a line
        ShadowDialog.getLatestDialog().findViewById(R.id.dubing_btn_text_ok).performClick();
        Intent report = shadowOf(preview).getNextStartedActivity();
        assertTrue(String.valueOf(report), report.toUri(0).contains("report.vpage"));

        ViewPager pager = (ViewPager) openHomework().findViewById(R.id.dubing_videolist_viewpager);
        assertEquals("查看配音", ((TextView) pager.findViewById(R.id.dubing_voice_btn)).getText().toString());
    }
}
