// Stand-in for the xUtils 2 library: DbModel (one row of a raw query).
package com.lidroid.xutils.db.table;

import java.util.HashMap;

public class DbModel {
    public final HashMap<String, String> dataMap = new HashMap<>();

    public String getString(String column) {
        return dataMap.get(column);
    }

    public int getInt(String column) {
        String v = dataMap.get(column);
        return v == null ? 0 : Integer.parseInt(v);
    }

    public long getLong(String column) {
        String v = dataMap.get(column);
        return v == null ? 0 : Long.parseLong(v);
    }
}
