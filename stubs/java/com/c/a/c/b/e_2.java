// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): ColumnConverter.
package com.c.a.c.b;

import android.database.Cursor;

import com.c.a.c.c.a_2;

public interface e_2 {
    Object getFieldValue(Cursor cursor, int index);

    Object getFieldValue(String fieldStringValue);

    Object fieldValue2ColumnValue(Object fieldValue);

    a_2 getColumnDbType();
}
