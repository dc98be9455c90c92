/*
 * Holds process-wide static settings: app id, secret, channel, API host and environment. init
 * fixes the API host and initializes NativeUtil with "prod". initWithEnvironment takes both the
 * host and the environment from the caller and initializes NativeUtil with that environment.
 * setEnvironment initializes NativeUtil again using the stored appId, so one of the two init
 * methods has to run first.
 */
package com.sybelio.config;

import com.sybelio.utils.NativeUtil;
import com.sybelio.utils.StringUtils;

/**
 * App配置项类
 * 
 */
public class AppConfig {
    // 客户端的appid
    private static String appId;

    // app所属的渠道同步信息
    private static String channel;

    // app的config的API服务器
    private static String apiHost;

    /**
     * init leaves this field unchanged even though it tells NativeUtil "prod". getEnvironment
     * returns null until initWithEnvironment or setEnvironment sets it, and isTestEnvironment is
     * false until then.
     */
    private static String environment;
    private static String appSecret;

    /**
     * 初始化APP配置项
     * 
     * @param appId
     *            初始化的appId
     * @param channel
     *            初始化的channel
     */
    public static void init(String appId, String appSecret, String channel) {
        AppConfig.appId = appId;
        AppConfig.appSecret = appSecret;
        AppConfig.channel = channel;
        NativeUtil.init(appId, "prod");
        apiHost = "https://api.learnapp.example/";
    }

    /**
     * 初始化APP配置项
     * 
     * @param appId
     *            初始化的appId
     * @param channel
     *            初始化的channel
     */
    public static void initWithEnvironment(String appId, String channel, String apiHost, String environment) {
        // Unlike init, this does not set appSecret. environment is stored before NativeUtil is
        // called with it.
        AppConfig.appId = appId;
        AppConfig.channel = channel;
        AppConfig.apiHost = apiHost;
        AppConfig.environment = environment;
        NativeUtil.init(appId, AppConfig.environment);
    }

    /**
     * 返回当前的AppId
     * 
     * @return String 当前的AppId
     */
    public static String getAppId() {
        return appId;
    }

    /**
     * 返回当前app所属的渠道信息
     * 
     * @return String 当前渠道信息
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * 设置当前app所属的渠道信息
     * 
     * @param currentChannel
     *            当前渠道信息
     */
    public static void setChannel(String currentChannel) {
        channel = currentChannel;
    }

    /**
     * 得到当前的环境,prod or test
     * 
     * @return String prod or test
     */
    public static String getEnvironment() {
        return environment;
    }

    /**
     * 设置当前的环境,prod or test
     */
    public static void setEnvironment(String environment) {
        AppConfig.environment = environment;
        // NativeUtil is initialized again with the current appId, so appId should already be set
        // by init or initWithEnvironment.
        NativeUtil.init(appId, environment);
    }

    /**
     * 是否测试环境
     */
    public static boolean isTestEnvironment() {
        // An exact comparison with "test" through StringUtils.isEquals.
        return StringUtils.isEquals(environment, "test");
    }

    /**
     * 获取当前apiHost
     */
    public static String getApiHost() {
        return apiHost;
    }

    /**
     * Changes only the in-memory host. Nothing here stores it or tells NativeUtil.
     */
    public static void setApiHost(String host) {
        apiHost = host;
    }
}
