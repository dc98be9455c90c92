package com.sybelio.jzt.analytics;

/**
 * Whether an update check was started by the user from the settings screen, so that its
 * outcome counts in the statistics.
 */
public class UpdateController {
    private static boolean submitStatsAction = false;

    public static void setSubmitStatsAction(boolean submit) {
        submitStatsAction = submit;
    }
}
