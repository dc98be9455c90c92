// Stand-in for the xUtils 2 library: Selector.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    public final Class<?> entityType;
    final WhereBuilder where = new WhereBuilder();
    public String order;
    public int limit = -1;
    public int offset = -1;

    private Selector(Class<?> type) {
        this.entityType = type;
    }

    public static Selector from(Class<?> type) {
        return new Selector(type);
    }

    public Selector where(String column, String op, Object value) {
        where.add(" AND ", column, op, value);
        return this;
    }

    public Selector where(WhereBuilder builder) {
        if (builder.sql.length() > 0) {
            if (where.sql.length() > 0) where.sql.append(" AND ");
            where.sql.append('(').append(builder.sql).append(')');
            where.args.addAll(builder.args);
        }
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.add(" AND ", column, op, value);
        return this;
    }

    public Selector or(String column, String op, Object value) {
        where.add(" OR ", column, op, value);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        order = (order == null ? "" : order + ", ") + column + (desc ? " DESC" : " ASC");
        return this;
    }

    public Selector orderBy(String column) {
        return orderBy(column, false);
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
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
