/*
 * Caches word-list book JSON in the word_list_book_info table, keyed by book id, and turns it back
 * into a ParentWordListResponse. A lazily created singleton holds one writable database from
 * DatabaseHelper type 1. Inserts replace colliding rows, and reads use the JSON only when exactly
 * one row matches; otherwise they return an empty response. The static clearAll methods wipe the
 * whole table without needing the instance.
 */
package com.sybelio.jzt.pointread.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sybelio.jzt.database.DatabaseHelper;
import com.sybelio.jzt.pointread.data.ParentWordListResponse;

public class WordListBookDao {

    private static final String[] WORD_LIST_BOOK_INFO_COLUMNS = new String[]{WordListBookDao.WORD_LIST_BOOK_INFO_JSON};

    private static final String WORD_LIST_BOOK_ID_SELECTION = WordListBookDao.WORD_LIST_BOOK_ID + "=?";

    private final SQLiteDatabase database;

    /**
     * 字段 - 单词表书籍ID
     */
    public static final String WORD_LIST_BOOK_ID = "word_list_book_id";

    /**
     * 字段 - 单词表书籍数据
     */
    public static final String WORD_LIST_BOOK_INFO_JSON = "word_list_book_info_json";

    /* SingleTon INSTANCE */
    private static class InstanceHolder {
        /**
         * Created on the first getInstance(1) call through lazy holder-class initialization.
         */
        static final WordListBookDao INSTANCE = new WordListBookDao(1);
    }

    /* 创建一个私有构造器 */
    private WordListBookDao(int type) {
        database = DatabaseHelper.getInstance(type).getWritableDatabase();
    }

    /**
     * Only type 1 is supported; any other value returns null.
     */
    public static WordListBookDao getInstance(int type) {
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
        values.put(WordListBookDao.WORD_LIST_BOOK_ID, book_id);
        values.put(WordListBookDao.WORD_LIST_BOOK_INFO_JSON, book_info_json);

        try {
            // With CONFLICT_REPLACE, a row that breaks a uniqueness constraint is replaced rather
            // than rejected. The result is the new row id, or -1 on failure or on a caught
            // throwable.
            result = database.insertWithOnConflict("word_list_book_info",
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public ParentWordListResponse getBookInfo(String book_id) {

        // Starts as an empty response, so no match, several matches or an exception return this
        // object instead of null.
        ParentWordListResponse book_info = new ParentWordListResponse();

        String table = "word_list_book_info";
        String[] columns = WORD_LIST_BOOK_INFO_COLUMNS;

        String selection = WORD_LIST_BOOK_ID_SELECTION;
        String[] selectionArgs = {book_id};

        String groupBy = null;
        String having = null;
        String orderBy = null;
        String limit = null;

        Cursor cursor = null;
        try {
            cursor = database.query(table, columns, selection, selectionArgs,
                    groupBy, having, orderBy, limit);

            // moveToFirst fails on zero rows and isLast fails when more rows follow, so only a
            // single match is parsed.
            if (cursor != null && cursor.moveToFirst() && cursor.isLast()) {
                int index = cursor.getColumnIndex(WORD_LIST_BOOK_INFO_JSON);
                String info_str = cursor.getString(index);
                book_info = ParentWordListResponse.parseRawData(info_str);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even when parsing throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return book_info;

    }

    /**
     * 清空单词表书籍对象
     *
     */
    public static boolean clearAll() {
        // Opens the same type 1 helper the singleton uses, so no instance is needed.
        SQLiteDatabase db = DatabaseHelper.getInstance(
                1).getWritableDatabase();
        return clearAll(db);
    }

    /**
     * Deletes every row of the table; it returns false only if delete throws.
     */
    public static boolean clearAll(SQLiteDatabase db) {
        try {
            db.delete("word_list_book_info", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
