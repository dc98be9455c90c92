package com.sybelio.jzt.kotlin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.webkit.WebView;
import android.widget.VideoView;

import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.cache.ParentPageRouter;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A video from a web page: the page's takeVideo opens the app's video recording screen, the parent records, stops and
 * keeps the video, and the page's callback gets the video's file.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoJobTest extends JobTestSupport {

    @Test
    public void pageTakeVideoRecordsOnTheAppsScreenAndHandsThePathToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        // a page opened through the app's router
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ParentPageRouter.openWebViewByUrl(from, ServerConfig.WEB_BASE_URL + "/view/mobile/parent/user_agreement");
        ParentCommonWebViewActivity screen = Robolectric.buildActivity(ParentCommonWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView page = screen.webViewFragment.webView;
        ((ParentCommonJsCallNativeInterface) shadowOf(page).getJavascriptInterface("external")).takeVideo("{\"callback\":\"videoTaken\"}");
        Intent toRecord = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ParentRecordVideoActivityKT.class.getName(), toRecord.getComponent().getClassName());
        ParentRecordVideoActivityKT recorder = Robolectric.buildActivity(ParentRecordVideoActivityKT.class, toRecord).setup().get();

        // the preview surface appears
        VideoView preview = recorder.findViewById(R.id.videoView);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        recorder.findViewById(R.id.cpb_record_start_stop).performClick();
        recorder.findViewById(R.id.cpb_record_start_stop).performClick();
        // "send it?": yes
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        String video = shadowOf(recorder).getResultIntent().getStringExtra("record_video_path");
        assertTrue(video, video.endsWith(".mp4"));

        shadowOf(screen).receiveResult(toRecord, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String callback = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(callback, callback.contains("videoTaken") && callback.contains(video));
    }
}
