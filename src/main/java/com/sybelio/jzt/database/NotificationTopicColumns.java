package com.sybelio.jzt.database;

/**
 * Column names of the notification_list table.
 */
public class NotificationTopicColumns {
	/**
	 * Primary key of the row; saving the same id again replaces the stored JSON.
	 */
	public static final String topicId = "notification_topic_id";
	public static final String topicJson = "notification_topic_json";
}
