// Stand-in for the xUtils 2 library: WhereBuilder, over the shrunk-name WhereBuilder.
package com.lidroid.xutils.db.sqlite;

import com.c.a.c.c.i_2;

public class WhereBuilder {
    public final i_2 where;

    private WhereBuilder(i_2 where) {
        this.where = where;
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(i_2.a(column, op, value));
    }

    public WhereBuilder and(String column, String op, Object value) {
        where.b(column, op, value);
        return this;
    }
}
