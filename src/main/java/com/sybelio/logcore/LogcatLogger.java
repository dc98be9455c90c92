/*
 * Forwards each print call straight to android.util.Log at the matching priority, with no
 * buffering and no level filter, so flush has nothing to write and returns 0.
 */
package com.sybelio.logcore;

import com.sybelio.log.model.LogLevel;
import com.sybelio.log.model.LogRecord;

/**
 * Logcat日志器
 */
public class LogcatLogger extends AbstractLogger {

	@Override
	public int flush(LogRecord record) {
		return 0;
	}

    @Override
    protected void printDetail(LogLevel level, String time, String tag, String message) {

    }

    @Override
    protected void print(LogLevel level, String tag, String message) {
        // special, behaviour and remote all use error priority. behaviour and remote use a fixed
        // tag and put the caller's tag before the message: tag "click" with message "ok" logs
        // "click = ok" under "behaviour", and an empty message logs just "click".
        switch (level) {
        case verbose:
            android.util.Log.v(tag, message);
            break;

        case debug:
            android.util.Log.d(tag, message);
            break;

        case info:
            android.util.Log.i(tag, message);
            break;

        case warn:
            android.util.Log.w(tag, message);
            break;

        case error:
            android.util.Log.e(tag, message);
            break;

        case special:
            android.util.Log.e(tag, message);
            break;

            // 以下级别使用error级别输出

        case behaviour:
            android.util.Log.e("behaviour", tag + (message.equals("") ? "" : " = " + message));
            break;

        case remote:
            android.util.Log.e("remote", tag + (message.equals("") ? "" : " = " + message));
            break;

        default:
            break;

        }
    }

}
