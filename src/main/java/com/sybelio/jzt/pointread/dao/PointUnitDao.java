/*
 * Stores per-unit JSON and a download-complete flag in the point_read_book_unit_info table, keyed
 * by unit id. The lazily created singleton holds one writable database from DatabaseHelper type 1.
 * insertUnit writes the JSON first. setDownloadComplete and resetDownloadStatus then update the
 * flag to 1 or 0, and getUnit and isDownloadComplete read a single matching row back. Failures are
 * printed and swallowed, so callers get -1, null or false instead of an exception.
 */
package com.sybelio.jzt.pointread.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.database.DatabaseHelper;
import com.sybelio.jzt.pointread.data.ParentUnitDetailResponse;

public class PointUnitDao {

    private static final String[] UNIT_MSG_COLUMNS = new String[]{PointUnitDao.UNIT_MSG_JSON};
    private static final String[] DOWN_COMPLETE_COLUMNS = new String[]{PointUnitDao.IS_DOWN_COMPLETE};
    private static final String UNIT_ID_SELECTION = PointUnitDao.UNIT_ID + "=?";

    /**
     * Integer codes written to is_down_complete; when read back, only DOWNLOADED counts as
     * complete.
     */
    private static final int DOWNLOADED = 1;
    private static final int NOT_DOWNLOADED = 0;


    private final SQLiteDatabase database;

    /**
     * 字段
     */
    public static final String UNIT_ID = "unit_id";
    public static final String UNIT_MSG_JSON = "unit_msg_json";
    public static final String IS_DOWN_COMPLETE = "is_down_complete";

    /* SingleTon INSTANCE */
    private static class InstanceHolder {
        /**
         * Built lazily on the first getInstance(1) call, in the same holder pattern as the other
         * DAOs.
         */
        static final PointUnitDao INSTANCE = new PointUnitDao(1);
    }

    /* 创建一个私有构造器 */
    private PointUnitDao(int type) {
        database = DatabaseHelper.getInstance(type).getWritableDatabase();
    }

    /**
     * Only type 1 yields the instance; any other type returns null.
     */
    public static PointUnitDao getInstance(int type) {
        switch (type) {
            case 1: {
                return InstanceHolder.INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Only unit_id and unit_msg_json are set here. If CONFLICT_REPLACE replaces an existing row,
     * is_down_complete takes the table's value for a fresh row and does not keep the earlier flag.
     * To keep the flag right, set it again after inserting.
     */
    public long insertUnit(String unit_id, String unit_msg_json) {

        long result = -1;

        ContentValues values = new ContentValues();
        values.put(UNIT_ID, unit_id);
        values.put(UNIT_MSG_JSON, unit_msg_json);

        try {
            // The result is the new row id, or -1 when the insert fails or throws.
            result = database.insertWithOnConflict("point_read_book_unit_info",
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * This is an UPDATE, so it only changes an existing row. If no row has this unit id, nothing
     * is written and no error is raised.
     */
    public void setDownloadComplete(String unit_id, boolean down_complete) {
        int complete = NOT_DOWNLOADED;

        if (down_complete) {
            complete = DOWNLOADED;
        }

        try {
            String unit_info_table = "point_read_book_unit_info";
            // The flag is an int constant joined into the SQL text, while the unit id is bound as
            // a parameter.
            String upSql = "UPDATE " + unit_info_table + " SET " + IS_DOWN_COMPLETE + " = "
                    + complete + "  WHERE " + UNIT_ID + " = ?;";
            database.execSQL(upSql, new Object[]{unit_id});

        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag to 0 on every row of the table, marking all units as not downloaded while
     * keeping their JSON.
     */
    public void resetDownloadStatus() {
        int complete = NOT_DOWNLOADED;

        try {
            String unit_info_table = "point_read_book_unit_info";
            String upSql = "UPDATE " + unit_info_table + " SET " + IS_DOWN_COMPLETE + " = "
                    + complete + ";";
            database.execSQL(upSql);

        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ParentUnitDetailResponse getUnit(String unit_id) {

        // Stays null when no row or more than one row matches, or when the query or parsing
        // throws.
        ParentUnitDetailResponse unit_info = null;

        String table = "point_read_book_unit_info";
        String[] columns = UNIT_MSG_COLUMNS;

        String selection = UNIT_ID_SELECTION;
        String[] selectionArgs = {unit_id};

        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;

        Cursor cursor = null;
        try {
            cursor = database.query(table, columns, selection, selectionArgs,
                    groupBy, having, orderBy, limit);

            // Exactly one row must match: moveToFirst rejects zero rows and isLast rejects a
            // second row.
            if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {
                int index = cursor.getColumnIndex(UNIT_MSG_JSON);
                String info_str = cursor.getString(index);
                unit_info = ParentUnitDetailResponse.parseRawData(info_str);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return unit_info;
    }

    public boolean isDownloadComplete(String unit_id) {

        // Defaults to NOT_DOWNLOADED, so a missing unit, a duplicate match or an exception all
        // read as not complete.
        int is_complete = NOT_DOWNLOADED;

        String table = "point_read_book_unit_info";
        String[] columns = DOWN_COMPLETE_COLUMNS;

        String selection = UNIT_ID_SELECTION;
        String[] selectionArgs = {unit_id};

        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;

        Cursor cursor = null;
        try {
            cursor = database.query(table, columns, selection, selectionArgs,
                    groupBy, having, orderBy, limit);

            if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {

                int index = cursor.getColumnIndex(IS_DOWN_COMPLETE);
                is_complete = cursor.getInt(index);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Any stored value other than 1 counts as not complete. For example, 1 gives true, and 0
        // or any other number gives false.
        if (is_complete == DOWNLOADED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 清空单元信息
     *
     */
    public static boolean clearAll() {
        // Uses the type 1 helper directly, so it does not depend on the singleton existing.
        SQLiteDatabase db = DatabaseHelper.getInstance(
                1).getWritableDatabase();
        return clearAll(db);
    }

    /**
     * Deletes every unit row, both JSON and flags. It returns false only when delete throws.
     */
    public static boolean clearAll(SQLiteDatabase db) {
        try {
            db.delete("point_read_book_unit_info", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
