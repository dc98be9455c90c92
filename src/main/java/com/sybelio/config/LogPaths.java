/*
 * Collects directory names and file suffixes for the app's logs and reports. It builds each report
 * directory from a fixed root, the current appName and a subfolder name. setAppName replaces
 * appName and derives appDir from it. appDir stays empty until then.
 */
package com.sybelio.config;

import com.sybelio.utils.StringUtils;

public final class LogPaths {

    // 默认的app的根目录
    private static final String ROOT_DIR = "/learnapp/";
    // app的真正的名字
    public static String appName = "learnapp";
    // android的系统文件后缀
    public static final String ANDROID_SUFFIX = "/(android)";
    // 实际使用的APP存放的文件目录
    public static String appDir = "";
    // 图片存储目录
    public static final String PICTURES_DIR = "/Pictures/";
    // 存放已打开日志的目录
    public static final String LOG_DIR = "/log/";
    // 存放崩溃日志的目录
    public static final String CRASH_REPORT_DIR = "/crash_report/";
    // 存放操作日志的目录
    public static final String BEHAVIOUR_REPORT_DIR = "/behaviour_report/";
    // 存放远程提交日志的目录
    public static final String REMOTE_REPORT_DIR = "/remote_report/";
    /** 已打开日志文件名称的后缀 */
    public static final String LOG_SUFFIX = ".log";
    /** 崩溃日志文件名称的后缀 */
    public static final String CRASH_SUFFIX = ".crash";
    /** 操作日志文件名称的后缀 */
    public static final String BEHAVIOUR_SUFFIX = ".behaviour";
    /** 远程提交日志文件名称的后缀 */
    public static final String REMOTE_SUFFIX = ".remote";
    /** 日志报警的地址 */
    public static final String LOG_ALERT_URL = "http://log.learnapp.example/log?_l=alert&_type=2";

    /**
     * An empty name is ignored, leaving appName and appDir as they were. Otherwise appDir becomes
     * the name plus "/(android)", so "learnapp" gives "learnapp/(android)".
     */
    public static void setAppName(String name) {
        if (!StringUtils.isEmpty(name)) {
            appName = name;
            appDir = appName + ANDROID_SUFFIX;
        }
    }

    public static String getLogDir() {
        // Plain concatenation keeps every separator. With the default name the result is
        // "/learnapp//learnapp//log/", and the other three getters follow the same pattern.
        return ROOT_DIR + "/" + appName + "/" + LOG_DIR;
    }

    public static String getCrashReportDir() {
        return ROOT_DIR + "/" + appName + "/" + CRASH_REPORT_DIR;
    }

    public static String getBehaviourReportDir() {
        return ROOT_DIR + "/" + appName + "/" + BEHAVIOUR_REPORT_DIR;
    }

    public static String getRemoteReportDir() {
        return ROOT_DIR + "/" + appName + "/" + REMOTE_REPORT_DIR;
    }

    /**
     * A private constructor, because the class holds only static members.
     */
    private LogPaths() {
    }
}
