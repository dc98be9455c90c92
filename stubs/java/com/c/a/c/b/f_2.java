// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): ColumnConverterFactory.
package com.c.a.c.b;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    private static final Map<Class<?>, e_2> converters = new HashMap<>();

    public static void a(Class<?> type, e_2 converter) {
        converters.put(type, converter);
    }

    public static e_2 a(Class<?> type) {
        return converters.get(type);
    }
}
