/*
 * Fans log calls out to a static registry of AbstractLogger instances, keyed by each logger's
 * class, so at most one logger per class is registered. Static methods take a tag on each call,
 * while an instance carries a fixed tag for its own methods. Every variant ends in the private log
 * method, which replaces null arguments and calls print on each enabled logger while holding the
 * registry's lock. Formatted variants build the message with String.format first, and flushAll
 * calls flush on every registered logger.
 */
package com.sybelio.logcore;

import com.sybelio.log.model.LogLevel;
import com.sybelio.log.model.LogRecord;
import com.sybelio.utils.CrashHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 主体日志器
 */
public class Logger2 {

	/**
	 * 日志器列表
	 */
	private static Map<Class<?>, AbstractLogger> loggers = new HashMap<Class<?>, AbstractLogger>();

	/**
	 * 默认标签
	 */
	private static String DEFAULT_TAG = "YQZY";

	/**
	 * 标签
	 */
	private String tag;

	/**
	 * 注册日志器
	 * 
	 * @param logger
	 */
	public static void register(AbstractLogger logger) {
		if (logger != null) {
			// A second logger of the same class replaces the first.
			loggers.put(logger.getClass(), logger);
		}
	}

	/**
	 * 取消注册
	 * 
	 * @param clazz
	 */
	public static void unregister(Class<?> clazz) {
		if (clazz != null) {
			loggers.remove(clazz);
		}
	}

	/**
	 * 取消全部注册
	 */
	public static void unregisterAll() {
		loggers.clear();
	}

