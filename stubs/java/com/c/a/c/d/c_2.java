// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): DbModel (one row of a raw query).
package com.c.a.c.d;

import java.util.HashMap;

public class c_2 {
    public final HashMap<String, String> b = new HashMap<>();

    public String a(String column) {
        return b.get(column);
    }

    public int b(String column) {
        String v = b.get(column);
        return v == null ? 0 : Integer.parseInt(v);
    }

    public long c(String column) {
        String v = b.get(column);
        return v == null ? 0 : Long.parseLong(v);
    }
}
