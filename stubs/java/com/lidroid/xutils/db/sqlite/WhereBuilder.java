// Stand-in for the xUtils 2 library: WhereBuilder.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().add("", column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return add(" AND ", column, op, value);
    }

    public WhereBuilder or(String column, String op, Object value) {
        return add(" OR ", column, op, value);
    }

    WhereBuilder add(String join, String column, String op, Object value) {
        if (sql.length() > 0) sql.append(join);
        if (value == null) {
            sql.append(column).append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            sql.append(column).append(' ').append(op).append(" ?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }
}