	/**
	 * 设置允许或者禁止打印某类日志器的日志
	 * 
	 * @param clazz
	 *            日志器类型
	 * @param enabled
	 *            true为允许
	 */
	public static void setEnabledFor(Class<?> clazz, boolean enabled) {
		Iterator iterator = loggers.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) iterator.next();
			// Requires an exact class match, so a logger of a subclass of clazz is not affected.
			if (clazz.equals(((AbstractLogger) mapEntry.getValue()).getClass())) {
				((AbstractLogger) mapEntry.getValue()).setEnabled(enabled);
			}
		}
	}

	/**
	 * 刷新全部日志器
	 * @param logRecord
	 */
	public static void flushAll(LogRecord logRecord) {
		Iterator iterator = loggers.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) iterator.next();
			((AbstractLogger) mapEntry.getValue()).flush(logRecord);
		}
	}

	/**
	 * 构造函数
	 */
	public Logger2() {
		tag = DEFAULT_TAG;
	}

	/**
	 * 构造函数
	 */
	public Logger2(String clazz) {
		tag = clazz;
	}

	/**
	 * 构造函数
	 */
	public Logger2(Class<?> clazz) {
		// Uses the fully qualified class name as the tag, for example
		// com.sybelio.logcore.FileLogger.
		this(clazz.getName());
	}

	// =================== Global operations ======================
	public static void verbose(String tag, String message) {
		log(LogLevel.verbose, tag, message);
	}

	public static void debug(String tag, String message) {
		log(LogLevel.debug, tag, message);
	}

	public static void info(String tag, String message) {
		log(LogLevel.info, tag, message);
	}

	public static void warn(String tag, String message) {
		log(LogLevel.warn, tag, message);
	}

	public static void error(String tag, String message) {
		log(LogLevel.error, tag, message);
	}

	public static void special(String tag, String message) {
		log(LogLevel.special, tag, message);
	}

	/**
	 * Skips the registered loggers and hands the text to CrashHandler's saveCrashMessage.
	 */
	public static void printRaw(String content) {
		CrashHandler crash = CrashHandler.getInstance();
		crash.saveCrashMessage(content);
	}

	public static void behaviour(String name, String value) {
		// A null name drops the call. A null value becomes an empty string, which LogcatLogger
		// prints as the name alone.
		if (name != null) {
			log(LogLevel.behaviour, name, value == null ? "" : value);
		}
	}

	public static void behaviour(String name) {
		if (name != null) {
			log(LogLevel.behaviour, name, "");
		}
	}

	public static void remote(String name, String value) {
		// Unlike behaviour, this does no null checks; log then replaces a null name with
		// DEFAULT_TAG and a null value with an empty string.
		log(LogLevel.remote, name, value);
	}

	public static void verbose(String tag, String format, Object... args) {
		// String.format runs before any logger sees the call, even when every logger would drop
		// that level. For example, format "code=%d" with 404 yields "code=404".
		logFormatted(LogLevel.verbose, tag, format, args);
	}

	public static void debug(String tag, String format, Object... args) {
		logFormatted(LogLevel.debug, tag, format, args);
	}

	public static void info(String tag, String format, Object... args) {
		logFormatted(LogLevel.info, tag, format, args);
	}

	public static void warn(String tag, String format, Object... args) {
		logFormatted(LogLevel.warn, tag, format, args);
	}

	public static void error(String tag, String format, Object... args) {
		logFormatted(LogLevel.error, tag, format, args);
	}

	public static void special(String tag, String format, Object... args) {
		logFormatted(LogLevel.special, tag, format, args);
	}

	// =================== Settings for this logger operations
	// ======================
	public void verbose(String message) {
		// Instance methods use the tag fixed at construction, which is DEFAULT_TAG for the
		// no-argument constructor.
		log(LogLevel.verbose, tag, message);
	}

	public void debug(String message) {
		log(LogLevel.debug, tag, message);
	}

	public void info(String message) {
		log(LogLevel.info, tag, message);
	}

	public void warn(String message) {
		log(LogLevel.warn, tag, message);
	}

	public void error(String message) {
		log(LogLevel.error, tag, message);
	}

	public void special(String message) {
		log(LogLevel.special, tag, message);
	}

	/**
	 * A one-argument call resolves to info(String) rather than the varargs info, so the message is
	 * not run through String.format.
	 */
	public void log(String message) {
		info(message);
	}

	public void e(String message) {
		error(message);
	}

	public static void logError(String tag, String message) {
		error(tag, message);
	}

	public static void e(String tag, String message) {
		error(tag, message);
	}

	public static void logInfo(String tag, String message) {
		info(tag, message);
	}

	public void verbose(String format, Object... args) {
		logFormatted(LogLevel.verbose, tag, format, args);
	}

	public void debug(String format, Object... args) {
		logFormatted(LogLevel.debug, tag, format, args);
	}

	public void info(String format, Object... args) {
		logFormatted(LogLevel.info, tag, format, args);
	}

	public void warn(String format, Object... args) {
		logFormatted(LogLevel.warn, tag, format, args);
	}

	public void error(String format, Object... args) {
		logFormatted(LogLevel.error, tag, format, args);
	}

	public void special(String format, Object... args) {
		logFormatted(LogLevel.special, tag, format, args);
	}

	// =================== Core methods ======================

	private static void log(LogLevel level, String tag, String message) {
		// Nulls are replaced rather than rejected: a missing level becomes error, a missing tag
		// becomes DEFAULT_TAG and a missing message becomes an empty string, so this method does
		// not pass null to print.
		if (level == null) {
			level = LogLevel.error;
		}
		if (tag == null) {
			tag = DEFAULT_TAG;
		}
		if (message == null) {
			message = "";
		}
		// The registry lock keeps one call's loop over the loggers from overlapping another log
		// call's loop. Loggers whose enabled flag is false are skipped.
		synchronized (loggers) {
			Iterator iterator = loggers.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) iterator.next();
				if (((AbstractLogger) mapEntry.getValue()).isEnabled()) {
					((AbstractLogger) mapEntry.getValue()).print(level, tag,
							message);
				}
			}
		}
	}

	private static void logFormatted(LogLevel level, String tag, String format,
			Object... args) {
		// args are passed on as the varargs array, so a format with more specifiers than arguments
		// throws from String.format before any logger is reached.
		log(level, tag, String.format(format, args));
	}
}
