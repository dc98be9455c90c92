package com.sybelio.library.live_module.config;

import com.sybelio.library.live_module.constants.LiveSession;

/**
 * Environment of the live classroom.
 */
public class LiveConfig {

    public static boolean isTestEnvironment() {
        return LiveSession.isTestEnvironment();
    }
}
