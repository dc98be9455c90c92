package com.sybelio.jzt;

import static com.sybelio.jzt.JobTestSupport.login;
import static com.sybelio.jzt.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sybelio.download.AppGuide.Config.Config;
import com.sybelio.download.update.manager.UpdateVersionService;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.stubs.server.BackendServer;
import com.sybelio.utils.PreferenceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * App update against a backend whose latest package is newer than the installed one: the check in
 * the settings and the one the main screen's update service makes show the update dialog, and
 * accepting it downloads the package and opens the installer; the main screen also fetches the
 * student app in the background (on Wi-Fi).
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest {
    private static final String PACKAGE = "parent app package 2.0";

    @BeforeClass
    public static void startServer() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/backend-data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject latest = data.getAsJsonObject("endpoints").getAsJsonObject("/client/app3/upgrade.api").getAsJsonObject("answer");
        latest.addProperty("apkVersion", "2.0");
        latest.addProperty("apkUrl", "$BASE/files/app-2.0.apk");
        latest.addProperty("apkMD5", String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(PACKAGE.getBytes(StandardCharsets.UTF_8)))));
        latest.addProperty("description", "新增作业提醒");
        data.getAsJsonObject("files").addProperty("app-2.0.apk", PACKAGE);
        File file = File.createTempFile("backend-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("jzt.stub.data", file.getPath());
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
    }

    @Before
    public void storage() {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // a device with 2 GB free of 4 GB
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
        System.clearProperty("jzt.stub.data");
    }

    /** The app's update dialog (its own styled alert dialog); returns its "upgrade now" button. */
    private static android.view.View awaitUpdateDialog() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("升级提醒", ((TextView) dialog.findViewById(R.id.alert_title_text)).getText().toString());
        assertEquals("新增作业提醒", ((TextView) dialog.findViewById(R.id.custom_alert_dialog_msg_text)).getText().toString());
        return dialog.findViewById(R.id.custom_alert_dialog_positive_button);
    }

    /** The update service the app started with this type, run as the system runs it. */
    private static UpdateVersionService runService(int type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the update service was not started", intent);
        } while (!UpdateVersionService.class.getName().equals(intent.getComponent().getClassName())
                || intent.getIntExtra(UpdateVersionService.OPEN_SERVIE_TYPE, 0) != type);
        UpdateVersionService service = Robolectric.buildService(UpdateVersionService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @Test
    public void settingsCheckOffersTheNewVersionAndTheDownloadOpensTheInstaller() throws Exception {
        login();
        ParentSettingActivity settings = Robolectric.buildActivity(ParentSettingActivity.class).setup().get();
        settings.findViewById(R.id.check_new_edition).performClick();
        awaitUpdateDialog().performClick();

        runService(UpdateVersionService.OPEN_SERVIE_TYPE_UPDATE);
        final Intent[] installer = new Intent[1];
        waitFor(() -> {
            if (installer[0] == null || !Intent.ACTION_VIEW.equals(installer[0].getAction())) {
                installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return installer[0] != null && Intent.ACTION_VIEW.equals(installer[0].getAction());
        });
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals(PACKAGE, new String(Files.readAllBytes(new File(installer[0].getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void mainScreenStartOffersTheNewVersionAndFetchesTheStudentApp() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        login();
        // the parent looks at the second child, whose home has no picture ads: showing a downloaded
        // picture file needs java.io opened to Robolectric (ImageView.setImageURI), which the build does not do
        PreferenceUtils.putString("shared_preferences_set", "shared_preferences_select_child_user_id", "30002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        runService(UpdateVersionService.OPEN_UPLOAD_LOG);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitUpdateDialog();

        // the student app: downloaded in the background and kept for its install prompt
        final String url = ServerConfig.API_BASE_URL + "/files/student-app-1.0.apk";
        waitFor(() -> url.equals(PreferenceUtils.getString("shared_preferences_set", Config.SHARED_PREFERENCES_GUIDE_URL, "")));
    }
}
