// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): WhereBuilder.
package com.c.a.c.c;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<>();

    public static i_2 a(String column, String op, Object value) {
        return new i_2().add("", column, op, value);
    }

    public i_2 b(String column, String op, Object value) {
        return add(" AND ", column, op, value);
    }

    public i_2 c(String column, String op, Object value) {
        return add(" OR ", column, op, value);
    }

    i_2 add(String join, String column, String op, Object value) {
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
