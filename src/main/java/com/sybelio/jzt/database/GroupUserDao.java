/*
 * Reads, writes and clears group member rows in the group_list_user SQLite table, matching rows on
 * the column named by COLUMN_GROUP_INFO_ID. A single instance opens the writable database once
 * through DatabaseHelper version 1 and keeps it for all calls. The static clear methods fetch the
 * database themselves, so they work without the instance. Rows are written whole with
 * replace-on-conflict, and a lookup maps one stored row back into a GroupUserInfo.
 */
package com.sybelio.jzt.database;

import static com.sybelio.jzt.database.GroupInfoColumns.COLUMN_GROUP_INFO_AVA_URL;
import static com.sybelio.jzt.database.GroupInfoColumns.COLUMN_GROUP_INFO_ID;
import static com.sybelio.jzt.database.GroupInfoColumns.COLUMN_GROUP_INFO_JSON;
import static com.sybelio.jzt.database.GroupInfoColumns.COLUMN_GROUP_INFO_NICK;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.bean.GroupUserList.GroupUserInfo;
import com.sybelio.utils.StringUtils;

/**
 * 群成员信息dao对象
 * 
 * 定义群成员信息表的增,删,查
 */
public class GroupUserDao {
	/**
	 * Selection that matches rows by group info id. The id is bound as an argument, not joined
	 * into the SQL.
	 */
	private static final String GROUP_INFO_ID_SELECTION = COLUMN_GROUP_INFO_ID + "=?";
	private static final String[] PROJECTION = new String[] { COLUMN_GROUP_INFO_NICK, COLUMN_GROUP_INFO_AVA_URL, COLUMN_GROUP_INFO_JSON };

	private final SQLiteDatabase database;

	// Singleton holder for sole instance with lazy initialization
	private static class InstanceHolder {
		/**
		 * Built on first access to the holder, which only getInstance(1) triggers, so the database
		 * opens then and not at class load.
		 */
		static final GroupUserDao INSTANCE = new GroupUserDao(1);
	}

	/**
	 * Factory method for obtaining sole instance
	 */
	public static GroupUserDao getInstance(int version) {
		// Only version 1 has an instance. Any other version returns null, so callers must pass 1
		// or check for null.
		switch (version) {
		case 1:
			return InstanceHolder.INSTANCE;
		default:
			return null;
		}
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	private GroupUserDao(int version) {
		this.database = DatabaseHelper.getInstance(version).getWritableDatabase();
	}

	/**
	 * 存储群成员信息
	 */
	public long insert(final String group_info_id, final String nick, final String ava_url, final String json) {
		long rowID = 0;
		try {
			final ContentValues values = new ContentValues();
			values.put(COLUMN_GROUP_INFO_ID, group_info_id);
			values.put(COLUMN_GROUP_INFO_NICK, nick);
			values.put(COLUMN_GROUP_INFO_AVA_URL, ava_url);
			values.put(COLUMN_GROUP_INFO_JSON, json);

			// Replace-on-conflict: if the table's key constraints clash with an existing row, that
			// row is removed and the new values are written. The result is the new row id, -1 when
			// SQLite reports failure, or 0 if an exception was caught.
			rowID = database.insertWithOnConflict("group_list_user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowID;
	}

	/**
	 * 根据传入的group_info_id查询群成员信息
	 */
	public GroupUserInfo queryGroupUser(final String group_info_id) {
		GroupUserInfo group_user = null;
		GroupUserInfo group_user_null = new GroupUserInfo();
		// A null or empty id returns null without querying. Any other id returns a non-null
		// object, which stays blank when no single row matches.
		if (StringUtils.isEmpty(group_info_id)) {
			return group_user;
		}

		Cursor cursor = database.query("group_list_user", PROJECTION, GROUP_INFO_ID_SELECTION, new String[] { group_info_id }, null,
				null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			// Fields are filled only when exactly one row matches. Zero or several matching rows
			// leave the returned object empty.
			if (cursor.isLast()) {
				String nick = cursor.getString(cursor.getColumnIndex(COLUMN_GROUP_INFO_NICK));
				String ava_url = cursor.getString(cursor.getColumnIndex(COLUMN_GROUP_INFO_AVA_URL));
				String json = cursor.getString(cursor.getColumnIndex(COLUMN_GROUP_INFO_JSON));

				group_user_null.setEase_mob_user_id(group_info_id);
				group_user_null.setImg_url(ava_url);
				group_user_null.setName(nick);
			}
		}

		if (cursor != null) {
			cursor.close();
		}
		group_user = group_user_null;

		return group_user;
	}

	public static boolean clearAll() {
		// Each call asks DatabaseHelper for version 1 instead of using the held instance.
		return clearTable(DatabaseHelper.getInstance(1).getWritableDatabase());
	}

	public static boolean clearTable(SQLiteDatabase db) {
		boolean result = false;
		try {
			db.delete("group_list_user", null, null);

			// True means the delete ran without throwing, even if the table had no rows.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
