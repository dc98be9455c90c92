/*
 * Mutable pair of two int values, stored in the public fields first and second.
 */
package com.sybelio.library.live.model;

public class LaserPenPoint {
    public int first;
    public int second;

    public LaserPenPoint(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
