/*
 * Returns an ACache rooted at the SDK storage directory, looked up from AppConfig on every call.
 */
package com.galveren.flippedjxb.sdk.Help;

import com.galveren.flippedjxb.sdk.api.AppConfig;
import com.galveren.flippedjxb.utils.ACache;

import java.io.File;

/**
 * 缓存数据help
 *
 */
public class CacheHelp {

    public static ACache getmAcache() {
        return ACache.get(new File(AppConfig.getInstance().getStorageDir()));

    }
}
