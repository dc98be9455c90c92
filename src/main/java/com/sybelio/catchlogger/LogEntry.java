package com.sybelio.catchlogger;

/**
 * 日志记录
 *
 */
public class LogEntry {

    /**
     * 等级
     */
    private String level = "";
    
    /**
     * 时间
     */
    private String time = "";
    
    /**
     * 标签
     */
    private String tag = "";
    
    /**
     * 日志信息
     */
    private String message = "";

    /**
     * 构造函数
     * @param level 等级
     * @param time 时间
     * @param tag 标签
     * @param message 信息
     */
    public LogEntry(String level, String time, String tag, String message) {
        update(level, time, tag, message);
    }

    /**
     * 设置等级
     * @param level
     */
    public void setLevel(String level) {
        if (level != null) {
            this.level = level;
        }
    }

    /**
     * 设置时间
     * @param time
     */
    public void setTime(String time) {
        if (time != null) {
            this.time = time;
        }
    }

    /**
     * 设置标签
     * @param tag
     */
    public void setTag(String tag) {
        if (tag != null) {
            this.tag = tag;
        }
    }

    /**
     * 设置具体信息
     * @param message
     */
    public void setMessage(String message) {
        if (message != null) {
            this.message = message;
        }
    }

    /**
     * 设置记录
     * @param level 等级
     * @param time 时间
     * @param tag 标签
     * @param message 信息
     */
    public void update(String level, String time, String tag, String message) {
        setLevel(level);
        setTime(time);
        setTag(tag);
        setMessage(message);
    }

    /**
     * 获取等级
     * @return
     */
    public String getLevel() {
        return level;
    }

    /**
     * 获取时间
     * @return
     */
    public String getTime() {
        return time;
    }

    /**
     * 获取标签
     * @return
     */
    public String getTag() {
        return tag;
    }

    /**
     * 获取信息
     * @return
     */
    public String getMessage() {
        return message;
    }
}
