package com.velvalix.analytics.bigdata.core;

import org.json.JSONObject;

/**
 * One event of the usage log; its text form is what is stored and uploaded.
 */
public class LogRecord {
    private final JSONObject fields = new JSONObject();

    public LogRecord put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (Exception ignored) {
        }
        return this;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
