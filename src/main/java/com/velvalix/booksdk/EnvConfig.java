package com.velvalix.booksdk;

import android.content.Context;

/**
 * Chooses the test or the release service.
 */
public class EnvConfig {
    public static void setEnv(Context context, boolean dev) {
        PreferenceUtil.setSharePref(context, "is_dev_env", dev);
    }
}
