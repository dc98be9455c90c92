package com.sybelio.jzt.yiqixue.model;

/**
 * A group announcement row: its text, time and whether it was read.
 */
public class Notice2 {
    public String contents;
    public long time;
    public boolean notified;
}
