// Stand-in for the JPush / JCore SDK internals (not served): the app key (from the manifest's JPUSH_APPKEY) and request ids.
package cn.jiguang.api;

import java.util.concurrent.atomic.AtomicLong;

public class JCoreInterface {
    private static final AtomicLong rid = new AtomicLong(System.currentTimeMillis());
    private static String appKey;

    public static synchronized void setAppKey(String key) {
        appKey = key;
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static long getNextRid() {
        return rid.incrementAndGet();
    }
}
