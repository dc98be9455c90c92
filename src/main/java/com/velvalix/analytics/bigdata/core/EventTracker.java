package com.velvalix.analytics.bigdata.core;

/**
 * Log records are joined with this separator when they are uploaded together.
 */
public class EventTracker {
    public static final String separator = "\n";
}
