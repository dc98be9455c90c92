/*
 * Keeps a per-user shelf of books in point_read_shelf_book. Each row's data_id is built as
 * SHELF_<login user id>_<book id>, so the shelves of different users share one table. Each
 * instance method rebuilds keyPrefix from the stored login_user_id before it touches the table, so
 * the login at call time decides which rows are written, listed or removed. Rows also hold the
 * book JSON, a numeric status from getStatusCode and a creation time, and getAllBooks sorts on the
 * last two.
 */
package com.sybelio.jzt.pointread.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.sybelio.jzt.database.DatabaseHelper;
import com.sybelio.jzt.pointread.bean.ParentPointReadBook;
import com.sybelio.utils.JsonUtils;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接 data_id，方便区分用户和书籍
 */
public class ShelfBookDao {

    /**
     * Rebuilt at the start of each instance method from the saved login user id; it stays empty
     * until one of them runs.
     */
    private String keyPrefix = "";

    private static final String[] DATA_JSON_COLUMNS = new String[]{ShelfBookDao.DATA_JSON};
    private static final String DATA_ID_SELECTION = ShelfBookDao.DATA_ID + "=?";
    private static final String DATA_ID_LIKE_PREFIX = ShelfBookDao.DATA_ID + " like ";

    private final SQLiteDatabase database;

    /**
     * 列名
     */
    public static final String DATA_ID = "data_id";
    public static final String DATA_JSON = "data_json";
    public static final String DATA_STATUS = "data_status";
    public static final String DATE_CREATE_TIME = "date_creatime";

    /* SingleTon INSTANCE */
    private static class InstanceHolder {
        /**
         * Created lazily on the first getInstance(1) call and shared by all callers.
         */
        static final ShelfBookDao INSTANCE = new ShelfBookDao(1);
    }

    /* 创建一个私有构造器 */
    private ShelfBookDao(int type) {
        database = DatabaseHelper.getInstance(type).getWritableDatabase();
    }

    /**
     * Only type 1 returns the instance; any other value returns null.
     */
    public static ShelfBookDao getInstance(int type) {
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
     * Status codes stored in data_status. getAllBooks sorts them descending, so purchased (2)
     * comes before free (1), then not purchased (0), then unknown (-1).
     */
    private static final int STATUS_NOT_PURCHASED = 0;
    private static final int STATUS_FREE = 1;
    private static final int STATUS_PURCHASED = 2;

    public boolean addBook(String data_id, String data_json, String data_status) {
        boolean isSuccessed = false;
        // For example, user id 42 and book 7 give the data_id SHELF_42_7; with no stored user id
        // the key becomes SHELF__7.
        keyPrefix = "SHELF_"
                + PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
        long result = -1;

        ContentValues values = new ContentValues();
        values.put(DATA_ID, keyPrefix + "_" + data_id);
        values.put(DATA_JSON, data_json);
        int statusCode = getStatusCode(data_status);
        values.put(DATA_STATUS, statusCode);
        // elapsedRealtime counts time since boot, so ordering by it holds within one boot. A book
        // added after a restart can have a smaller value than one added before it.
        values.put(DATE_CREATE_TIME, SystemClock.elapsedRealtime());

        try {
            result = database.insertWithOnConflict("point_read_shelf_book", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success means insertWithOnConflict returned a row id; -1 covers both a failed insert and
        // a thrown exception.
        if (result != -1) {
            isSuccessed = true;
        }

        return isSuccessed;
    }

    public List<ParentPointReadBook> getAllBooks() {
        keyPrefix = "SHELF_" + PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
        List<ParentPointReadBook> all_books = new ArrayList<ParentPointReadBook>();

        String table = "point_read_shelf_book";

        String[] columns = DATA_JSON_COLUMNS;
        // LIKE with backslash as the escape character, so the escaped prefix in selectionArgs
        // matches literally.
        String selection = DATA_ID_LIKE_PREFIX + "? ESCAPE '\\'";

        // The pattern is SHELF_<uid>_%. Wildcard characters in the prefix are escaped so that
        // only rows whose data_id starts with exactly this user's prefix match.
        String[] selectionArgs = {keyPrefix.replace("\\", "\\\\").replace("%", "\\%")
                .replace("_", "\\_") + "\\_" + "%"};
        String groupBy = null;
        String having = null;
        // Sorts by status code descending, and within each status newest first by creation time.
        String orderBy = DATA_STATUS + " DESC," + DATE_CREATE_TIME + " DESC";
        String limit = null;

        Cursor cursor = null;
        try {
            cursor = database.query(table, columns, selection, selectionArgs,
                    groupBy, having, orderBy, limit);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int index = cursor.getColumnIndex(DATA_JSON);
                        String data_str = cursor.getString(index);

                        // Each row's JSON is parsed with the shared Gson. A row that fails to
                        // parse throws into the catch, which ends the loop and returns the books
                        // gathered so far.
                        ParentPointReadBook one_book = JsonUtils.getGson().fromJson(data_str,
                                ParentPointReadBook.class);

                        all_books.add(one_book);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return all_books;
    }

    public boolean removeBook(String data_id) {
        boolean isSuccessed = false;
        keyPrefix = "SHELF_"
                + PreferenceUtils.getString("shared_preferences_set", "login_user_id", "");
        int result = -1;

        String table = "point_read_shelf_book";
        String whereClause = DATA_ID_SELECTION;
        // Same key format as addBook, so only the current user's copy of the book is targeted.
        String[] whereArgs = new String[]{keyPrefix + "_" + data_id};

        try {
            result = database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // delete returns the number of rows removed, so 0 (book not on the shelf) still counts as
        // success. Only an exception leaves -1 and gives false.
        if (result != -1) {
            isSuccessed = true;
        }

        return isSuccessed;
    }

    /**
     * Maps the status strings not_purchased, purchased and free to their codes; any other value
     * becomes -1.
     */
    private int getStatusCode(String data_status) {
        if (StringUtils.isEqual(data_status, "not_purchased")) {
            return STATUS_NOT_PURCHASED;
        } else if (StringUtils.isEqual(data_status, "purchased")) {
            return STATUS_PURCHASED;
        } else if (StringUtils.isEqual(data_status, "free")) {
            return STATUS_FREE;
        } else {
            return -1;
        }
    }

    /**
     * 清空
     *
     */
    public static boolean clearAll() {
        SQLiteDatabase db = DatabaseHelper.getInstance(
                1).getWritableDatabase();
        return clearAll(db);
    }

    /**
     * Removes the shelf rows of all users, not only the current user's. It returns false only when
     * delete throws.
     */
    public static boolean clearAll(SQLiteDatabase db) {
        try {
            db.delete("point_read_shelf_book", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
