/*
 * Forwards each call to android.util.Log and returns Log's result. When built with a positive
 * buffer size, it also appends a line to an in-memory StringWriter, and flush returns that text
 * and starts an empty buffer. instance, INSTANCE and logger all point at one shared logger.
 * setBufferEnabled replaces that logger, so any text the old one held is dropped.
 */
package com.lansalix.eval.oral.sdk.engine.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger2 {

    public static Logger2 instance = new Logger2(0);
    /** The same shared logger, under the names other engine classes use. */
    public static Logger2 INSTANCE = instance, logger = instance;


    static final String levelWarn = "war";

    static final String levelInfo = "inf";

    static final String levelVerbose = "veb";

    static final String levelError = "err";

    static final String levelDebug = "dbg";

    static final DateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss.SSS");

    StringWriter buffer;

    PrintWriter writer;
    private final int bufferSize;

    public static synchronized void setBufferEnabled(boolean enabled) {
        if (enabled) {
            // The size is only the StringWriter's initial capacity: the buffer keeps growing past
            // 100 KB as lines are added, until flush.
            instance = new Logger2(100 * 1024);
        } else {
            instance = new Logger2(0);
        }
        // Re-pointing the aliases keeps all three names on the new logger. A caller still holding
        // the old object goes on writing to that one.
        INSTANCE = logger = instance;
    }

    public Logger2(int bufferSize) {
        this.bufferSize = bufferSize;
        buffer = new StringWriter(this.bufferSize);
        writer = new PrintWriter(buffer);
    }

    public synchronized String flush() {
        writer.close();
        String result = buffer.getBuffer().toString();
        // This runs while the closed writer is still in place. A closed PrintWriter drops output
        // without throwing, so this line goes only to Android Log and is in neither buffer.
        info("LogBuffer", "to reset");
        buffer = new StringWriter(bufferSize);
        writer = new PrintWriter(buffer);
        return result;
    }

    /**
     * Fields are tab-separated: thread id, time, level, tag, then the message and stack trace when
     * present. Example: thread 12 logging info "Store" "ok" writes 12, the time, inf, Store, ok.
     */
    private synchronized void append(String level, String tag, Throwable tr, String msg) {
        if (bufferSize > 0) {
            writer.print(Thread.currentThread().getId());
            writer.print('\t');
            writer.print(dateFormat.format(new Date()));
            writer.print('\t');
            writer.print(level);
            writer.print('\t');
            writer.print(tag);
            if (msg != null) {
                writer.print('\t');
                writer.print(msg);
            }
            if (tr != null) {
                writer.print('\t');
                tr.printStackTrace(writer);
            }
            writer.println();
        }
    }

    public int debug(String tag, String msg) {
        append(levelDebug, tag, null, msg);
        return Log.d(tag, msg);
    }

    public int debug(String tag, String msg, Throwable tr) {
        append(levelDebug, tag, tr, msg);
        return Log.d(tag, msg, tr);
    }

    public int error(String tag, String msg) {
        append(levelError, tag, null, msg);
        return Log.e(tag, msg);
    }

    public int error(String tag, String msg, Throwable tr) {
        append(levelError, tag, tr, msg);
        return Log.e(tag, msg, tr);
    }

    public int info(String tag, String msg) {
        append(levelInfo, tag, null, msg);
        return Log.i(tag, msg);
    }

    public int info(String tag, String msg, Throwable tr) {
        append(levelInfo, tag, tr, msg);
        return Log.i(tag, msg, tr);
    }

    public int verbose(String tag, String msg, Throwable tr) {
        append(levelVerbose, tag, tr, msg);
        return Log.v(tag, msg, tr);
    }

    public int verbose(String tag, String msg) {
        append(levelVerbose, tag, null, msg);
        return Log.v(tag, msg);
    }

    public int warn(String tag, Throwable tr) {
        append(levelWarn, tag, tr, null);
        return Log.w(tag, tr);
    }

    public int warn(String tag, String msg, Throwable tr) {
        append(levelWarn, tag, tr, msg);
        return Log.w(tag, msg, tr);
    }

    public int warn(String tag, String msg) {
        append(levelWarn, tag, null, msg);
        return Log.w(tag, msg);
    }


    /** Messages stay in memory; a log folder is not used. */
    public static void init(String logDir) {
    }

    public int exception(String tag, String msg, Throwable tr) {
        return error(tag, msg, tr);
    }

    /** Messages are kept in memory only, so there is no log file. */
    public String getPath() {
        return null;
    }
}
