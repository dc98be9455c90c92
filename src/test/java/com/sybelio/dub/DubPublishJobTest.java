package com.sybelio.dub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.sybelio.dub.activity.DubingDetailCompleteActivity;
import com.sybelio.dub.helper.AccountManager;
import com.sybelio.dub.helper.DubNavigator;
import com.sybelio.dub.helper.OssUploadManager;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.stubs.server.OssServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Publishing's other branches (the job itself: DubbingJobTest): a failed upload shows the upload error and saves
 * nothing; the upload answers its listener on the main thread; a video over 500 KB goes up as a multipart upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressShadow.class)
public class DubPublishJobTest extends DubTestSupport {

    /** The preview as the dubbing screen opens it (its real starter). */
    private static DubingDetailCompleteActivity preview(String child) throws Exception {
        File video = setUp(child);
        DubNavigator.startPreview(RuntimeEnvironment.getApplication(), "d1", video.getPath(), "2");
        return Robolectric.buildActivity(DubingDetailCompleteActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The app pointed at the stand-ins for a child, and the merged video the dubbing screen writes (the served mp4). */
    private static File setUp(String child) throws Exception {
        pointAtBackend();
        AccountManager.getInstance().setUserId(child); // the host sets the selected child (DubPushHelper)
        return mergedVideo();
    }

    @Test
    public void failedUploadShowsTheErrorAndSavesNothing() throws Exception {
        System.setProperty("sybelio.oss.endpoint", OssServer.start());
        OssServer.stop(); // the OSS endpoint the token names does not answer
        DubingDetailCompleteActivity preview = preview("30002");
        preview.findViewById(R.id.dubing_complete_submit_btn).performClick();

        final String error = preview.getString(R.string.dubing_upload_video_error);
        waitForWithClock(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && findText(shown.getWindow().getDecorView(), R.id.dubing_define_alert_title, error) != null;
        });
        JsonArray saved = BackendServer.stored("dub_histories", "30002");
        assertTrue(saved == null || saved.size() == 0);
        assertEquals(null, shadowOf(preview).getNextStartedActivity());
    }

    /** The upload's progress and its address reach the listener on the main thread, where the screens' listeners touch views. */
    @Test
    public void uploadAnswersOnTheMainThread() throws Exception {
        System.setProperty("sybelio.oss.endpoint", OssServer.start());
        File video = setUp("30003");
        final boolean[] offMain = new boolean[1];
        final String[] url = new String[1];
        OssUploadManager.getInstance().setFileBaseName("d1");
        OssUploadManager.getInstance().setLocalPath(video.getPath());
        OssUploadManager.getInstance().setListener(new OssUploadManager.OssUploadListener() {
            public void onSuccess(String objectName, String playUrl) {
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
                url[0] = playUrl;
            }

            public void onProgress(int progress) {
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
            }

            public void onError(int errorCode, String errorMsg) {
                url[0] = "error " + errorMsg;
            }
        });
        OssUploadManager.getInstance().requestUploadToken(OssUploadManager.homeworkType);
        waitForWithClock(() -> url[0] != null);
        assertFalse(url[0], offMain[0]);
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
        waitForWithClock(() -> url[0] != null);
        String key = url[0].substring(url[0].indexOf("/dubbing/") + 1);
        assertArrayEquals(url[0], bytes, OssServer.objects().get(key));
    }
}
