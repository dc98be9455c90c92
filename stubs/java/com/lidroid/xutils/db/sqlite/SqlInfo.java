// Stand-in for the xUtils 2 library: SqlInfo.
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {
    public final String sql;

    public SqlInfo(String sql) {
        this.sql = sql;
    }
}
