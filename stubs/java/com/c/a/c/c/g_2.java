// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): SqlInfo.
package com.c.a.c.c;

public class g_2 {
    public final String a;

    public g_2(String sql) {
        this.a = sql;
    }
}
