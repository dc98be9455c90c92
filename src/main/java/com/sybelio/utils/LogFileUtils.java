package com.sybelio.utils;

import com.sybelio.config.LogPaths;
import com.sybelio.report.CrashLogReport;
import com.sybelio.report.FileLogReport;
import com.sybelio.report.ReportCallback;

/**
 * Hands stored log files to a ReportCallback, one at a time, through the report classes.
 */
public class LogFileUtils {

	/** The behaviour log files whose names end with fileName. */
	public static void readLogFile(ReportCallback callback, String fileName) {
		new FileLogReport(ApplicationContextHolder.getAppContext(), LogPaths.getBehaviourReportDir(), fileName,
				callback).send();
	}

	public static void readCrashLog(ReportCallback callback) {
		new CrashLogReport(ApplicationContextHolder.getAppContext(), LogPaths.getCrashReportDir(),
				LogPaths.CRASH_SUFFIX, callback).send();
	}
}
