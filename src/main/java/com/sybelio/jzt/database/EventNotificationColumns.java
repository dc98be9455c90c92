/*
 * Column name constants for a table of event notifications, holding each event's id, whether it
 * shows, and its show count.
 */
package com.sybelio.jzt.database;

/**
 * 事件通知字段说明
 */
public class EventNotificationColumns {

	public static final String COLUMN_EVENT_NOTIFICATION_ID = "event_notification_id";// 事件id
	public static final String COLUMN_EVENT_NOTIFICATION_STATUS = "event_notification_status";// 事件是否显示
	public static final String COLUMN_EVENT_NOTIFICATION_NUM = "event_notification_num";// 事件显示次数
}
