package com.lansalix.eval.oral.sdk.engine.util;

/**
 * The engine's logger under its short method names, writing through Logger2.
 */
public class Logger extends Logger2 {
    public static Logger instance = new Logger();

    public Logger() {
        super(0);
    }

    public int d(String tag, String msg) {
        return Logger2.instance.debug(tag, msg);
    }

    public int e(String tag, String msg) {
        return Logger2.instance.error(tag, msg);
    }

    public int e(String tag, String msg, Throwable tr) {
        return Logger2.instance.error(tag, msg, tr);
    }

    public int i(String tag, String msg) {
        return Logger2.instance.info(tag, msg);
    }

    public int w(String tag, String msg) {
        return Logger2.instance.warn(tag, msg);
    }
}
