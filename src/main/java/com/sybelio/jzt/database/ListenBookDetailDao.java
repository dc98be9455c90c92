/*
 * Caches each listen-book unit's message JSON by unit id, together with a download-complete flag,
 * in listen_book_detail. A single DAO, built lazily for DatabaseHelper.INSTANCE_ID, keeps one
 * writable database handle. insert stores the JSON, and updateDownComplete or markAllIncomplete
 * set the flag later. queryMessage parses the JSON into SelfLoadUrlResponseData, and
 * isDownComplete reads the flag back. Errors are printed and turned into -1, null or false instead
 * of being thrown.
 */
package com.sybelio.jzt.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.api.SelfLoadUrlResponseData;

public class ListenBookDetailDao {
	private static final String idSelection = UnitColumns.unitIdColumn + "=?";
	private static final String[] msgColumns = { UnitColumns.unitMsgJsonColumn };
	private static final String[] completeColumns = { UnitColumns.downCompleteColumn };

	private final SQLiteDatabase database;

	public static ListenBookDetailDao getInstance(int instanceId) {
		switch (instanceId) {
		case DatabaseHelper.INSTANCE_ID:
			return InstanceHolder.instance;
		}
		return null;
	}

	private ListenBookDetailDao(int instanceId) {
		DatabaseHelper helper = DatabaseHelper.getInstance(instanceId);
		database = helper.getWritableDatabase();
	}

	private static class InstanceHolder {
		public static final ListenBookDetailDao instance = new ListenBookDetailDao(
				DatabaseHelper.INSTANCE_ID);
	}

	/**
	 * Values stored in is_down_complete: 1 means downloaded, 0 means not.
	 */
	private static final int flagOne = 1;
	private static final int flagZero = 0;

	/**
	 * REPLACE rewrites the whole row and this method does not set the flag column, so reinserting
	 * a unit leaves is_down_complete NULL until updateDownComplete runs again. Returns the row id,
	 * or -1 on failure.
	 */
	public long insert(String unitId, String unitMsgJson) {
		ContentValues cv = new ContentValues();
		cv.put(UnitColumns.unitIdColumn, unitId);
		cv.put(UnitColumns.unitMsgJsonColumn, unitMsgJson);
		long insertId = -1;
		try {
			insertId = database.insertWithOnConflict(
					DatabaseHelper.TABLE_LISTEN_BOOK_DETAIL, null, cv,
					SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertId;
	}

	public void updateDownComplete(String unitId, boolean isComplete) {

		// Only the constant 0 or 1 is concatenated into the SQL; if no row has this unit id, the
		// UPDATE changes nothing.
		int complete = isComplete ? flagOne : flagZero;

		try {
			StringBuilder sb = new StringBuilder();
			sb.append("UPDATE ").append(DatabaseHelper.TABLE_LISTEN_BOOK_DETAIL);
			sb.append(" SET ");
			sb.append(UnitColumns.downCompleteColumn).append(" = ").append(complete).append("  ");
			sb.append("WHERE ");
			// unit id is bound as an argument rather than concatenated
			sb.append(UnitColumns.unitIdColumn).append(" = ?;");
			database.execSQL(sb.toString(), new Object[] { unitId });
		
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 将所有的单元内容下载更新状态更改为未完成
	 */
	public void markAllIncomplete(){
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("UPDATE ").append(DatabaseHelper.TABLE_LISTEN_BOOK_DETAIL);
			sb.append(" SET ");
			sb.append(UnitColumns.downCompleteColumn).append(" = ").append(flagZero).append(";");
			database.execSQL(sb.toString());
		
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a result only when exactly one row matches and parseRawData gives a non-null value.
	 * No row, several rows, a null parse or an exception all return null, and finally closes the
	 * cursor on every path.
	 */
	public SelfLoadUrlResponseData queryMessage(String unitId) {
		Cursor cursor = null;
		String msg = null;

		try {
			cursor = database.query(DatabaseHelper.TABLE_LISTEN_BOOK_DETAIL,
					msgColumns, idSelection, new String[] { unitId }, null,
					null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.isLast()) {
					int msgColumnIndex = cursor
							.getColumnIndex(UnitColumns.unitMsgJsonColumn);
					msg = cursor.getString(msgColumnIndex);
					SelfLoadUrlResponseData selfLoadUrlResponseData = SelfLoadUrlResponseData
							.parseRawData(msg);
					if (selfLoadUrlResponseData != null) {
						return selfLoadUrlResponseData;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return null;
	}

	/**
	 * True only when exactly one row matches and its flag equals flagOne; a missing row, a 0 or
	 * any other number, or a query error all give false.
	 */
	public boolean isDownComplete(String unitId) {
		Cursor cursor = null;
		int isCompleteFlag = 0;
		try {
			cursor = database.query(DatabaseHelper.TABLE_LISTEN_BOOK_DETAIL,
					completeColumns, idSelection, new String[] { unitId },
					null, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst() && cursor.isLast()) {
					int completeColumnIndex = cursor
							.getColumnIndex(UnitColumns.downCompleteColumn);
					isCompleteFlag = cursor.getInt(completeColumnIndex);
					if(isCompleteFlag == flagOne) {
						return true;
					} else {
						return false;
					}
				}else {
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}

	public static boolean clearAll() {
		return clearTable(DatabaseHelper.getInstance(
				DatabaseHelper.INSTANCE_ID).getWritableDatabase());
	}

	/**
	 * Deletes every row and returns false only when the delete throws; DatabaseHelper.clearTables
	 * calls this with its own handle.
	 */
	public static boolean clearTable(SQLiteDatabase database) {
		try {
			database.delete(DatabaseHelper.TABLE_LISTEN_BOOK_DETAIL, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
