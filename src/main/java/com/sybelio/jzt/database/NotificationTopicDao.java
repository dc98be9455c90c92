/*
 * Caches notification topic JSON in the notification_list table, keyed by topic id, through one
 * lazily created instance that holds the user-1 writable database. saveTopic upserts raw JSON, and
 * getTopic parses it back into NotificationListData. The static clearAll and clearTable wipe the
 * whole table.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.api.NotificationListData;

public class NotificationTopicDao {

	private static final String[] columns = { NotificationTopicColumns.topicJson};
	private static final String selectionById = NotificationTopicColumns.topicId + "=?";

	private final SQLiteDatabase database;

	private static class InstanceHolder {
		static final NotificationTopicDao INSTANCE = new NotificationTopicDao(1);
	}

	/**
	 * Any userId other than 1 gets null.
	 */
	public static NotificationTopicDao getInstance(int userId) {
		switch (userId) {
		case 1:
			return InstanceHolder.INSTANCE;
		default:
			return null;
		}
	}

	private NotificationTopicDao(int userId) {
		this.database = DatabaseHelper.getInstance(userId).getWritableDatabase();
	}

	/**
	 * Returns the new row id, or -1 if the insert fails or any Throwable is caught. An existing
	 * row with the same topic id is replaced.
	 */
	public long saveTopic(String topicId, String json) {
		ContentValues values = new ContentValues();
		values.put(NotificationTopicColumns.topicId, topicId);
		values.put(NotificationTopicColumns.topicJson, json);
		long ret = -1;
		try {
			ret = database.insertWithOnConflict("notification_list", null, values,
					SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Starts from an empty NotificationListData, so a missing topic, or a query matching more than
	 * one row, returns that empty object rather than null. The query itself sits outside the try,
	 * so its exceptions reach the caller.
	 */
	public NotificationListData getTopic(String topicId) {
		NotificationListData queryResult = new NotificationListData();
		Cursor cursor = database.query("notification_list", columns, selectionById, new String[] { topicId },
				null, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				if (cursor.isLast()) {
					String json = cursor.getString(cursor.getColumnIndex(NotificationTopicColumns.topicJson));
					queryResult = NotificationListData.parseRawData(json);

				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return queryResult;
	}

	public static boolean clearAll() {
		return clearTable(DatabaseHelper.getInstance(1).getWritableDatabase());
	}

	public static boolean clearTable(SQLiteDatabase dbRead) {
		try {
			dbRead.delete("notification_list", null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
