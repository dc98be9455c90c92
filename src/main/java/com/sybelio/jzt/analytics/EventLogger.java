package com.sybelio.jzt.analytics;

/**
 * The event log under the name most screens use; the work is done by StatsTracker.
 */
public class EventLogger extends StatsTracker {
}
