package com.galveren.flippedjxb.sdk.Config;

import com.galveren.flippedjxb.sdk.api.AppConfig;

import e.a.a.a.a.b_2;

import java.io.File;

import org.apache.log4j.r;

/**
 * description:初始化日志
 */

public class LoggConfig {


    /**
     * Log file "flippedSDK.log" is written in the SDK storage directory.
     */
    public static void configure() {
        b_2 logConfigurator = new b_2();
        logConfigurator.c( AppConfig.getInstance().getStorageDir()+ File.separator+"flippedSDK.log");

        logConfigurator.a(r.b);
        logConfigurator.a("org.apache", r.f);
        logConfigurator.a("%d %-5p [%c{2}]-[%L] %m%n");
        logConfigurator.b("%m%n");

        // 5 * 1024 * 1024 = 5242880 bytes.
        logConfigurator.a(5 * 1024 * 1024L);
        logConfigurator.a(1);
        logConfigurator.a(true);
        logConfigurator.c(true);
        logConfigurator.b(true);
        logConfigurator.d(true);
        logConfigurator.e(false);
        // Called last, after every setting above has been set.
        logConfigurator.a();

    }


}
