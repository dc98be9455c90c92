/*
 * Reports crash logs through BaseLogReport unchanged, passing each file's text on as read.
 */
package com.sybelio.report;

import android.content.Context;

public class CrashLogReport extends BaseLogReport {

	public CrashLogReport(Context ctx, String path, String suffix,
			ReportCallback callback) {
		super(ctx, path, suffix, callback);
	}

}
