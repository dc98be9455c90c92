/*
 * Turns each log call into an intent for CatchLoggerService, so entries appear in its floating
 * window rather than being written here. Enabling sends a START intent carrying the logger path
 * and remembers it. Disabling stops the service with that intent. print filters by level and
 * stamps the time. printDetail then sends one LOG intent per entry, but only while the service has
 * been started through setEnabled.
 */
package com.sybelio.catchlogger;

import android.content.Context;
import android.content.Intent;

import com.sybelio.logcore.AbstractLogger;
import com.sybelio.log.model.LogLevel;
import com.sybelio.log.model.LogRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceLogger extends AbstractLogger {

	/**
	 * Non-null only between setEnabled(true) and setEnabled(false). printDetail uses it as the
	 * sign that the service has been started.
	 */
	private Intent serviceIntent = null;
	private Context context = null;
	private String loggerPath = null;

	public ServiceLogger(Context c, String loggerPath) {
		context = c;
		this.loggerPath = loggerPath;
		setLevel(LogLevel.verbose);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (context != null) {
			if (isEnabled()) {
				serviceIntent = new Intent(context, CatchLoggerService.class);
				serviceIntent.putExtra(CatchLoggerService.EXTRA_OPERATION, CatchLoggerService.OPERATION_START);
				// A null path is sent as an empty string. Every enable sends START again, which
				// makes the service recreate its file loggers.
				serviceIntent.putExtra(CatchLoggerService.EXTRA_LOGGER_PATH, (loggerPath == null) ? "" : loggerPath);
				context.startService(serviceIntent);
			} else if (!isEnabled() && serviceIntent != null) {
				context.stopService(serviceIntent);
				serviceIntent = null;
			}
		}
	}

	@Override
	protected void print(LogLevel level, String tag, String message) {
		// A message passes when the configured level is not higher than the message's level. It is
		// stamped with month, day and time to milliseconds.
		if (!getLevel().isHigherThan(level) && context != null) {
			String time = new SimpleDateFormat("MM-dd HH:mm:ss:SSS").format(new Date()).toString();
			printDetail(level, time, tag, message);
		}
	}

	@Override
	protected void printDetail(LogLevel level, String time, String tag, String message) {
		if (serviceIntent != null) {
			Intent intent = new Intent(context, CatchLoggerService.class);
			intent.putExtra(CatchLoggerService.EXTRA_OPERATION, CatchLoggerService.OPERATION_LOG);
			intent.putExtra(CatchLoggerService.EXTRA_LOG_LEVEL, level.getTag());
			intent.putExtra(CatchLoggerService.EXTRA_LOG_TIME, time);
			intent.putExtra(CatchLoggerService.EXTRA_LOG_TAG, tag);
			intent.putExtra(CatchLoggerService.EXTRA_LOG_MESSAGE, message);
			context.startService(intent);
		}
	}

	@Override
	public int flush(LogRecord logRecord) {
		return 0;
	}

}
