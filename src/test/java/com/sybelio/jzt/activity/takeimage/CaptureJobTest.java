package com.sybelio.jzt.activity.takeimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.sybelio.download.CompletedResource;
import com.sybelio.download.GetResourcesObserver;
import com.sybelio.download.UploadResourceParams;
import com.sybelio.error.ErrorInfo;
import com.sybelio.jzt.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.chat.ChatPublishShareActivity;
import com.sybelio.jzt.webkit.ParentCommonJsCallNativeInterface;
import com.sybelio.jzt.webkit.PullToRefreshCommonWebView;
import com.sybelio.stubs.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Photo capture for a class-group share page: the page asks for photos, the parent picks one from the gallery,
 * crops it on the app's own crop screen (the device has no crop app), and the upload to the backend stand-in is
 * handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureJobTest {

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void galleryPhotoIsCroppedUploadedAndHandedToThePage() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
        ServerConfig.switchServer(1);
        Application app = RuntimeEnvironment.getApplication();
        // the intent the class-group share list starts the publish page with
        ChatPublishShareActivity share = Robolectric.buildActivity(ChatPublishShareActivity.class, new Intent(app, ChatPublishShareActivity.class)
                .putExtra(ChatPublishShareActivity.GROUP_ID_KEY, "g40001").putExtra(ChatPublishShareActivity.STUDENT_ID_KEY, "30001")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = ((PullToRefreshCommonWebView) share.fragment.getView().findViewById(R.id.webView)).getRefreshableView();
        ((ParentCommonJsCallNativeInterface) shadowOf(page).getJavascriptInterface("external")).showTakePhoto("{\"show\":true,\"photoNum\":3}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent toCapture = shadowOf(share).getNextStartedActivityForResult().intent;
        HomeWorkTakeImageActivity capture = Robolectric.buildActivity(HomeWorkTakeImageActivity.class, toCapture).setup().get();

        // a gallery app, no crop app
        shadowOf(app).checkActivities(true);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        capture.findViewById(R.id.student_takeimage_btn_choose_photo).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app.getCacheDir(), "gallery_photo.jpg");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent toCrop = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), toCrop.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        button(crop.getWindow().getDecorView(), crop.getString(R.string.student_ok_btn_text)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(capture).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        capture.findViewById(R.id.student_takeimage_btn_ok).performClick();
        long end = System.currentTimeMillis() + 30000;
        while (!capture.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(capture.isFinishing());
        String callback = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(callback, callback.contains("uploadPhotoCallback") && callback.contains(BackendServer.getBaseUrl() + "/files/"));
    }

    /** An extra pair the page gives as a JSON number is sent as it was written. */
    @Test
    public void extraNumberIsSentAsWritten() {
        UploadResourceParams params = new UploadRequestParams("{\"clazz_id\":40001}", new ArrayList<String>(), "[]", UploadFile.TYPE_IMAGE).getUploadParams();
        assertEquals("40001", params.getPostData().get(0).getContentBody());
    }

    /** A server that asks for the upload again at once (503, Retry-After: 0) gets the whole photo again. */
    @Test
    public void photoIsSentWholeWhenTheServerAsksForItAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(503).setHeader("Retry-After", "0"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\"}"));
        server.start();
        try {
            System.setProperty(ServerConfig.SERVER_URL_PROPERTY, server.url("/").toString());
            ServerConfig.switchServer(1);
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            final AtomicReference<String> answer = new AtomicReference<>();
            UploadBaseInfo.upload(new UploadRequestParams("{}", new ArrayList<>(Collections.singletonList(photo.getPath())), "[]", UploadFile.TYPE_IMAGE),
                    new GetResourcesObserver() {
                        public void onResourcesCompleted(String url, CompletedResource resource) {
                            answer.set(resource.getData());
                        }

                        public void onProgress(int progress, String url) {
                        }

                        public void onResourcesError(String url, ErrorInfo errorInfo) {
                            answer.set("error " + errorInfo.getCode());
                        }
                    }, "/v1/parent/upload");
            long end = System.currentTimeMillis() + 30000;
            while (answer.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("{\"status\":\"success\"}", answer.get());
            assertEquals(server.takeRequest().getBodySize(), server.takeRequest().getBodySize());
        } finally {
            server.shutdown();
        }
    }
}
