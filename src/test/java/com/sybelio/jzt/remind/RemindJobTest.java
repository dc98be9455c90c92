package com.sybelio.jzt.remind;

import static com.sybelio.jzt.JobTestSupport.assertApart;
import static com.sybelio.jzt.JobTestSupport.layout;
import static com.sybelio.jzt.JobTestSupport.tap;
import static com.sybelio.jzt.JobTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.jzt.cache.UserInfoManager;
import com.sybelio.jzt.database.RemindAlarmDao;
import com.sybelio.jzt.receiver.ParentRemindReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Reminders: a parent adds one (time, repeat days) on the detail screen, it is stored and an alarm
 * is set; the alarm's service shows the notification; after boot the alarms are set again.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindJobTest {

    private Application app;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        UserInfoManager.getInstance().setMyInfo(new Gson().fromJson("{\"user_id\":\"20001\"}", MyInfoItem.class));
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void addReminderWithTimeAndRepeatDays() throws Exception {
        // A new 随身听 reminder, as 添加提醒 on its list opens it: the screen shows its defaults, each in the row that a
        // person taps to change it (the rows had no height and the texts lay outside them, so a tap did nothing).
        Intent start = new Intent(app, RemindDetailActivity.class).putExtra("parent_remind_type", 2);
        ActivityController<RemindDetailActivity> controller = Robolectric.buildActivity(RemindDetailActivity.class, start).setup();
        RemindDetailActivity activity = controller.get();
        layout(activity);
        View screen = activity.getWindow().getDecorView();
        assertApart(withText(screen, "07:00"), withText(screen, "该听课本录音啦"), withText(screen, "工作日"),
                activity.findViewById(R.id.parent_add_remind_switch));
        // its switch shows on and off in two colours (a tap turns it off, a second on again)
        ImageView onOff = (ImageView) activity.findViewById(R.id.parent_add_remind_switch);
        int on = pictureColour(shadowOf(onOff.getDrawable()).getCreatedFromResId());
        tap(onOff);
        assertNotEquals(on, pictureColour(shadowOf(onOff.getDrawable()).getCreatedFromResId()));
        tap(onOff);

        tap(withText(screen, "07:00"));
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 30);
        picker.getButton(android.app.TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The repeat screen answers Monday and Wednesday (bits 0 and 2).
        tap(withText(screen, "工作日"));
        Intent repeatRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ParentRemindRepeatActivity.class.getName(), repeatRequest.getComponent().getClassName());
        shadowOf(activity).receiveResult(repeatRequest, 1001, new Intent().putExtra("SELECT_REMIDE_REPEAT_ITEM", 5));

        // The reminder's text, written in the content editor that its row opens.
        tap(withText(screen, "该听课本录音啦"));
        android.app.Dialog editor = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) editor.findViewById(R.id.parent_remind_content_edittext)).setText("读英语绘本");
        tap(withText(editor.getWindow().getDecorView(), "确定"));

        layout(activity);
        assertApart(withText(screen, "18:30"), withText(screen, "读英语绘本"), withText(screen, "周一,周三"),
                withText(screen, "开启提醒"), activity.findViewById(R.id.parent_add_remind_switch));
        tap(withText(screen, "完成"));

        List<RemindInfo> stored = RemindAlarmDao.getInstance(1).queryByType(2);
        assertEquals(1, stored.size());
        assertEquals("18:30", stored.get(0).remindTime);
        assertEquals("读英语绘本", stored.get(0).remindContent);
        assertEquals("1,3", stored.get(0).repeatDays);
        assertEquals("周一,周三", stored.get(0).repeatText);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repeatScreenTogglesDaysIntoTheBitmask() throws Exception {
        Intent start = new Intent(app, ParentRemindRepeatActivity.class).putExtra("SELECT_REMIDE_REPEAT_ITEM", 5);
        ParentRemindRepeatActivity activity = Robolectric.buildActivity(ParentRemindRepeatActivity.class, start).setup().get();
        layout(activity);
        View screen = activity.getWindow().getDecorView();
        // Tuesday on, Monday off: 5 (Mon, Wed) becomes 6 (Tue, Wed).
        tap(withText(screen, "周二"));
        tap(withText(screen, "周一"));
        // each day's name reads on its row, chosen (Tuesday) or not (Monday)
        for (String day : new String[] {"周二", "周一"}) {
            TextView name = (TextView) withText(screen, day);
            int row = pictureColour(shadowOf(name.getBackground()).getCreatedFromResId());
            assertTrue(day + " on its row", ColorUtils.calculateContrast(name.getCurrentTextColor(), row) >= 4.5);
        }
        activity.onBackPressed();
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertEquals(6, shadowOf(activity).getResultIntent().getIntExtra("SELECT_REMIDE_REPEAT_ITEM", -1));
    }

    /** The colour of a one-colour placeholder picture in res/drawable. */
    private int pictureColour(int resId) throws Exception {
        File picture = new File("src/main/res/drawable/" + app.getResources().getResourceEntryName(resId) + ".png");
        return ImageIO.read(picture).getRGB(0, 0);
    }

    @Test
    public void dueReminderNotifiesAndBootSetsAlarmsAgain() throws Exception {
        RemindInfo info = new RemindInfo();
        info.remindId = 777L;
        info.requestCode = 42;
        info.remindType = 3;
        info.remindContent = "该点读课本啦";
        info.openFlag = RemindInfo.OPEN_STATE;
        info.remindTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        info.repeatText = "";
        info.repeatDays = "";
        info.preRemindDate = "";
        RemindAlarmDao.getInstance(1).insert(info);

        new ParentRemindReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals("com.sybelio.jzt.remind.restart", restart.getAction());
        ParentRemindService service = Robolectric.buildService(ParentRemindService.class, restart).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(alarms()).getNextScheduledAlarm());

        service.onStartCommand(new Intent("com.sybelio.jzt.remind.notify").putExtra("parent_remind_create_time", 777L), 0, 2);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
