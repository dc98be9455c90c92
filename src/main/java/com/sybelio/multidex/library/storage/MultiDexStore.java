/*
 * Gives key/value access to the multi_dex table through one writable database, opened when the
 * singleton is first built. Writes replace any existing row for the key. Reads return the empty
 * string when the key is absent or the query fails.
 */
package com.sybelio.multidex.library.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MultiDexStore {
    public static final String COLUMN_KEY = "multi_dex_key";
    public static final String COLUMN_VALUE = "multi_dex_value";
    private static final String WHERE_KEY_CLAUSE = COLUMN_KEY + "=?";
    private static final String[] COLUMN_PROJECTION = {COLUMN_VALUE};

    private final SQLiteDatabase database;
    static  MultiDexStore instance = null;
    
    public static MultiDexStore getInstance(Context context){
    	if (instance == null) {
			instance = new MultiDexStore(context);
		}
    	
    	return instance;
    }
    
    private  MultiDexStore(Context context) {
    	MultiDexDatabaseHelper helper = MultiDexDatabaseHelper.getInstance(context);
        database = helper.getWritableDatabase();
    }
    
    /**
     * Returns the inserted row id, or -1 if the insert threw; errors are printed, not rethrown.
     */
    public long putValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);

        long rowId = -1;
        try {
        	rowId = database.insertWithOnConflict(MultiDexDatabaseHelper.TABLE_NAME, null,
                values, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Error e) {
			e.printStackTrace();
		} catch (Exception e2){
			e2.printStackTrace();
		}
        
        return rowId;
    }

    public String getValue(String key) {
        Cursor cursor = null;
        try {
            cursor = database.query(MultiDexDatabaseHelper.TABLE_NAME, COLUMN_PROJECTION, WHERE_KEY_CLAUSE,
                    new String[] {key}, null, null, null, null);
            // Only the first row is read, since the primary key allows at most one row per key.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor
                    .getColumnIndex(COLUMN_VALUE)) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closed in finally so the cursor is released on both the return path and the
            // exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
}
