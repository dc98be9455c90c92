/*
 * Sets up log4j through LogConfigurator to write both to Logcat and to flippedSDK.log in the SDK
 * storage directory.
 */
package com.galveren.flippedjxb.sdk.Config;

import com.galveren.flippedjxb.sdk.api.AppConfig;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;

/**
 * description:初始化日志
 */

public class LoggConfig {


    public static void configure() {
        LogConfigurator logConfigurator = new LogConfigurator();
        logConfigurator.setFileName( AppConfig.getInstance().getStorageDir()+ File.separator+"flippedSDK.log");

        logConfigurator.setRootLevel(Level.DEBUG);
        // Loggers under org.apache report only errors, while all other loggers log from DEBUG up.
        logConfigurator.setLevel("org.apache", Level.ERROR);
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        logConfigurator.setLogCatPattern("%m%n");

        // The file rolls over at 5 MB with one backup, so at most about 10 MB of log is kept.
        logConfigurator.setMaxFileSize(5 * 1024 * 1024L);
        logConfigurator.setMaxBackupSize(1);
        logConfigurator.setImmediateFlush(true);
        logConfigurator.setUseFileAppender(true);
        logConfigurator.setUseLogCatAppender(true);
        // Any earlier log4j configuration is reset, so calling configure again replaces the
        // appenders instead of adding more.
        logConfigurator.setResetConfiguration(true);
        logConfigurator.setInternalDebugging(false);
        logConfigurator.configure();

    }


}
