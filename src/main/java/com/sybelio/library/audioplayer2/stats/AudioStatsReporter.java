/*
 * Sends one audio statistics event through LogReporter. The parameter map always holds the
 * environment as server_type and a fixed level of 3 under _lv, and adds err_code and etc when they
 * are supplied.
 */
package com.sybelio.library.audioplayer2.stats;

import com.sybelio.config.AppConfig;
import com.sybelio.log.report.LogReporter;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * AudioPlayer2的报警
 */
public class AudioStatsReporter {

    private static final String SERVER_TYPE_KEY = "server_type";

    private static final String ETC_KEY = "etc";
    private static final String ERR_CODE_KEY = "err_code";

    private static final String LEVEL_KEY = "_lv";

    private static final int LEVEL_VALUE = 3;

    public static void report(String category, String event, int errCode, String etc) {
        Map<String ,Object> params=new HashMap<>();
        params.put(SERVER_TYPE_KEY,AppConfig.getEnvironment());
        // A code of 0 is left out; the two-argument overload passes -1, so its events carry
        // err_code -1.
        if(errCode!=0) {
            params.put(ERR_CODE_KEY, errCode);
        }
        // Extra text is added only when it is not empty; the two-argument overload passes none.
        if(!StringUtils.isEmpty(etc)){
            params.put(ETC_KEY,etc);
        }
        params.put(LEVEL_KEY,LEVEL_VALUE);
        LogReporter.reportEvent(category,event,params);
    }


    public static void report(String category, String event) {
        report(category, event, -1, null);
    }
}
