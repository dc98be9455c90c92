/*
 * Caches each point-read book's JSON in the point_book_info table, keyed by book id, and rebuilds
 * a ParentPointReadBookResponse from it on demand. One instance, created lazily through the holder
 * class, opens a writable database from DatabaseHelper type 1 and is shared by every caller of
 * getInstance(1). Writes replace a colliding row instead of failing. Reads catch exceptions and
 * fall back to an empty response object. The static clearAll methods delete every row and do not
 * need the instance.
 */
package com.sybelio.jzt.pointread.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.database.DatabaseHelper;
import com.sybelio.jzt.pointread.data.ParentPointReadBookResponse;

public class PointBookInfoDao {

    private static final String[] BOOK_INFO_COLUMNS = new String[]{PointBookInfoDao.BOOK_INFO_JSON};
    private static final String BOOK_ID_SELECTION = PointBookInfoDao.BOOK_ID + "=?";

    private final SQLiteDatabase database;

    /**
     * 字段 - 点读ID
     */
    public static final String BOOK_ID = "book_id";

    /**
     * 字段 - 点读数据
     */
    public static final String BOOK_INFO_JSON = "book_info_json";

    /* SingleTon INSTANCE */
    private static class InstanceHolder {
        /**
         * Created on the first call to getInstance(1) through the JVM's lazy class initialization,
         * which also makes creation thread-safe.
         */
        static final PointBookInfoDao INSTANCE = new PointBookInfoDao(1);
    }

    /* 创建一个私有构造器 */
    private PointBookInfoDao(int type) {
        database = DatabaseHelper.getInstance(type).getWritableDatabase();
    }

    /**
     * Only type 1 is supported; any other value returns null, so callers must pass 1 or handle
     * null.
     */
    public static PointBookInfoDao getInstance(int type) {
        switch (type) {
            case 1: {
                return InstanceHolder.INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public long insert(String book_id, String book_info_json) {
        long result = -1;

        ContentValues values = new ContentValues();
        values.put(PointBookInfoDao.BOOK_ID, book_id);
        values.put(PointBookInfoDao.BOOK_INFO_JSON, book_info_json);

        try {
            // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint is replaced rather
            // than rejected. The result is the new row id, or -1 if the insert failed.
            result = database.insertWithOnConflict("point_book_info",
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ParentPointReadBookResponse getBookInfo(String book_id) {

        // Starts as an empty response, so no match, several matches or a failure all return this
        // empty object, never null.
        ParentPointReadBookResponse book_info = new ParentPointReadBookResponse();

        String table = "point_book_info";
        String[] columns = BOOK_INFO_COLUMNS;

        String selection = BOOK_ID_SELECTION;
        String[] selectionArgs = {book_id};

        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;

        Cursor cursor = null;
        try {
            cursor = database.query(table, columns, selection, selectionArgs,
                    groupBy, having, orderBy, limit);

            // The JSON is used only when exactly one row matched: moveToFirst fails on zero rows
            // and isLast fails when a second row follows.
            if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {
                int index = cursor.getColumnIndex(BOOK_INFO_JSON);
                String info_str = cursor.getString(index);
                book_info = ParentPointReadBookResponse.parseRawData(info_str);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released even when parseRawData throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return book_info;

    }

    /**
     * 清空点读书籍对象
     *
     */
    public static boolean clearAll() {
        // Opens the same type 1 helper as the singleton, so this works even before getInstance has
        // been called.
        SQLiteDatabase db = DatabaseHelper.getInstance(
                1).getWritableDatabase();
        return clearAll(db);
    }

    /**
     * Deletes every row of the table on the given database. It returns false only if delete
     * throws.
     */
    public static boolean clearAll(SQLiteDatabase db) {
        try {
            db.delete("point_book_info", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
