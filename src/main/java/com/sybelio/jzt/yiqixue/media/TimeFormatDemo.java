package com.sybelio.jzt.yiqixue.media;

/**
 * Chat time labels; the same as ImageTimeHelper's.
 */
public class TimeFormatDemo extends ImageTimeHelper {
}
