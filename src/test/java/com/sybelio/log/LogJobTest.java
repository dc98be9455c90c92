package com.sybelio.log;

import static com.sybelio.jzt.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sybelio.catchlogger.CatchLoggerService;
import com.sybelio.catchlogger.LogEntry;
import com.sybelio.framework.R;
import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.checknewwork.CheckNetWorkActivity;
import com.sybelio.logcore.Logger2;
import com.sybelio.stubs.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

/**
 * Logs: with the log switch on, the app's start opens the overlay log console, which lists what the app logs and
 * saves it to a file; the network check's result is uploaded to the backend stand-in's log endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class LogJobTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
        System.setProperty("jzt.log.switch", "true"); // before ServerConfig is loaded: it reads the switch once
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("jzt.log.switch");
        BackendServer.stop();
    }

    /** The first file below the folder whose name passes the test. */
    static File find(File dir, Predicate<String> name) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File found = files[i].isDirectory() ? find(files[i], name) : name.test(files[i].getName()) ? files[i] : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void consoleShowsTheAppsLogAndSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !CatchLoggerService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the start did not open the log console", start);
        CatchLoggerService console = Robolectric.buildService(CatchLoggerService.class, start).create().startCommand(0, 1).get();

        Logger2.info("HomeworkFeed", "loaded 3 items");
        // the log lines the console is sent
        for (Intent line = shadowOf(app).getNextStartedService(); line != null; line = shadowOf(app).getNextStartedService()) {
            if (line.getIntExtra(CatchLoggerService.EXTRA_OPERATION, 0) == CatchLoggerService.OPERATION_LOG) {
                console.onStartCommand(line, 0, 2);
            }
        }
        ListView lines = ReflectionHelpers.getField(console, "logListView");
        boolean shown = false;
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            shown |= "loaded 3 items".equals(((LogEntry) lines.getAdapter().getItem(i)).getMessage());
        }
        assertTrue(shown);

        ((Button) ReflectionHelpers.getField(console, "saveCurrentButton")).performClick();
        File saved = find(Environment.getExternalStorageDirectory(), name -> name.contains("remotelog_c_"));
        assertNotNull(saved);
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("HomeworkFeed loaded 3 items"));
    }

    /** The console started before the overlay is allowed builds its window at the first line after the user allows it. */
    @Test
    public void consoleAllowedAfterItsStartShowsTheNextLine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(false);
        CatchLoggerService console = Robolectric.buildService(CatchLoggerService.class).create().get();
        ShadowSettings.setCanDrawOverlays(true); // allowed in the settings

        Logger2.info("HomeworkFeed", "loaded 3 items");
        for (Intent line = shadowOf(app).getNextStartedService(); line != null; line = shadowOf(app).getNextStartedService()) {
            if (line.getIntExtra(CatchLoggerService.EXTRA_OPERATION, 0) == CatchLoggerService.OPERATION_LOG) {
                console.onStartCommand(line, 0, 2);
            }
        }
        ListView lines = ReflectionHelpers.getField(console, "logListView");
        boolean shown = false;
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            shown |= "loaded 3 items".equals(((LogEntry) lines.getAdapter().getItem(i)).getMessage());
        }
        assertTrue(shown);
    }

    /** With the console filtered to errors, many info lines still leave the whole log at its cap of about 200. */
    @Test
    public void consoleFilteredToErrorsKeepsItsCap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        CatchLoggerService console = Robolectric.buildService(CatchLoggerService.class).create().get();
        Button filter = ReflectionHelpers.getField(console, "filterButton");
        filter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.framework_list_item_error_layout).performClick();
        for (int i = 0; i < 300; i++) {
            Logger2.info("HomeworkFeed", "loaded item " + i);
        }
        for (Intent line = shadowOf(app).getNextStartedService(); line != null; line = shadowOf(app).getNextStartedService()) {
            if (line.getIntExtra(CatchLoggerService.EXTRA_OPERATION, 0) == CatchLoggerService.OPERATION_LOG) {
                console.onStartCommand(line, 0, 2);
            }
        }
        filter.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.framework_list_item_verbose_layout).performClick();
        ListView lines = ReflectionHelpers.getField(console, "logListView");
        assertTrue("" + lines.getAdapter().getCount(), lines.getAdapter().getCount() <= 201);
    }

    @Test
    public void networkCheckResultIsUploadedToTheLogEndpoint() throws Exception {
        Robolectric.buildActivity(CheckNetWorkActivity.class).setup();
        final JsonObject[] uploaded = new JsonObject[1];
        waitFor(() -> {
            for (JsonObject record : BackendServer.logs()) {
                if (record.has("module") && "network_check".equals(record.get("module").getAsString())) {
                    uploaded[0] = record;
                }
            }
            return uploaded[0] != null;
        });
        JsonObject record = uploaded[0];
        assertEquals("app_17parent_android:app_list", record.get("_c").getAsString());
        assertEquals("check_result", record.get("op").getAsString());
    }
}
