package com.sybelio.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.sybelio.download.update.manager.UpdateVersionService;
import com.sybelio.jzt.JobTestSupport;
import com.sybelio.jzt.R;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.stubs.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The stored logs: a thread's crash goes through the crash handler the start installs into a crash report, a tap on
 * the main screen into the behaviour log file, and the log service the main screen starts uploads both to the backend
 * stand-in's log endpoint. One test in its own JVM: the app reads the storage root once, Robolectric gives each test
 * a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadJobTest extends JobTestSupport {

    @Test
    public void crashReportAndBehaviourLogAreUploadedByTheMainScreensLogService() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread worker = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("feed parse failed");
            }
        }, "feed-loader");
        worker.start();
        worker.join(30000);
        File crash = LogJobTest.find(Environment.getExternalStorageDirectory(), name -> name.endsWith(".crash"));
        assertNotNull("no crash report", crash);
        assertTrue(new String(Files.readAllBytes(crash.toPath()), "UTF-8").contains("feed parse failed"));

        // the tab tap's record is written when the screen pauses
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.mti_user_center).performClick();
        main.pause();
        assertNotNull("no behaviour log", LogJobTest.find(Environment.getExternalStorageDirectory(), name -> name.endsWith(".behaviour")));

        Application app = RuntimeEnvironment.getApplication();
        Intent upload = shadowOf(app).getNextStartedService();
        while (upload != null && !(UpdateVersionService.class.getName().equals(upload.getComponent().getClassName())
                && upload.getIntExtra(UpdateVersionService.OPEN_SERVIE_TYPE, 0) == UpdateVersionService.OPEN_UPLOAD_LOG)) {
            upload = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the main screen did not start the log service", upload);
        Robolectric.buildService(UpdateVersionService.class, upload).create().get().onStartCommand(upload, 0, 1);

        final JsonObject[] uploaded = new JsonObject[2];
        waitFor(() -> {
            for (JsonObject record : BackendServer.logs()) {
                if (record.has("type") && "crash".equals(record.get("type").getAsString())) {
                    uploaded[0] = record;
                } else if (record.has("op") && "o_NkMmd5q7".equals(record.get("op").getAsString())) {
                    uploaded[1] = record;
                }
            }
            return uploaded[0] != null && uploaded[1] != null;
        });
        assertEquals("app_17parent_android:crash", uploaded[0].get("_c").getAsString());
        assertTrue(uploaded[0].get("extra").getAsString().contains("feed parse failed"));
        assertEquals("m_1dib82tl", uploaded[1].get("module").getAsString());
        assertEquals("app_17parent_android:normal", uploaded[1].get("_c").getAsString());
        // an uploaded file is removed
        waitFor(() -> LogJobTest.find(Environment.getExternalStorageDirectory(), name -> name.endsWith(".crash")) == null);
    }
}
