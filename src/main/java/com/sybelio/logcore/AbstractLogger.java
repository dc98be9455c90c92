package com.sybelio.logcore;

import com.sybelio.log.model.LogLevel;
import com.sybelio.log.model.LogRecord;

/**
 * 日志器基类
 */
public abstract class AbstractLogger {

    /**
     * 是否启用
     */
    private boolean enabled = true;
    
    /**
     * 打印等级
     */
    private LogLevel level = LogLevel.verbose;

    // =================== Open operations ======================
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(LogLevel level) {
        if (level != null) {
            this.level = level;
        }
    }

    public LogLevel getLevel() {
        return this.level;
    }

    // =================== Abstract operations ======================
    /**
     * 打印日志
     * @param level 等级
     * @param tag 标签
     * @param message 信息
     */
    protected abstract void print(LogLevel level, String tag, String message);
    
    /**
     * 打印日志
     * @param level
     * @param time
     * @param tag
     * @param message
     */
    protected abstract void printDetail(LogLevel level, String time, String tag, String message);

    /**
     * 立即刷新
     * @return
     */
    public abstract int flush(LogRecord record);

    /**
     * 立即刷新日志
     * @return
     */
    public int flushNow() {
        // A null record asks the logger to flush whatever it has buffered.
        return flush(null);
    }
}
