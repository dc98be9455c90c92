/*
 * Keeps each user's info response as raw JSON in the UserInfo table, keyed by user id, and turns
 * it into a MyInfoItem on read. One lazily created instance holds the user-1 writable database.
 * saveUserInfo upserts and getUserInfo parses, while the static clearAll and clearTable empty the
 * table.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.api.MyInfoResponse;
import com.sybelio.jzt.bean.MyInfoItem;
import com.sybelio.utils.StringUtils;

public class UserInfoDao {

	private static final String[] columns = { UserInfoColumns.userInfoJson };
	private static final String selectionById = UserInfoColumns.userInfoId + "=?";

	private final SQLiteDatabase database;

	private static class InstanceHolder {
		static final UserInfoDao INSTANCE = new UserInfoDao(1);
	}

	/**
	 * Only userId 1 has an instance; others get null.
	 */
	public static UserInfoDao getInstance(int userId) {
		switch (userId) {
		case 1:
			return InstanceHolder.INSTANCE;
		default:
			return null;
		}
	}

	private UserInfoDao(int userId) {
		this.database = DatabaseHelper.getInstance(userId).getWritableDatabase();
	}

	/**
	 * Returns the row id, or -1 when the insert fails or a Throwable is caught. An existing row
	 * with the same user id is replaced.
	 */
	public long saveUserInfo(String userId, String json) {
		ContentValues values = new ContentValues();
		values.put(UserInfoColumns.userInfoId, userId);
		values.put(UserInfoColumns.userInfoJson, json);
		long ret = -1;
		try {
			ret = database.insertWithOnConflict("UserInfo", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Synchronized on the instance, so concurrent calls run one at a time. An empty id returns
	 * null without querying. Otherwise a value comes back only when exactly one row matches and
	 * its JSON parses to a response; every other case gives null.
	 */
	public synchronized MyInfoItem getUserInfo(String userId) {
		MyInfoItem userInfo = null;
		if (StringUtils.isEmpty(userId)) {
			return userInfo;
		}
		Cursor cursor = database.query("UserInfo", columns, selectionById, new String[] { userId }, null, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				if (cursor.isLast()) {
					String json = cursor.getString(cursor.getColumnIndex(UserInfoColumns.userInfoJson));
					MyInfoResponse response = MyInfoResponse.parseRawData(json);
					if (response != null) {
						userInfo = response.getMyInfoItem();
					}
					return userInfo;
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return userInfo;
	}

	public static boolean clearAll() {
		return clearTable(DatabaseHelper.getInstance(1).getWritableDatabase());
	}

	public static boolean clearTable(SQLiteDatabase dbRead) {
		try {
			dbRead.delete("UserInfo", null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
