/*
 * Log levels, each with a numeric code and a one-letter tag. The codes run from 0 to 8 in
 * declaration order. The two comparison methods compare codes, and the two lookup methods find a
 * level by code or by tag.
 */
package com.sybelio.log.model;

public enum LogLevel {

    undefine(0, "U"),
    verbose(1, "V"),
    debug(2, "D"),
    info(3, "I"),
    warn(4, "W"),
    error(5, "E"),
    special(6, "S"),
    behaviour(7, "B"),
    remote(8, "R");

    private int code;
    private String tag;

    LogLevel(int code, String tag){
        this.code = code;
        this.tag = tag;
    }

    public int getCode(){
        return code;
    }

    public String getTag(){
        return tag;
    }

    /**
     * Returns true only when this level's code is below the argument's code, so a null argument
     * gives false.
     */
    public boolean isLowerThan(LogLevel level){
        boolean res = false;
        if (level != null){
            int levelCode = level.getCode();
            res = (code < levelCode);
        }
        return res;
    }

    /**
     * This is the mirror of isLowerThan: a null argument or an equal code gives false.
     */
    public boolean isHigherThan(LogLevel level){
        boolean res = false;
        if (level != null){
            int levelCode = level.getCode();
            res = (code > levelCode);
        }
        return res;
    }

    /**
     * Scans every constant in turn and returns null when no code matches, for example fromCode(9).
     */
    public static LogLevel fromCode(int code){
        LogLevel res = null;
        for (LogLevel item : LogLevel.values()){
            int itemCode = item.getCode();
            if (itemCode == code){
                res = item;
                break;
            }
        }
        return  res;
    }

    /**
     * Matching is exact and case-sensitive, so "v" and null both give null.
     */
    public static LogLevel fromTag(String tag){
        LogLevel res = null;
        for (LogLevel item : LogLevel.values()){
            String itemTag = item.getTag();
            if (itemTag.equals(tag)){
                res = item;
                break;
            }
        }
        return  res;
    }
}
