// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): ColumnDbType.
package com.c.a.c.c;

public enum a_2 {
    INTEGER, REAL, TEXT, BLOB
}
