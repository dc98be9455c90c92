/*
 * Stores JSON strings keyed by an id in the h5_data table of the user-1 database, and reads,
 * replaces and deletes them. One instance, built lazily on the first getInstance(1) call, keeps
 * the writable database opened at that moment. The static clearAll and clearTable do not use the
 * instance and work on whatever database they are handed. Each write prints and swallows its
 * exceptions and reports success as a boolean.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class H5DataDao {

	public static final String columnDataId = "data_id";
	public static final String columnDataJson = "data_json";
	public static final String nullValue = "null";

	private static final String selectionById = columnDataId + "=?";
	private static final String selectionDataIdLike = columnDataId + " like ";

	private static final String[] columns = { columnDataJson };

	private final SQLiteDatabase database;

	private static class InstanceHolder {
		static final H5DataDao INSTANCE = new H5DataDao(1);
	}

	/**
	 * Only userId 1 has an instance; any other value returns null, so callers must check.
	 */
	public static H5DataDao getInstance(int userId) {
		switch (userId) {
		case 1:
			return InstanceHolder.INSTANCE;
		default:
			return null;
		}
	}

	private H5DataDao(int userId) {
		this.database = DatabaseHelper.getInstance(userId).getWritableDatabase();
	}

	/**
	 * CONFLICT_REPLACE swaps out an existing row with the same key. -1 is both what
	 * insertWithOnConflict returns on failure and the value kept when an Error or Exception is
	 * caught.
	 */
	public boolean saveData(String dataId, String dataJson) {
		long ret = -1;
		ContentValues values = new ContentValues();
		values.put(columnDataId, dataId);
		values.put(columnDataJson, dataJson);

		try {
			ret = database.insertWithOnConflict("h5_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret != -1;
	}

	public String getData(String dataId) {
		Cursor cursor = null;
		try {
			cursor = database.query("h5_data", columns, selectionById, new String[] { dataId }, null, null, null, null);
			// A value is read only when exactly one row matches. No row or several rows fall
			// through to the empty string, while a thrown exception returns the text "null".
			if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {
				String resultString = cursor.getString(cursor.getColumnIndex(columnDataJson));
				return resultString;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return nullValue;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return "";
	}

	/**
	 * Returns false only when delete throws; deleting zero rows still counts as success.
	 */
	public boolean deleteData(String dataId) {
		int deleteCount = 0;
		try {
			deleteCount = database.delete("h5_data", selectionById, new String[] { dataId });
		} catch (Exception e) {
			deleteCount = -1;
			e.printStackTrace();
		}
		return deleteCount != -1;
	}

	public boolean deleteDataByPrefix(String idPrefix) {
		int deleteCount = 0;
		try {
			// In LIKE, _ matches any one character and % any run, so prefix "page" removes
			// "page_1" and "pageX" but not "page" itself.
			deleteCount = database.delete("h5_data", selectionDataIdLike + "?", new String[] { idPrefix + "_%" });
		} catch (Exception e) {
			deleteCount = -1;
			e.printStackTrace();
		}
		return deleteCount != -1;
	}

	public static boolean clearAll() {
		return clearTable(DatabaseHelper.getInstance(1).getWritableDatabase());
	}

	public static boolean clearTable(SQLiteDatabase dbRead) {
		try {
			dbRead.delete("h5_data", null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
