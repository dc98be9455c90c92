/*
 * Holds a pair of integers, start and end, as public fields.
 */
package com.sybelio.library.live.model;

public class Range {
    public int start;

    public int end;

}
