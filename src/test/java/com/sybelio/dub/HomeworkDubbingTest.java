package com.sybelio.dub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.sybelio.ApiConfig;
import com.sybelio.dub.activity.DubingHomeworkAlbumDetailActivity;
import com.sybelio.dub.activity.DubingHomeworkDetailCompleteActivity;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.util.FileUtils;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.outclazz.ParentOutClazzActivity;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.fragment.CommonAbstractBaseWebViewFragment;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.stubs.server.OssServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Homework dubbing: the homework page (JS doHomework) hands its options to the dubbing module, which keeps them as
 * the homework being done and asks the backend for that homework's videos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressShadow.class)
public class HomeworkDubbingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
        OssServer.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    /** The homework page hands its homework to the dubbing module; the homework's video list as it shows. */
    private static DubingHomeworkAlbumDetailActivity openHomework() throws Exception {
        ServerConfig.switchServer(1);
        ApiConfig.scheme = ServerConfig.URL_SCHEME;
        ApiConfig.apiAuthority = ServerConfig.API_HOST_PORT;
        Application app = RuntimeEnvironment.getApplication();
        Intent page = new Intent(app, ParentOutClazzActivity.class)
                .putExtra("load_url", ServerConfig.WEB_BASE_URL + "/view/mobile/parent/user_agreement");
        ParentOutClazzActivity web = Robolectric.buildActivity(ParentOutClazzActivity.class, page).setup().get();
        CommonAbstractBaseWebViewFragment fragment = (CommonAbstractBaseWebViewFragment) web
                .getSupportFragmentManager().findFragmentByTag("commonwebView");
        new ParentCommonJsCallNativeInterface(fragment).doHomework("{\"homeworkId\":\"hw1\",\"sid\":\"30001\","
                + "\"objectiveConfigType\":\"DUBBING\",\"learningType\":\"HOMEWORK\",\"url\":\"" + ServerConfig.WEB_BASE_URL + "/view/mobile/parent/homework/report.vpage?hid=hw1\"}");
        assertEquals("hw1", AccountManager.getInstance().getHomeworkId());
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(DubingHomeworkAlbumDetailActivity.class.getName(), started.getComponent().getClassName());

        DubingHomeworkAlbumDetailActivity activity = Robolectric.buildActivity(DubingHomeworkAlbumDetailActivity.class,
                started).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.dubing_videolist_viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void homeworkPageOpensTheHomeworkVideos() throws Exception {
        ViewPager pager = (ViewPager) openHomework().findViewById(R.id.dubing_videolist_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    /**
     * Submitting a homework dub from its preview: the video goes to the OSS stand-in, the result (with the video's
     * url) to the homework, "submitted" leads to the homework's report page, and the homework lists the dub as done.
     */
    @Test
    public void submittedDubIsDoneInTheHomework() throws Exception {
        System.setProperty("sybelio.oss.endpoint", OssServer.start());
        ViewPager videos = (ViewPager) openHomework().findViewById(R.id.dubing_videolist_viewpager);
        assertEquals("去配音", ((TextView) videos.findViewById(R.id.dubing_voice_btn)).getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File video = new File(FileUtils.createDirPath("dubing/completeAudio"), "d1.mp4");
        try (InputStream in = new URL(BackendServer.getBaseUrl() + "/media/d1.mp4").openStream()) {
            Files.write(video.toPath(), in.readAllBytes());
        }
        // the answers as the dubbing screen puts them together for the homework's two lines
        String answers = "{\"homework_id\":\"hw1\",\"objective_config_type\":\"DUBBING\",\"learning_type\":\"HOMEWORK\","
                + "\"consume_time\":2000,\"dubbing_id\":\"d1\",\"student_homework_answers\":["
                + "{\"question_id\":\"q1\",\"duration_milliseconds\":1000,\"file_urls\":[[]]},"
                + "{\"question_id\":\"q2\",\"duration_milliseconds\":1000,\"file_urls\":[[]]}]}";
        DubNavigator.startHomeworkPreview(app, "d1", video.getPath(), "2", answers, video.getPath() + ".pcm", false, "");
        final DubingHomeworkDetailCompleteActivity preview = Robolectric.buildActivity(DubingHomeworkDetailCompleteActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.dubing_complete_submit_btn).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "提交成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dubing_define_alert_title)).getText().toString()));
        String key = OssServer.objects().keySet().iterator().next();
        assertArrayEquals(Files.readAllBytes(video.toPath()), OssServer.objects().get(key));
        JsonObject result = BackendServer.stored("homework_results", "30001").get(0).getAsJsonObject();
        assertEquals("d1", result.get("dubbing_id").getAsString());
        assertTrue(result.get("video_url").getAsString().endsWith(key));
        ShadowDialog.getLatestDialog().findViewById(R.id.dubing_btn_text_ok).performClick();
        Intent report = shadowOf(preview).getNextStartedActivity();
        assertTrue(String.valueOf(report), report.toUri(0).contains("report.vpage"));

        ViewPager pager = (ViewPager) openHomework().findViewById(R.id.dubing_videolist_viewpager);
        assertEquals("查看配音", ((TextView) pager.findViewById(R.id.dubing_voice_btn)).getText().toString());
    }
}
