/*
 * Reports file logs through BaseLogReport unchanged, passing each file's text on as read.
 */
package com.sybelio.report;

import android.content.Context;

public class FileLogReport extends BaseLogReport {

	public FileLogReport(Context ctx, String path, String suffix,
			ReportCallback callback) {
		super(ctx, path, suffix, callback);
	}

}
