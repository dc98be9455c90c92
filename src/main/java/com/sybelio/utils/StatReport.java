/*
 * Sends behaviour, crash and file logs through one lazily created reporter per kind, kept in
 * static fields and reused across calls. Every method is synchronized on the class, so calls never
 * overlap on the shared reporters. On each call the reporter is given the current callback and its
 * directory and suffix again before send runs.
 */
package com.sybelio.utils;

import com.sybelio.config.LogPaths;
import com.sybelio.logcore.Logger2;
import com.sybelio.report.BehaviourLogReport;
import com.sybelio.report.CrashLogReport;
import com.sybelio.report.FileLogReport;
import com.sybelio.report.ReportCallback;

/**
 * 各类日志的上报入口
 */
public class StatReport {
	private static Logger2 logger = new Logger2("StatReport");
	private static BehaviourLogReport behaviourLogger;
	private static CrashLogReport crashLogger;
	private static FileLogReport fileLogger;
	private static String lastBehaviourTag = "";

	/**
	 * 上传行为日志
	 * 
	 */
	public static synchronized void logBehaviour(ReportCallback callback, String tag) {
		logger.debug("StatReportBehaviourLog()");

		// A new reporter is built only on first use or when the tag differs from the one in the
		// last tagged call; otherwise the existing instance is reused.
		if ((behaviourLogger == null) || !StringUtils.isEqual(lastBehaviourTag, tag)) {
			lastBehaviourTag = tag;
			behaviourLogger = new BehaviourLogReport(ApplicationContextHolder.getAppContext(), LogPaths
					.getBehaviourReportDir(), tag, callback);
		}
		behaviourLogger.setCallback(callback);
		behaviourLogger.setup(LogPaths.getBehaviourReportDir(), tag);
		behaviourLogger.send();
	}

	public static synchronized void logBehaviour(ReportCallback callback) {
		logger.debug("StatReportBehaviourLog()");

		// Shares behaviourLogger with the tagged variant but leaves lastBehaviourTag unchanged;
		// the setup call below still switches a reused instance to the .behaviour suffix.
		if (behaviourLogger == null) {
			behaviourLogger = new BehaviourLogReport(ApplicationContextHolder.getAppContext(), LogPaths.getBehaviourReportDir(),
					".behaviour", callback);
		}
		behaviourLogger.setCallback(callback);
		behaviourLogger.setup(LogPaths.getBehaviourReportDir(), ".behaviour");
		behaviourLogger.send();
	}

	/**
	 * 上传崩溃日志
	 */
	public static synchronized void logCrash(ReportCallback callback) {
		logger.debug("StatReportCrashLog()");

		if (crashLogger == null) {
			crashLogger = new CrashLogReport(ApplicationContextHolder.getAppContext(), LogPaths.getCrashReportDir(), ".crash",
					callback);
		}
		// The constructor already got the directory and suffix; calling setup again keeps a reused
		// instance pointed at the current crash directory.
		crashLogger.setup(LogPaths.getCrashReportDir(), ".crash");
		crashLogger.setCallback(callback);
		crashLogger.send();
	}

	/**
	 * 上传文件及io日志
	 */
	public static synchronized void logFile(ReportCallback callback) {
		logger.debug("StatReportFileLog()");

		if (fileLogger == null) {
			fileLogger = new FileLogReport(ApplicationContextHolder.getAppContext(), LogPaths.getLogDir(), ".log", callback);
		}
		fileLogger.setup(LogPaths.getLogDir(), ".log");
		fileLogger.setCallback(callback);
		fileLogger.send();
	}
}
