/*
 * Persists a status string and a send counter per event id in the event_notification table. A
 * single DAO is built lazily for DatabaseHelper.INSTANCE_ID and keeps one writable database handle
 * for all calls. insert first reads the current counter through getNotificationNum, then replaces
 * the row with the counter plus one. queryAll turns every row back into a NotificationEvent. The
 * static clearTable is what DatabaseHelper.clearTables calls.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.event.EventNotificationManager.EventState;
import com.sybelio.event.EventNotificationManager.NotificationEvent;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EventNotificationDao {
	/**
	 * Callers bind the id as a string; it matches because VARCHAR columns have text affinity, so
	 * the int id is stored as text.
	 */
	private static final String idSelection = "event_notification_id=?";
	private static final String[] statusAndNumColumns = {
			"event_notification_status",
			"event_notification_num" };
	private static final String[] allColumns = {
			"event_notification_id",
			"event_notification_status",
			"event_notification_num" };

	private final SQLiteDatabase database;

	/**
	 * Returns the lazily built singleton for DatabaseHelper.INSTANCE_ID, and null for any other
	 * id.
	 */
	public static EventNotificationDao getInstance(int instanceId) {
		switch (instanceId) {
		case DatabaseHelper.INSTANCE_ID:
			return InstanceHolder.instance;
		}
		return null;
	}

	private EventNotificationDao(int instanceId) {
		DatabaseHelper helper = DatabaseHelper.getInstance(instanceId);
		database = helper.getWritableDatabase();
	}

	private static class InstanceHolder {
		public static final EventNotificationDao instance = new EventNotificationDao(
				DatabaseHelper.INSTANCE_ID);
	}

	/**
	 * Reads the count before writing, so repeated calls for the same id raise it: with no row it
	 * stores 1, and the next call stores 2. REPLACE swaps out the old row; returns the new row id,
	 * or -1 if the insert failed or threw.
	 */
	public long insert(int eventId, String eventState) {
		ContentValues cv = new ContentValues();
		cv.put("event_notification_id", eventId);
		cv.put("event_notification_status", eventState);

		int eventSendNum = getNotificationNum(eventId);

		cv.put("event_notification_num", eventSendNum + 1);
		long insertId = -1;

		try {
			insertId = database.insertWithOnConflict(
					DatabaseHelper.TABLE_EVENT_NOTIFICATION, null, cv,
					SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return insertId;
	}

	/**
	 * True when at least one row with this id was removed.
	 */
	public boolean deleteById(int eventId) {
		return database.delete(DatabaseHelper.TABLE_EVENT_NOTIFICATION,
				idSelection, new String[] { "" + eventId }) > 0;
	}

	/**
	 * Returns 0 unless exactly one row matches; an empty stored count also reads as 0.
	 */
	public int getNotificationNum(int eventId) {
		int eventSendNum = 0;

		Cursor cursor = database.query(
				DatabaseHelper.TABLE_EVENT_NOTIFICATION, statusAndNumColumns,
				idSelection, new String[] { "" + eventId }, null, null, null,
				null);

		if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {
			int columnIndex = cursor
					.getColumnIndex("event_notification_num");
			String eventNum = cursor.getString(columnIndex);
			if (StringUtils.isEmpty(eventNum)) {
				eventSendNum = 0;
			} else {
				eventSendNum = Integer.parseInt(eventNum);
			}
		}

		if (cursor != null) {
			cursor.close();
		}

		return eventSendNum;
	}

	public List<NotificationEvent> queryAll() {
		List<NotificationEvent> listenBookEventList = new ArrayList<NotificationEvent>();

		Cursor cursor = database.query(
				DatabaseHelper.TABLE_EVENT_NOTIFICATION, allColumns, null,
				null, null, null, null, null);
		// Each row becomes a NotificationEvent built from its id read as an int and its status
		// mapped by EventState.fromValue.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				int idColumnIndex = cursor
						.getColumnIndex("event_notification_id");
				int stateColumnIndex = cursor
						.getColumnIndex("event_notification_status");
				String eventState = cursor.getString(stateColumnIndex);

				NotificationEvent event = new NotificationEvent(
						cursor.getInt(idColumnIndex),
						EventState.fromValue(eventState));

				if (event != null) {
					listenBookEventList.add(event);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return listenBookEventList;
	}

	public static boolean clearAll() {
		return clearTable(DatabaseHelper.getInstance(
				DatabaseHelper.INSTANCE_ID).getWritableDatabase());
	}

	/**
	 * A null where clause deletes every row; returns false only when the delete throws.
	 */
	public static boolean clearTable(SQLiteDatabase database) {
		try {
			database.delete(DatabaseHelper.TABLE_EVENT_NOTIFICATION, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
