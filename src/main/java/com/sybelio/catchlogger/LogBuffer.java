/*
 * Keeps log entries in per-level lists. The verbose list receives every entry in arrival order,
 * and each other level's list receives only entries of that level. setLevel picks which list
 * size() and getEntry() read, so a caller sees either all entries or one level alone.
 */
package com.sybelio.catchlogger;

import com.sybelio.log.model.LogLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志缓存
 *
 */
public class LogBuffer {

    /**
     * 等级
     */
    private LogLevel level = LogLevel.verbose;
    
    /**
     * 按等级的映射
     */
    private Map<LogLevel, List<LogEntry>> entriesByLevel = new HashMap<LogLevel, List<LogEntry>>();

    /**
     * 构造函数
     */
    public LogBuffer() {
        LogLevel[] logLevels = LogLevel.values();
        for (LogLevel logLevel : logLevels) {
            entriesByLevel.put(logLevel, new ArrayList<LogEntry>());
        }
    }

    /**
     * 获取某一等级的所有记录
     * @param level
     * @return
     */
    public List<LogEntry> getEntries(LogLevel level) {
        return entriesByLevel.get(level);
    }

    /**
     * 增加一条记录
     * @param entry
     */
    public void add(LogEntry entry) {
        // Maps the entry's level string back to a LogLevel. An entry tagged verbose goes into the
        // verbose list only, so it is not counted twice.
        LogLevel level = LogLevel.fromTag(entry.getLevel());
        entriesByLevel.get(LogLevel.verbose).add(entry);
        if (level != LogLevel.verbose) {
            entriesByLevel.get(level).add(entry);
        }
    }

    /**
     * 删除一条记录
     * @param index
     */
    public void removeAt(int index) {
        if (entriesByLevel.get(LogLevel.verbose).size() > index) {
            String levelTag = entriesByLevel.get(LogLevel.verbose).get(index)
                    .getLevel();
            entriesByLevel.get(LogLevel.verbose).remove(index);
            LogLevel entryLevel = LogLevel.fromTag(levelTag);
            // verbose 记录只存放在 verbose 列表中
            if (entryLevel != LogLevel.verbose) {
                // Removes the head of the entry's level list. When index is 0 this is the same
                // entry, because both lists keep arrival order, and the adapter calls this with 0.
                entriesByLevel.get(entryLevel).remove(0);
            }
        }
    }

    /**
     * 设置级别
     * @param newLevel
     */
    public void setLevel(LogLevel newLevel) {
        this.level = newLevel;
    }

    /**
     * 获取当前级别日志条数
     * @return
     */
    public int size() {
        // Falls back to the verbose list, which holds all entries, when the current level has no
        // list, for example after setLevel(null).
        return entriesByLevel.get(level) != null ? entriesByLevel.get(level)
                .size() : entriesByLevel.get(LogLevel.verbose).size();
    }

    /**
     * 获取某一条日志记录
     * @param index
     * @return
     */
    public LogEntry getEntry(int index) {
        return entriesByLevel.get(level) != null ? entriesByLevel.get(level)
                .get(index) : entriesByLevel.get(LogLevel.verbose).get(index);
    }
}
