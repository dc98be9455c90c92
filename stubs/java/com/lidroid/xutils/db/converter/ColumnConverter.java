// Stand-in for the xUtils 2 library: ColumnConverter.
package com.lidroid.xutils.db.converter;

import android.database.Cursor;

import com.lidroid.xutils.db.sqlite.ColumnDbType;

public interface ColumnConverter {
    Object getFieldValue(Cursor cursor, int index);

    Object getFieldValue(String fieldStringValue);

    Object fieldValue2ColumnValue(Object fieldValue);

    ColumnDbType getColumnDbType();
}
