/*
 * Wraps the Umeng SDK setup: init or initWithChannel starts UMConfigure for a phone device, and
 * configureQqZone and configureWeixin hand each platform's credentials straight to PlatformConfig.
 */
package com.common.share.library;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class ShareInit {
    private static String weixinAppId = "";
    private static String weixinAppSecret = "";
    private static String qqAppId = "";
    private static String qqAppKey = "";

    public static void init(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");

    }


    /**
     * Same call as init, but with a caller-supplied channel string passed through to UMConfigure.
     */
    public static void initWithChannel(Context context, String channel) {
        UMConfigure.init(context, null, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 配置QQZone平台
     */
    public static void configureQqZone(String appId, String appKey) {
        PlatformConfig.setQQZone(appId, appKey);
    }

    /**
     * 配置微信平台
     */
    public static void configureWeixin(String appId, String appSecret){
        PlatformConfig.setWeixin(appId,appSecret);
    }
}
