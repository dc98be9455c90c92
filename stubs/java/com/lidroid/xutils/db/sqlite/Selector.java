// Stand-in for the xUtils 2 library: Selector, over the shrunk-name Selector.
package com.lidroid.xutils.db.sqlite;

import com.c.a.c.c.f_2;

public class Selector {
    public final f_2 selector;

    private Selector(f_2 selector) {
        this.selector = selector;
    }

    public static Selector from(Class<?> type) {
        return new Selector(f_2.a(type));
    }

    public Selector where(String column, String op, Object value) {
        selector.a(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        selector.b(column, op, value);
        return this;
    }

    public Selector or(String column, String op, Object value) {
        selector.c(column, op, value);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        selector.a(column, desc);
        return this;
    }

    public Selector orderBy(String column) {
        selector.a(column, false);
        return this;
    }

    public Selector limit(int limit) {
        selector.a(limit);
        return this;
    }
}
