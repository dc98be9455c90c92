/*
 * Opens the multi.db SQLite file, which holds one key/value table, through a lazily created
 * singleton helper.
 */
package com.sybelio.multidex.library.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MultiDexDatabaseHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    private static final String DB_NAME = "multi.db";
    public static final String TABLE_NAME = "multi_dex";

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, the size cap set when the table is first created.
     */
    private static final int MAX_SIZE_BYTES = 2 * 1024 * 1024;

    /**
     * The key column is the primary key, so each key has at most one row and replace-on-conflict
     * inserts act as updates.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + MultiDexStore.COLUMN_KEY + " VARCHAR(64) PRIMARY KEY NOT NULL,"
            + MultiDexStore.COLUMN_VALUE + " VARCHAR(64) NOT NULL);";

    static MultiDexDatabaseHelper instance = null;
 
    private MultiDexDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.setMaximumSize(MAX_SIZE_BYTES);
        db.execSQL(CREATE_TABLE_SQL);
    }

    public static MultiDexDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MultiDexDatabaseHelper(context, DB_NAME);
		}
		return instance;
	}
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // CREATE TABLE IF NOT EXISTS leaves an existing table and its rows untouched on upgrade.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db);
        onCreate(db);
    }

    private static void dropTable(SQLiteDatabase db) {
    }
}
