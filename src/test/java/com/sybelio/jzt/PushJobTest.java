package com.sybelio.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.sybelio.ai.activity.IndexActivity;
import com.sybelio.jzt.activity.MainActivity;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.activity.settings.ParentSettingActivity;
import com.sybelio.jzt.analytics.JPushManager;
import com.sybelio.jzt.analytics.MiPushManager;
import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.MobileLoginParameter;
import com.sybelio.jzt.api.MyInfoResponse;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.stubs.server.BackendServer;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.TimeZone;

import cn.jpush.android.api.JPushInterface;

/**
 * Push: a JPush custom message shows the app's notification, which opens what its payload names; the quiet-time
 * setting takes the sound away. On a Xiaomi phone the login registers Xiaomi push, and a tapped Xiaomi notification
 * opens as its payload says.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private Application app;
    private NotificationManager notifications;
    private TimeZone zone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        zone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        BackendServer.stop();
    }

    /** Broadcasts a JPush custom message and gives the activity its notification opens (null: none shown). */
    private Intent push(String extra) {
        notifications.cancelAll();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "Homework is out").putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(notifications).getNotification(JPushManager.NOTIFY_ID_PUSH);
        return shown == null ? null : shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void pushedMessagesOpenAsTheirPayloadSays() {
        Intent main = push("{\"studentId\":\"30001\"}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Intent web = push("{\"url\":\"http://127.0.0.1/notice.vpage\"}");
        assertEquals(ParentCommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/notice.vpage", web.getStringExtra("load_url"));
        Intent chat = push("{\"s\":\"IM_PUSH_NOTICE\"}");
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("key_jpush_click_im", false));
        assertEquals(ParentPointReadShelfActivity.class.getName(), push("{\"tag\":\"POINT_READ\"}").getComponent().getClassName());
        assertEquals(IndexActivity.class.getName(), push("{\"s\":\"AI_PUSH\"}").getComponent().getClassName());
    }

    @Test
    public void settingsSilenceOrStopPushes() throws Exception {
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
        ParentSettingActivity settings = Robolectric.buildActivity(ParentSettingActivity.class).setup().get();
        // three at night on the device's clock
        TimeZone.setDefault(nightZone());
        assertTrue(push("{}") != null);
        assertTrue((shadowOf(notifications).getNotification(JPushManager.NOTIFY_ID_PUSH).defaults & Notification.DEFAULT_SOUND) != 0);
        settings.findViewById(R.id.no_message_switch).performClick();
        push("{}");
        Notification quiet = shadowOf(notifications).getNotification(JPushManager.NOTIFY_ID_PUSH);
        assertEquals(0, quiet.defaults & Notification.DEFAULT_SOUND);
        assertNull(quiet.sound);

        settings.findViewById(R.id.tv_push_message_switch).performClick();
        assertNull(push("{}"));
    }

    /** A zone in which it is now between 03:00 and 04:00. */
    private static TimeZone nightZone() {
        long hour = System.currentTimeMillis() / 3600000 % 24;
        long offset = (3 - hour + 24) % 24;
        if (offset > 14) {
            offset -= 24;
        }
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
    }

    @Test
    public void xiaomiPhoneRegistersAfterLoginAndOpensTappedNotification() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        System.setProperty(ServerConfig.SERVER_URL_PROPERTY, BackendServer.start());
        ServerConfig.switchServer(1);
        final ApiResponse[] answer = new ApiResponse[1];
        RequestDispatcher.dispatch(new MobileLoginParameter("13800000001", "123456", 2), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                answer[0] = apiResponse;
            }
        });
        long end = System.currentTimeMillis() + 30000;
        while (answer[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        MyInfoItem info = ((MyInfoResponse) answer[0]).getMyInfoItem();
        MyApplication.getInstance().saveConfig("13800000001", "", String.valueOf(info.getUser_id()), info.getSession_key());
        // the main screen loads the parent's info, whose push tags register Xiaomi push
        Robolectric.buildActivity(MainActivity.class).setup();
        while (!MiPushManager.getInstance().isPushReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(MiPushManager.getInstance().isPushReady());

        HashMap<String, String> extra = new HashMap<>();
        extra.put("s", "USER_CENTER");
        app.sendBroadcast(new Intent(MiPushClient.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MiPushClient.EXTRA_MESSAGE, extra));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && !opened.hasExtra("jpush_key_Click")) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(com.sybelio.jzt.fragment.UserFragment.class, opened.getSerializableExtra("fragment_open_type"));
    }
}
