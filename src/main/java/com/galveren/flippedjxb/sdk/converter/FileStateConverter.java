/*
 * Maps FileState values to and from an INTEGER database column for xUtils. It stores the number
 * from value() and rebuilds the FileState through FileState.valueOf, from either a cursor's int or
 * a string.
 */
package com.galveren.flippedjxb.sdk.converter;

import android.database.Cursor;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.galveren.flippedjxb.sdk.data.FileState;

/**
 * FileState is stored as an INTEGER column. DownloadInfoDao's constructor passes an instance of
 * this class to ColumnConverterFactory along with FileState.class.
 */
public class FileStateConverter implements ColumnConverter {

    @Override
    public Object fieldValue2ColumnValue(Object fieldValue) {
        return toColumnValue((FileState)fieldValue);
    }

    @Override
    public Object getFieldValue(Cursor cursor, int index) {
        return readFileState(cursor, index);
    }

    @Override
    public Object getFieldValue(String fieldStringValue) {
        return parseFileState(fieldStringValue);
    }

    public FileState readFileState(Cursor cursor, int index) {
        // Reads the column with getInt, so only the stored number matters, and
        // FileState.valueOf(int) picks the constant.
        return FileState.valueOf(cursor.getInt(index));
    }

    public FileState parseFileState(String stringValue) {
        // A null string gives null without calling valueOf.
        return stringValue == null ? null : FileState.valueOf(stringValue);
    }

    public Object toColumnValue(FileState fileState) {
        // A null fileState throws NullPointerException here, because value() is called on it.
        return fileState.value();
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
