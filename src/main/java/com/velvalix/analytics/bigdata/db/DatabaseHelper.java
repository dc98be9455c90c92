package com.velvalix.analytics.bigdata.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small SQLite store: a subclass names the database, its version and the statements that create
 * and upgrade it.
 */
public abstract class DatabaseHelper {
    private final Context context;
    private SQLiteDatabase database;

    protected DatabaseHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected abstract int getVersion(Context context);

    protected abstract String getName(Context context);

    protected abstract String[] getCreateStatements(Context context);

    protected abstract String[] getUpgradeStatements(Context context);

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public synchronized void initialize() {
        database = new SQLiteOpenHelper(context, getName(context), null, getVersion(context)) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : getCreateStatements(context)) db.execSQL(sql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (String sql : getUpgradeStatements(context)) db.execSQL(sql);
            }
        }.getWritableDatabase();
    }

    public synchronized long insert(String table, Map<String, Object> values) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            cv.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        return database.insert(table, null, cv);
    }

    public synchronized void execute(String sql) {
        database.execSQL(sql);
    }

    /** Each row as a map of column name to text. */
    public synchronized List<Map> query(String sql, String[] args) {
        List<Map> rows = new ArrayList<>();
        try (Cursor c = database.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
                rows.add(row);
            }
        }
        return rows;
    }
}
