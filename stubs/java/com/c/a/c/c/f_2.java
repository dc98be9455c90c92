// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): Selector.
package com.c.a.c.c;

public class f_2 {
    public final Class<?> a;
    final i_2 where = new i_2();
    public String order;
    public int limit = -1;
    public int offset = -1;

    private f_2(Class<?> type) {
        this.a = type;
    }

    public static f_2 a(Class<?> type) {
        return new f_2(type);
    }

    public f_2 a(String column, String op, Object value) {
        where.add(" AND ", column, op, value);
        return this;
    }

    public f_2 a(i_2 builder) {
        if (builder.sql.length() > 0) {
            if (where.sql.length() > 0) where.sql.append(" AND ");
            where.sql.append('(').append(builder.sql).append(')');
            where.args.addAll(builder.args);
        }
        return this;
    }

    public f_2 b(String column, String op, Object value) {
        where.add(" AND ", column, op, value);
        return this;
    }

    public f_2 c(String column, String op, Object value) {
        where.add(" OR ", column, op, value);
        return this;
    }

    public f_2 a(String column, boolean desc) {
        order = (order == null ? "" : order + ", ") + column + (desc ? " DESC" : " ASC");
        return this;
    }

    /** orderBy(column) */
    public f_2 c(String column) {
        return a(column, false);
    }

    public f_2 a(String column) {
        return a(column, false);
    }

    public f_2 a(int limit) {
        this.limit = limit;
        return this;
    }

    public f_2 b(int offset) {
        this.offset = offset;
        return this;
    }

    public String whereSql() {
        return where.sql.toString();
    }

    public String[] whereArgs() {
        return where.args.toArray(new String[0]);
    }
}
