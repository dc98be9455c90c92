// Stand-in for the xUtils 2 library: ColumnConverterFactory.
package com.lidroid.xutils.db.converter;

import java.util.HashMap;
import java.util.Map;

public class ColumnConverterFactory {
    private static final Map<Class<?>, ColumnConverter> converters = new HashMap<>();

    public static void registerColumnConverter(Class<?> type, ColumnConverter converter) {
        converters.put(type, converter);
    }

    public static ColumnConverter getColumnConverter(Class<?> type) {
        return converters.get(type);
    }
}
