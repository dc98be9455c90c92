package com.sybelio.library.engine.util;

public class EngineUtil {

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
