/*
 * Immutable pair of a FlushType and the text content that goes with it.
 */
package com.sybelio.log.model;

public class LogRecord {
    private FlushType flushType;
    private String content;

    public LogRecord(FlushType flushType, String content){
        this.flushType = flushType;
        this.content = content;
    }

    public String getContent(){
        return content;
    }

    public FlushType getFlushType(){
        return flushType;
    }
}
