/*
 * A started service that handles two intent actions. The notify action carries a reminder's create
 * time, which is used as the key to load the reminder on a background thread; if the reminder is
 * due, a notification is posted and the DAO is told, with today's date, that the reminder fired.
 * The restart action asks a ParentRemindManager, created once per service instance, to schedule
 * all reminders. A reminder is due when it is switched on, outside quiet hours, on a chosen
 * weekday, not already reminded today, and within the hour window of its time.
 */
package com.sybelio.jzt.remind;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sybelio.jzt.ServerConfig;
import com.sybelio.jzt.activity.ParentCommonWebViewActivity;
import com.sybelio.jzt.analytics.EventLogger;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.database.RemindAlarmDao;
import com.sybelio.jzt.fragment.ParentFragment;
import com.sybelio.jzt.pointread.activity.ParentPointReadShelfActivity;
import com.sybelio.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ParentRemindService extends Service {

    private ParentRemindManager remindManager = null;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("com.sybelio.jzt.remind.notify".equals(action)) {
            // A missing extra becomes 0, which is still passed as the lookup key.
            long createTime = intent.getLongExtra("parent_remind_create_time", 0);
            notifyByCreateTime(createTime);
        } else if ("com.sybelio.jzt.remind.restart".equals(action)) {
            if (remindManager == null) {
                remindManager = new ParentRemindManager(this);
            }
            remindManager.scheduleAll();
        }
        
        // START_REDELIVER_INTENT makes the system restart the service with the last intent if it
        // is killed before finishing.
        return START_REDELIVER_INTENT;
    }
    
    private synchronized void notifyByCreateTime(long id) {
        
        final long createTime = id;
        
        // synchronized covers only the start of the thread; the database query and the
        // notification run on the new thread without that lock.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                RemindInfo remindInfo = RemindAlarmDao.getInstance(1).queryById(createTime);
                if (remindInfo != null && isRemindDue(remindInfo)) {
                    showRemind(remindInfo);
                }
            }
        }).start();
    }
    
    /**
     * 条件1：开关为开，且提醒时间不在免打扰时段
     * 条件2：今天在重复的星期内或者重复时间为空
     * 条件3：当前时间与提醒时间相差的整小时数不超过1
     * 条件4：今天未执行这个提醒
     */
    private boolean isRemindDue(RemindInfo remindInfo) {
        
        boolean isOpen = remindInfo.openFlag == RemindInfo.OPEN_STATE;
        
        if (isOpen && !ParentRemindManager.isInQuietHours(remindInfo.remindTime)) {
            
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday 1 through Saturday 7; this remaps to Monday 1 through Sunday
            // 7 to match repeatDays, e.g. Sunday 1 becomes 7 and Wednesday 4 becomes 3.
            currentDay = (currentDay == 1) ? 7 : currentDay - 1;
            
            // Empty repeatDays means no weekday limit, so only the time window decides.
            if (!StringUtils.isEmpty(remindInfo.repeatDays)) {
                String[] repeats = remindInfo.repeatDays.split(",");
                for (String day : repeats) {
                    // Each comma-separated entry must be a plain integer, because parseInt throws
                    // NumberFormatException on anything else, such as a space.
                    if (currentDay == Integer.parseInt(day)) {
                        return isWithinRemindWindow(remindInfo);
                    }
                }
                return false;
            } else {
                return isWithinRemindWindow(remindInfo);
            }
        } else {
            return false;
        }
    }
    
    private boolean isWithinRemindWindow(RemindInfo remindInfo) {
        
        String preRemindDate = remindInfo.preRemindDate;
        String currentDate = DateFormatter.formatNow(DateFormatter.PATTERN_DAY);
        // The window is checked only when preRemindDate is empty or differs from today's date; a
        // reminder already sent today returns false.
        if (StringUtils.isEmpty(preRemindDate) || !StringUtils.isEqual(preRemindDate, currentDate)) {
            String startRemindTime = remindInfo.remindTime;
            if (!StringUtils.isEmpty(startRemindTime)) {
                String currentDateTimeStr = DateFormatter.format(System.currentTimeMillis(), DateFormatter.PATTERN_DATE_TIME);
                // Both sides are built for today's date, so only the time of day is compared.
                String startRemindTimeStr = currentDate + " " + startRemindTime;
                // "HH" is a 24-hour field, so both sides are parsed as 24-hour times. The window
                // check compares the values that result from that parsing.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    long diffMillis = Math.abs(simpleDateFormat.parse(currentDateTimeStr).getTime() - simpleDateFormat.parse(startRemindTimeStr).getTime());
                    // Integer division floors the hour count, so any gap under two hours passes,
                    // before or after the time because of abs: for a 07:00 reminder, 08:59 gives
                    // 119 minutes, 1 hour and due; 09:00 gives 2 and not due.
                    return (int) (diffMillis / (60 * 60 * 1000)) <= 1;
                } catch (ParseException e) {
                    // A parse failure falls through to return false, so the reminder is not shown.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    
    private void showRemind(RemindInfo remindInfo) {
        Intent intent = null;
        // Type 1 opens the task web page, types 2, 3 and 4 open the point-read shelf, and any
        // other type leaves intent null, which is still passed to showNotification.
        switch (remindInfo.remindType) {
        case 1:
            // 群任务提醒
            intent = new Intent(this, ParentCommonWebViewActivity.class);
            intent.putExtra("load_url", ServerConfig.webBaseUrl.concat("/view/mobile/parent/grow/task/list"));
            break;
        case 3:
            // 点读提醒
            intent = new Intent(this, ParentPointReadShelfActivity.class);
            break;
        case 2:
            // 听听提醒
            intent = new Intent(this, ParentPointReadShelfActivity.class);
            break;
        case 4:
            // 背诵提醒
            intent = new Intent(this, ParentPointReadShelfActivity.class);
            break;
        }
        
        if (intent != null) {
            intent.putExtra("fragment_open_type", ParentFragment.class);
        }
        
        ParentRemindManager remindManager = new ParentRemindManager(this);
        remindManager.showNotification(this, remindInfo.requestCode, remindInfo.remindContent, intent);
        
        EventLogger.logEventSlots("m_YXqS1rUE", "o_UCBAofDy", new String[]{remindManager.getTypeName(remindInfo.remindType)});
        String today = DateFormatter.formatNow(DateFormatter.PATTERN_DAY);
        // The flag passed to updateOpenRemind is true only when repeatText is non-empty. The
        // reminder is updated by remindId, although it was loaded by create time.
        boolean sent = !StringUtils.isEmpty(remindInfo.repeatText);
        RemindAlarmDao.getInstance(1).updateOpenRemind(remindInfo.remindId, sent, today);
    }
}
