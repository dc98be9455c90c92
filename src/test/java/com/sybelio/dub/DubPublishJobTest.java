package com.sybelio.dub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sybelio.ApiConfig;
import com.sybelio.dub.activity.DubingChannelListActivity;
import com.sybelio.dub.activity.DubingDetailCompleteActivity;
import com.sybelio.dub.activity.DubingPublishDialogActivity;
import com.sybelio.dub.activity.DubingVoiceListActivity;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.OssUploadManager;
import com.sybelio.dub.util.FileUtils;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.stubs.server.OssServer;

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
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Publishing a dub from its preview: the merged video goes to the OSS stand-in (STS token from the backend), the dub
 * is saved as published, the "published" dialog follows and "my dubbings" lists it; a failed upload shows the upload
 * error and saves nothing; a video over 500 KB goes up as a multipart upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressShadow.class)
public class DubPublishJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    private static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static TextView findText(View view, int id, String text) {
        if ((id == 0 || view.getId() == id) && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The preview as the dubbing screen opens it. */
    private static DubingDetailCompleteActivity preview(String child) throws Exception {
        File video = setUp(child);
        DubNavigator.startPreview(RuntimeEnvironment.getApplication(), "d1", video.getPath(), "2");
        return Robolectric.buildActivity(DubingDetailCompleteActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The app pointed at the stand-ins for a child, and the merged video the dubbing screen writes (the served mp4). */
    private static File setUp(String child) throws Exception {
        ServerConfig.switchServer(1);
        ApiConfig.scheme = ServerConfig.URL_SCHEME;
        ApiConfig.apiAuthority = ServerConfig.API_HOST_PORT;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountManager.getInstance().setUserId(child); // the host sets the selected child (DubPushHelper)
        File video = new File(FileUtils.createDirPath("dubing/completeAudio"), "d1.mp4");
        try (InputStream in = new URL(BackendServer.getBaseUrl() + "/media/d1.mp4").openStream()) {
            Files.write(video.toPath(), in.readAllBytes());
        }
        return video;
    }

    @Test
    public void publishUploadsTheVideoAndMyDubbingsListsIt() throws Exception {
        System.setProperty("sybelio.oss.endpoint", OssServer.start());
        DubingDetailCompleteActivity preview = preview("30001");
        byte[] merged = Files.readAllBytes(new File(preview.getIntent().getStringExtra("key_video_path")).toPath());
        preview.findViewById(R.id.dubing_complete_submit_btn).performClick();

        DubingPublishDialogActivity published = next(preview, DubingPublishDialogActivity.class);
        assertEquals(published.getString(R.string.dubing_upload_video_public_complete),
                ((TextView) published.findViewById(R.id.dubing_dialog_title_text)).getText().toString());
        Map<String, byte[]> objects = OssServer.objects();
        assertEquals(1, objects.size());
        String key = objects.keySet().iterator().next();
        assertTrue(key, key.startsWith("dubbing/") && key.contains("d1_"));
        assertArrayEquals(merged, objects.get(key));
        JsonArray saved = BackendServer.stored("dub_histories", "30001");
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getAsJsonObject().get("dubbing_video_url").getAsString().endsWith(key));
        assertTrue(saved.get(0).getAsJsonObject().get("is_publish").getAsBoolean());

        // "not now": back to the dubbing home, whose header opens my dubbings
        published.findViewById(R.id.dubing_btn_text_no).performClick();
        DubingChannelListActivity home = next(published, DubingChannelListActivity.class);
        home.findViewById(R.id.dubing_common_header_right_button).performClick();
        final DubingVoiceListActivity mine = next(home, DubingVoiceListActivity.class);
        waitFor(() -> {
            View decor = mine.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return findText(decor, R.id.dubing_video_title, "At the zoo") != null
                    && findText(decor, 0, mine.getString(R.string.dubing_publish_title, 1)) != null; // the published tab
        });
    }

    @Test
    public void failedUploadShowsTheErrorAndSavesNothing() throws Exception {
        System.setProperty("sybelio.oss.endpoint", OssServer.start());
        OssServer.stop(); // the OSS endpoint the token names does not answer
        DubingDetailCompleteActivity preview = preview("30002");
        preview.findViewById(R.id.dubing_complete_submit_btn).performClick();

        final String error = preview.getString(R.string.dubing_upload_video_error);
        waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && findText(shown.getWindow().getDecorView(), R.id.dubing_define_alert_title, error) != null;
        });
        JsonArray saved = BackendServer.stored("dub_histories", "30002");
        assertTrue(saved == null || saved.size() == 0);
        assertEquals(null, shadowOf(preview).getNextStartedActivity());
    }

    /** A video over 500 KB goes up as a multipart upload; the parts join into the object. */
    @Test
    public void largeVideoGoesUpInParts() throws Exception {
        System.setProperty("sybelio.oss.endpoint", OssServer.start());
        File video = new File(setUp("30003").getParent(), "d1-long.mp4");
        byte[] bytes = new byte[600 * 1024];
        new java.util.Random(7).nextBytes(bytes);
        Files.write(video.toPath(), bytes);
        final String[] url = new String[1];
        OssUploadManager.getInstance().setFileBaseName("d1");
        OssUploadManager.getInstance().setLocalPath(video.getPath());
        OssUploadManager.getInstance().setListener(new OssUploadManager.OssUploadListener() {
            public void onSuccess(String objectName, String playUrl) {
                url[0] = playUrl;
            }

            public void onProgress(int progress) {
            }

            public void onError(int errorCode, String errorMsg) {
                url[0] = "error " + errorMsg;
            }
        });
        OssUploadManager.getInstance().requestUploadToken(OssUploadManager.homeworkType);
        waitFor(() -> url[0] != null);
        String key = url[0].substring(url[0].indexOf("/dubbing/") + 1);
        assertArrayEquals(url[0], bytes, OssServer.objects().get(key));
    }
}
