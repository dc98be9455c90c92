/*
 * Schedules and cancels daily alarms that start ParentRemindService for stored reminders. It also
 * provides helpers: group sorting with header marks, the next trigger time from HH:mm text, a
 * custom notification, a quiet-hours check, type names and a once-a-day statistics report. Each
 * alarm is a PendingIntent keyed by the reminder's requestCode, so schedule and cancel must build
 * the same intent for cancel to match. scheduleAll and cancelAll apply those two calls to each
 * reminder that RemindAlarmDao returns.
 */
package com.sybelio.jzt.remind;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.sybelio.jzt.MyApplication;
import com.sybelio.jzt.R;
import com.sybelio.jzt.analytics.StatsTracker;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.jzt.database.RemindAlarmDao;
import com.sybelio.utils.SharedPreferencesUtil;
import com.sybelio.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 提醒功能工具
 */
public class ParentRemindManager {
    public static final String ACTION_RESTART = "com.sybelio.jzt.remind.restart";
    public static final String ACTION_NOTIFY = "com.sybelio.jzt.remind.notify";

    private Context context;

    public ParentRemindManager(Context context) {
        this.context = context;
    }

    /** 设置提醒闹钟 */
	public void schedule(RemindInfo remind) {
        // 需要重复提醒
        Intent intent = new Intent(this.context.getApplicationContext(), ParentRemindService.class);
        // The service receives the reminder's id under this key.
        intent.putExtra("parent_remind_create_time", remind.remindId);
        intent.setAction(ACTION_NOTIFY);
        // Intents that differ only in extras count as equal for PendingIntent, so requestCode is
        // what gives each reminder its own alarm. FLAG_UPDATE_CURRENT refreshes the id extra when
        // the same code is scheduled again.
        PendingIntent pi = PendingIntent.getService(this.context.getApplicationContext(), remind.requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        
        // The alarm repeats every 24 hours from the first trigger; this method doesn't read the
        // reminder's repeat days or openFlag.
        long firstAlarmTime = this.nextTriggerTime(remind.remindTime);
        AlarmManager am = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // 默认重复一天
        am.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarmTime, AlarmManager.INTERVAL_DAY, pi);
    
    }

