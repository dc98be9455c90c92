package com.sybelio.utils;

import android.content.Context;

import com.sybelio.event.HelperProvider;
import com.sybelio.logcore.Logger2;
import com.sybelio.log.model.FlushType;
import com.sybelio.log.model.LogRecord;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

/**
 * Singleton default uncaught exception handler that writes a crash file before dispatch.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String CRASH_FILE_PREFIX = "crash-";

	// Key for "Application Version Name"
	private static final String KEY_APP_VERSION_NAME = "App Version Name";

	// Key for "Application Version Code"
	private static final String KEY_APP_VERSION_CODE = "App Version Code";

	// Key for "Exception Info"
	private static final String KEY_EXCEPTION_INFO = "Exception Infomation";

	private Logger2 logger = new Logger2("CrashHandler");

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	// Using singleton
	private static CrashHandler instance;

	// Extra information provider
	private ExtraInfoProvider extraInfoProvider = null;

	/**
	 * Static, so the last init call on any instance decides killing.
	 */
	private static boolean killOnCrash;

	// define the interface to provider extra information
	public interface ExtraInfoProvider {
		public abstract String getExtraInfo();
	}

	// set max length of logs to avoid too much log
	private int maxLogLength = 500 * 1024;

	private String appVersionName;
	private LogRecord crashLogEntry;

	private CrashHandler() {
		super();
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();

		return instance;
	}

	/**
	 * Initiate the CrashHandler
	 * 
	 * @param aContext
	 *            application context
	 * @param infoProvider
	 *            else information provider, can be null
	 * @param kill
	 *            kill the process after a crash has been handled
	 */
	public void init(Context aContext, ExtraInfoProvider infoProvider, boolean kill) {
		initWithVersionName(aContext, infoProvider, kill, "");
	}

	/**
	 * Keeps the previous default handler so it can be delegated to.
	 */
	public void initWithVersionName(Context aContext, ExtraInfoProvider infoProvider, boolean kill, String versionName) {
		context = aContext;
		extraInfoProvider = infoProvider;
		killOnCrash = kill;
		appVersionName = versionName;

		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleCrash only returns false for null; in the else branch with killOnCrash false, a
		// null previous handler makes delegation throw.
		if (!handleCrash(ex) && defaultHandler != null) {
			// let the system process
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// pause for a while
			try {
				// The 3 second sleep happens before logs are flushed and the process killed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				logger.error("error : ", e);
			}

			// crashLogEntry is set while building the report, so it belongs to this crash.
			Logger2.flushAll(crashLogEntry);

			// kill the process by ourselves, we don't need the system to kill
			// for us
			if (killOnCrash) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			} else {
				defaultHandler.uncaughtException(thread, ex);
			}
		}
	}

	private boolean handleCrash(Throwable ex) {
		if (ex == null)
			return false;

		saveCrashReport(ex, context);
		return true;
	}

	/**
	 * Save crash information to file
	 * 
	 * @param ex
	 * @param context
	 * @return filename
	 */
	private String saveCrashReport(Throwable ex, Context context) {
		String filename = generateCrashFileName();
		String info = buildCrashReport(ex, context);
		FileStore.save(FileStore.FileLocation.CRASH_PATH, filename, info);
		return filename;
	}

	public void saveCrashMessage(String crashMsg) {
		String filename = generateCrashFileName();
		FileStore.save(FileStore.FileLocation.CRASH_PATH, filename, crashMsg, true);
	}

	/**
	 * Convert stack trace to string
	 * 
	 * @param ex
	 * @return string of stack trace
	 */
	private String stackTraceToString(Throwable ex) {
		final StringWriter writer = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Each cause is printed separately, though printStackTrace already includes causes, so
		// causes appear more than once.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		return result;
	}

	/**
	 * Build a crash report
	 * 
	 * @param ex
	 * @param context
	 * @return built crash report
	 */
	private String buildCrashReport(Throwable ex, Context context) {
		ScreenUtils utils = HelperProvider.getUtils();
		String currentTimeStr = StringUtils.getCurrentTimeString();
		StringBuilder info = new StringBuilder();

		info.append("\n\n");
		info.append("Time=" + currentTimeStr + "\n");

		// application information
		info.append(KEY_APP_VERSION_NAME + "=" + appVersionName + "\n");
		info.append(KEY_APP_VERSION_CODE + "=" + StringUtils.getAppVersionCode(context) + "\n");

		// device information
		info.append(utils.toString() + "\n");

		// extra information
		if (extraInfoProvider != null)
			info.append(extraInfoProvider.getExtraInfo() + "\n");

		// Exception information
		info.append("\n" + KEY_EXCEPTION_INFO + "=" + "{\n");
		String errorLog = stackTraceToString(ex);
		// Report text is cut to 500 KB of characters.
		if (!StringUtils.isEmpty(errorLog) && errorLog.length() > maxLogLength) {
			errorLog = errorLog.substring(0, maxLogLength);
		}
		info.append(errorLog + "\n");
		info.append("}");

		crashLogEntry = new LogRecord(FlushType.FlushType_Crash, "crash," + currentTimeStr + "," + utils.getTag());

		return info.toString();
	}

	/**
	 * Generate a unique filename for crash report
	 * 
	 * @return generated filename
	 */
	private String generateCrashFileName() {
		return CRASH_FILE_PREFIX + UUID.randomUUID().toString() + ".crash";
	}
}
