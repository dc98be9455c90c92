/*
 * Caches listen-book topic JSON by top id in listen_book_list and publishes the column names that
 * DatabaseHelper uses to build that table. A single DAO, built lazily for
 * DatabaseHelper.INSTANCE_ID, holds one writable database handle. insert replaces any row with the
 * same id. queryTopic reads one row back and parses it into a ParentBannerResponse.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.api.ParentBannerResponse;

public class ListenBookListDao {
	/**
	 * Public so that DatabaseHelper builds the table from the same names this DAO queries.
	 */
	public static final String topIdColumn = "unit_top_id";
	public static final String topicJsonColumn = "unit_topic_json";
	
	private static final String idSelection = topIdColumn + "=?";
	private static final String[] topicColumns = { topicJsonColumn };

	private final SQLiteDatabase database;

	public static ListenBookListDao getInstance(int instanceId) {
		switch (instanceId) {
		case DatabaseHelper.INSTANCE_ID:
			return InstanceHolder.instance;
		}
		return null;
	}

	private ListenBookListDao(int instanceId) {
		DatabaseHelper helper = DatabaseHelper.getInstance(instanceId);
		database = helper.getWritableDatabase();
	}

	private static class InstanceHolder {
		public static final ListenBookListDao instance = new ListenBookListDao(
				DatabaseHelper.INSTANCE_ID);
	}

	/**
	 * REPLACE overwrites an existing row with the same top id; returns the row id, or -1 when the
	 * insert fails or throws.
	 */
	public long insert(String topId, String topicJson) {
		ContentValues cv = new ContentValues();
		cv.put(topIdColumn, topId);
		cv.put(topicJsonColumn, topicJson);
		long insertId = -1;
		try {
			insertId = database.insertWithOnConflict(DatabaseHelper.TABLE_LISTEN_BOOK_LIST,
					null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertId;

	}

	/**
	 * Starts from an empty ParentBannerResponse, so a missing row, several rows or an exception
	 * return that empty object rather than null; with exactly one row, the parseRawData result is
	 * returned as it is.
	 */
	public ParentBannerResponse queryTopic(String topId) {
		ParentBannerResponse parentBannerResponse = new ParentBannerResponse();
		Cursor cursor = null;
		String topicJson = null;
		try {
			cursor = database.query(DatabaseHelper.TABLE_LISTEN_BOOK_LIST, topicColumns,
					idSelection, new String[] { topId }, null, null, null,
					null);
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.isLast()) {
					int topicColumnIndex = cursor
							.getColumnIndex(topicJsonColumn);
					topicJson = cursor.getString(topicColumnIndex);
					parentBannerResponse = ParentBannerResponse
							.parseRawData(topicJson);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return parentBannerResponse;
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
			database.delete(DatabaseHelper.TABLE_LISTEN_BOOK_LIST, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
