package com.common.share.library;

/**
 * Entry the app calls at start: ShareInit's set-up under the names the app uses.
 */
public class ShareSdk extends ShareInit {

    /**
     * WeChat keys.
     */
    public static void setAppKeys(String appId, String appSecret) {
        configureWeixin(appId, appSecret);
    }

    /**
     * QQ keys.
     */
    public static void setExtraAppKeys(String appId, String appKey) {
        configureQqZone(appId, appKey);
    }
}