    /** 取消闹钟 */
	public void cancel(RemindInfo remind) {

        // Must match schedule's component, action and requestCode, or cancel finds no alarm to
        // remove.
        Intent intent = new Intent(this.context.getApplicationContext(), ParentRemindService.class);
        intent.putExtra("parent_remind_create_time", remind.remindId);
        intent.setAction(ACTION_NOTIFY);
        PendingIntent pendingIntent = PendingIntent.getService(this.context.getApplicationContext(), remind.requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
    }

    /**
     * 四类提醒按顺序排序，同时设置uiTitle:成长任务，点读机，随身听，语文朗读
     */
    public List<RemindInfo> sortRemindList(List<RemindInfo> list) {
        // 分别保存四类提醒
        List<RemindInfo> scoreList = new ArrayList<RemindInfo>();
        List<RemindInfo> wifiList = new ArrayList<RemindInfo>();
        List<RemindInfo> readerList = new ArrayList<RemindInfo>();
        List<RemindInfo> handerList = new ArrayList<RemindInfo>();
        
        //排列后的最终结果
        List<RemindInfo> ret = new ArrayList<RemindInfo>();
        // Null or empty input returns a new empty list.
        if (list == null || list.size() <= 0) {
            return ret;
        }
        
        for (int i = 0; i < list.size(); i ++) {
            RemindInfo info = list.get(i);
            // Types 1-4 each go to their own group in input order, and any other type is left out
            // of the result. Only the first reminder met in each group gets uiType 1 and the
            // header title; later ones are not reset here.
            switch (info.remindType) {
            case 1:
                if (scoreList.size() == 0) {
                    info.uiType = 1;
                    info.uiTitle = "成长任务";
                }
                scoreList.add(info);
                break;
            case 3:
                if (readerList.size() == 0) {
                    info.uiType = 1;
                    info.uiTitle = "点读机";
                }
                readerList.add(info);
                break;
            case 2:
                if (wifiList.size() == 0) {
                    info.uiType = 1;
                    info.uiTitle = "随身听";
                }
                wifiList.add(info);
                break;
            case 4:
                if (handerList.size() == 0) {
                    info.uiType = 1;
                    info.uiTitle = "语文朗读";
                }
                handerList.add(info);
                break;
            default:
                break;
            }
        }
        
        //按成长任务，点读机，随身听，语文朗读顺序排列
        ret.addAll(scoreList);
        ret.addAll(readerList);
        ret.addAll(wifiList);
        ret.addAll(handerList);
        return ret;
    }

    /** 随机请求码 */
    public int randomRequestCode() {
        // nextInt(9000) gives 0-8999, so codes run from 1000 to 9999.
        return new Random().nextInt(9000) + 1000;
    }

    /** 下次提醒的时间，当天时间已过则顺延到次日 */
    public long nextTriggerTime(String timeText) {
        // 格式 HH:mm
        String[] time = timeText.split(":");
        // Starts from now and replaces the time of day. For example, "07:30" read at 08:00 is
        // already past, so the day moves on and tomorrow's 07:30 is returned; read at 07:00, it
        // returns today's 07:30. Text without a colon, or with parts that aren't numbers, throws.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0x00);
        calendar.set(Calendar.MILLISECOND, 0x00);
        if (Calendar.getInstance().getTimeInMillis() > calendar.getTimeInMillis()) {
            // Calendar is lenient by default, so stepping past the year's last day rolls into
            // January.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        }
        return calendar.getTimeInMillis();
    }

    public void showNotification(Context context, int notificationId, String content, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Using uptime as the request code keeps notifications posted at different moments from
        // sharing one PendingIntent, which FLAG_UPDATE_CURRENT would otherwise overwrite.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification();
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.parent_message_notification_layout);
        remoteView.setTextViewText(R.id.parent_tv_content, content);
        remoteView.setTextViewText(R.id.parent_tv_title, context.getString(R.string.app_name));
        remoteView.setTextViewText(R.id.parent_tv_time, StringUtil.getCurrentTime());
        notification.contentView = remoteView;
        // Tapping the notification opens intent and removes the notification.
        notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
        notification.defaults = android.app.Notification.DEFAULT_SOUND;// 声音
        notification.defaults = android.app.Notification.DEFAULT_SOUND;
        notification.contentIntent = contentIntent;
        // 导入资源文件夹图片
        notification.icon = R.drawable.ic_launcher;
        // Posting again with the same notificationId replaces the earlier notification.
        notificationManager.notify(notificationId, notification);
    }

    /** 免打扰时间段 */
    public static boolean isInQuietHours(String timeText) {
        boolean isQuiet = false;
        String[] time = timeText.split(":");
        // Text without a colon is never quiet.
        if (time == null || time.length < 2) {
            return isQuiet;
        }

        int hour = Integer.parseInt(time[0]);
        boolean isLimited = SharedPreferencesUtil.getBoolean("shared_preferences_set", "setting_no_push_trouble", false);
        // Only the hour counts. The result is true only when the no-disturb preference is on and
        // the hour is before 9 or above 23. For example, "07:15" is quiet with the setting on, and
        // "22:00" never is.
        if (isLimited && (hour < 9 || hour > 23)) {
            isQuiet = true;
        }
        return isQuiet;
    } 
    
    /**
    * 重新注册用户家长通知
    */
    public void scheduleAll(){
     	// Schedules each stored reminder, whatever its openFlag.
     	List<RemindInfo> remindList = RemindAlarmDao.getInstance(1).queryAll();
     	if(remindList != null && remindList.size() > 0){
     		for(RemindInfo remind : remindList){
     			schedule(remind);
     		}
     	}
    }
    
    /**
     * 取消所有用户所有通知
     */
    public void cancelAll(){
    	// Rebuilds each stored reminder's PendingIntent and cancels it.
    	List<RemindInfo> remindList = RemindAlarmDao.getInstance(1).queryAll();
     	if(remindList != null && remindList.size() > 0){
     		for(RemindInfo remind : remindList){
     			cancel(remind);
     		}
     	}
    }
    
    /**
	 * 返回事件类型名称
	 * 
	 * @param eventId
	 *            事件id
	 * @return 事件名称
	 */
	public static String getTypeName(int eventId) {
		// Unknown ids give an empty name.
		String typeName = "";
		switch (eventId) {
		case 0:
			typeName = "个人设置";
			break;

		case 1:
			typeName = "成长任务设置";
			break;
		case 2:
			typeName = "随身听设置";
			break;
		case 4:
			typeName = "语文朗读设置";
			break;
		case 3:
			typeName = "点读机设置";
			break;
		default:
			break;
		}
		return typeName;
	}
    
	public static void reportRemindSettings() {
		// Runs only when the app flag is set, and at most once per date string. The last upload
		// date is saved after reporting, so later calls on the same DATE_PATTERN date skip the
		// report.
		if (MyApplication.getInstance().getAppFlag()) {
			String preTime = SharedPreferencesUtil.getString("shared_preferences_set", "pretime_upload", "");
			String nowTime = DateFormatter.format(DateFormatter.DATE_PATTERN);
			if (TextUtils.isEmpty(preTime) || !StringUtil.isEqual(preTime, nowTime)) {
				List<RemindInfo> remindList = RemindAlarmDao.getInstance(1).queryAll();
				 if (remindList != null && remindList.size() > 0) {
					for (RemindInfo remind : remindList) {
						boolean isOpen = false;
						if(remind.openFlag == 1){
							isOpen= true;
						}
						// Logs one event per reminder, carrying its type name, open state, repeat
						// text and time.
						StatsTracker.logEventSlots("m_YXqS1rUE", "o_J2QNBU5u", 
								new String[] { getTypeName(remind.remindType),Boolean.toString(isOpen),remind.repeatText,remind.remindTime});
					}
				}
				
				// The date is saved even when there were no reminders, so a day with nothing to
				// report also counts as done.
				SharedPreferencesUtil.putString("shared_preferences_set", "pretime_upload", nowTime);
			}
		}

	}
    
}
