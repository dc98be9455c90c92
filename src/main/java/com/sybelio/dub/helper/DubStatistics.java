package com.sybelio.dub.helper;

import com.sybelio.jzt.analytics.StatsTracker;

/**
 * 配音模块的打点，记到宿主应用的统计里
 */
public class DubStatistics {

    public static void logEvent(String moduleCode, String eventCode, String... params) {
        StatsTracker.logEventSlots(moduleCode, eventCode, params);
    }

    public static void onEvent(String moduleCode, String eventCode, String... params) {
        StatsTracker.logEventSlots(moduleCode, eventCode, params);
    }
}
