// Stand-in for the xUtils 2 library: ColumnDbType.
package com.lidroid.xutils.db.sqlite;

public enum ColumnDbType {
    INTEGER, REAL, TEXT, BLOB
}
